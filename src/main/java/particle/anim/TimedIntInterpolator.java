/*
 * Drives a particle's alpha from startValue to endValue through the supplied interpolator between
 * two timestamps, clamping to the end values outside that window.
 */
package particle.anim;

import android.view.animation.Interpolator;

import app.effects.particle.Particle;

public class TimedIntInterpolator implements TimedModifier{

	public int startValue, endValue;
	public long startTime, endTime;
	public float duration;
	public float valueRange;
	public Interpolator interpolator;
	
	public TimedIntInterpolator(int startValue, int endValue, long startTime, long endTime,Interpolator intpl) {
		this.startValue = startValue;
		this.endValue = endValue;
		this.startTime = startTime;
		this.endTime = endTime;
		duration = endTime - startTime; 
		valueRange = endValue - startValue;
		this.interpolator = intpl;
	}
	

	@Override
	public void apply(Particle p, long currentTime) {

		// The cast truncates. Example: 255 to 0 over times 0 to 1000 with a linear curve gives
		// 127.5 at time 500, stored as 127.
		p.alpha = (int) ((currentTime < startTime) ? startValue : 
			(currentTime > endTime ? endValue : (startValue + interpolator.getInterpolation(1.0f*(currentTime-startTime)/duration)*valueRange)));

	}

}
