/*
 * Assigns a particle independent uniform random horizontal and vertical speeds, each drawn from
 * its own [min, max) range with a separate nextFloat call.
 */
package particle.init;

import app.effects.particle.Particle;

import java.util.Random;

public class PairFloatInit implements Initializer{

	public float minX, maxX, minY, maxY;
	
	public PairFloatInit(float minX, float maxX, float minY, float maxY) {
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
	}

	@Override
	public void apply(Particle p, Random r) {
		p.speedX = (maxX - minX) * r.nextFloat() + minX;
		p.speedY = (maxY - minY) * r.nextFloat() + minY;		
	}

}
