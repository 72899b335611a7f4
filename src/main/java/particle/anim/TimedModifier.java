/*
 * A single-method interface, so a lambda or method reference can implement it.
 */
package particle.anim;

import app.effects.particle.Particle;

/**
 * Changes a particle's value by its age, currentTime being the ms since it was emitted.
 */
public interface TimedModifier {
	void apply(Particle p, long currentTime);
}
