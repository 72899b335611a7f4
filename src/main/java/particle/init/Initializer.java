/*
 * Single method; the caller supplies the Random rather than each initializer.
 */
package particle.init;

import app.effects.particle.Particle;

import java.util.Random;

/**
 * Gives a particle one of its starting values as it is emitted.
 */
public interface Initializer {
	void apply(Particle p, Random r);
}
