/*
 * Gives a particle an initial rotation drawn uniformly from minValue up to but not including
 * maxValue, or exactly minValue when the bounds match; Random.nextInt throws if maxValue is below
 * minValue.
 */
package particle.init;

import app.effects.particle.Particle;

import java.util.Random;

public class IntRangeInit implements Initializer{

	public int minValue, maxValue;
	
	public IntRangeInit(int min,int max){
		minValue = min;
		maxValue = max;
	}
	
	@Override
	public void apply(Particle p, Random r) {
		p.initialRotation = (minValue == maxValue) ? minValue 
    			: minValue + r.nextInt(maxValue-minValue);
	}

}
