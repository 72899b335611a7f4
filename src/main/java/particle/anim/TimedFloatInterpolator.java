/*
 * Animates a particle's scale linearly from startValue to endValue between startTime and endTime,
 * holding startValue before that window and endValue after it.
 */
package particle.anim;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import app.effects.particle.Particle;

public class TimedFloatInterpolator implements TimedModifier {

	public float startValue, endValue;
	public float valueRange;
	public long startTime, endTime,duration;
	public Interpolator interpolator;
	
	public TimedFloatInterpolator(float startValue, float endValue,long startTime, long endTime) {
		Interpolator intpl = new LinearInterpolator();
		this.startValue = startValue;
		this.endValue = endValue;
		this.startTime = startTime;
		this.endTime = endTime;
		this.duration = endTime - startTime; 
		this.valueRange = endValue - startValue;
		this.interpolator = intpl;
	}

	@Override
	public void apply(Particle p, long currentTime) {
		// Example: with values 1 to 3 over times 0 to 1000, time 250 gives a fraction of 0.25 and
		// a scale of 1 + 0.25 * 2 = 1.5.
		p.scale = (currentTime < startTime) ? startValue : currentTime <= endTime ? 
				(startValue + interpolator.getInterpolation(1.0f*(currentTime-startTime)/duration)*valueRange) : endValue;
	}

}
