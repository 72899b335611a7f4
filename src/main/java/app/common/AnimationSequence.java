/*
 * Makes count translate animations over the same distance, each lasting 500 ms and staggered by
 * interval; allocate must run first to size the array.
 */
package app.common;

import android.view.animation.TranslateAnimation;

public class AnimationSequence
{

	public TranslateAnimation[] animations;
	public int startOffset = 400;
	public int interval = 40;
	public int count = 0;

	public AnimationSequence()
	{

	}

	public void buildAnimations(float startX, float endX, float startY, float endY)
	{

		for (int i = 0; i < count; ++i)
		{
			animations[i] = new TranslateAnimation(0, endX - startX, 0, endY - startY);
			animations[i].setFillAfter(false);
			animations[i].setDuration(500);
			animations[i].setStartOffset(startOffset);
			// Defaults give offsets of 400, 440 and 480 ms; startOffset keeps growing across
			// builds, so a second build starts later still.
			startOffset += interval;
		}

	}

	public void allocate(int arrayLength)
	{
		animations = new TranslateAnimation[arrayLength];
		count = arrayLength;
	}

}
