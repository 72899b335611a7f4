/*
 * Sets a particle's rotation speed to a uniform random float in [minValue, maxValue).
 */
package particle.init;

import app.effects.particle.Particle;

import java.util.Random;

public class FloatRangeInit implements Initializer{

	public float minValue, maxValue;

	public FloatRangeInit(float min,float max){
		minValue = min;
		maxValue = max;
	}
	
	@Override
	public void apply(Particle p, Random r) {
		p.rotationSpeed = (maxValue - minValue) * r.nextFloat() + minValue;
	}

}
