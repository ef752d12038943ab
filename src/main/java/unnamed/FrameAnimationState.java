/*
 * Plays an AnimationDrawable's frames forward or in reverse with an ObjectAnimator on its
 * currentIndex property. Timing comes from a FrameInterpolator whose duration table is filled in
 * playback order and summed into the animator's duration. start, reverse and cancel pass straight
 * to the animator, and isOneShot reports the animate flag.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

public final class FrameAnimationState extends AnimationState {
   public final boolean oneShot;
   public final ObjectAnimator animator;

   public FrameAnimationState(AnimationDrawable animationDrawable, boolean reversed, boolean animate) {
      int numberOfFrames = animationDrawable.getNumberOfFrames();
      int frame = 0;
      int startFrame = reversed ? numberOfFrames - 1 : 0;
      int endFrame = reversed ? 0 : numberOfFrames - 1;
      FrameInterpolator frameInterpolator = new FrameInterpolator();
      int frameCount = animationDrawable.getNumberOfFrames();
      frameInterpolator.frameCount = frameCount;
      int[] frameTimes = frameInterpolator.frameTimes;
      // Reuses the interpolator's array when it is long enough; otherwise allocates one sized to
      // the frame count.
      if (frameTimes == null || frameTimes.length < frameCount) {
         frameInterpolator.frameTimes = new int[frameCount];
      }

      int[] times = frameInterpolator.frameTimes;
      int totalDuration = 0;
      for (; frame < frameCount; frame++) {
         // When reversed, slot i takes frame count-1-i, so with 3 frames slot 0 holds frame 2's
         // duration.
         totalDuration += times[frame] = animationDrawable.getDuration(reversed ? frameCount - frame - 1 : frame);
      }

      frameInterpolator.totalDuration = totalDuration;
      // With 4 frames reversed, the index runs from 3 down to 0.
      ObjectAnimator animator = ObjectAnimator.ofInt(animationDrawable, "currentIndex", new int[]{startFrame, endFrame});
      // Starting this animator cancels any other running ObjectAnimator on the same target and
      // property.
      animator.setAutoCancel(true);
      animator.setDuration((long)frameInterpolator.totalDuration);
      animator.setInterpolator(frameInterpolator);
      this.oneShot = animate;
      this.animator = animator;
   }

   @Override
   public final boolean isOneShot() {
      return this.oneShot;
   }

   @Override
   public final void reverse() {
      this.animator.reverse();
   }

   @Override
   public final void start() {
      this.animator.start();
   }

   @Override
   public final void cancel() {
      this.animator.cancel();
   }
}
