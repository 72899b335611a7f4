/*
 * Sets a particle's acceleration to a vector with an integer angle in degrees, from minAngle up to
 * but not including maxAngle, and a float length in [minRadius, maxRadius).
 */
package particle.init;

import app.effects.particle.Particle;

import java.util.Random;

public class PolarPosition implements Initializer{
	
	public int minAngle, maxAngle;
	public float minRadius, maxRadius;
	
	public PolarPosition(float minR, float maxR, int minA, int maxA){
		minRadius = minR;
		maxRadius = maxR;
		minAngle = minA;
		maxAngle = maxA;
	}

	@Override
	public void apply(Particle p, Random r) {
		
		float angle = minAngle == maxAngle ? minAngle : minAngle +  r.nextInt(maxAngle-minAngle);
        float dist = (maxRadius - minRadius) * r.nextFloat() + minRadius;
        // Degrees are converted to radians first. Example: an angle of 90 and a length of 2 give x
        // near 0 and y equal to 2.
        p.accelerationX = (float)(Math.cos((float)(angle*Math.PI/180))*dist);
        p.accelerationY = (float)(Math.sin((float)(angle*Math.PI/180))*dist);
        
	}

}
