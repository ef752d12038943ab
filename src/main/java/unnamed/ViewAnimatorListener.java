/*
 * Finishes a list item's animation for an item animator, in a mode set by the constructor. The two
 * constructors differ only in whether the ViewPropertyAnimator or the View comes third. On end,
 * the listener detaches itself, reports the holder finished, drops it from pendingRemovals in mode
 * 0 or pendingAdditions in mode 1, then lets the item animator check whether all work is done.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
   public final int mode;

   public final ItemAnimatorImpl itemAnimator;

   public final ViewHolderBase holder;

   public final ViewPropertyAnimator animator;

   public final View itemView;

   public ViewAnimatorListener(ItemAnimatorImpl itemAnimator, ViewHolderBase holder, ViewPropertyAnimator animator, View itemView) {
      this.mode = 0;
      this.itemAnimator = itemAnimator;
      this.holder = holder;
      this.animator = animator;
      this.itemView = itemView;
   }

   public void onAnimationCancel(Animator animator) {
      switch(this.mode) {
      // Only mode 1 restores full opacity on cancel; mode 0 restores it when the animation ends
      // instead.
      case 1:
         this.itemView.setAlpha(1.0F);
         break;
      default:
         super.onAnimationCancel(animator);
      }

   }

   public void onAnimationStart(Animator animator) {
      switch(this.mode) {
      case 0:
         this.itemAnimator.getClass();
         break;
      default:
         this.itemAnimator.getClass();
         break;
      }

   }

   public void onAnimationEnd(Animator animator) {
      switch(this.mode) {
      case 0:
         // Mode 0 resets alpha to 1 before reporting the holder finished, so the view is left
         // fully opaque afterwards.
         this.animator.setListener(null);
         this.itemView.setAlpha(1.0F);
         this.itemAnimator.dispatchAnimationFinished(this.holder);
         this.itemAnimator.pendingRemovals.remove(this.holder);
         this.itemAnimator.dispatchFinishedWhenDone();
         break;
      default:
         this.animator.setListener(null);
         this.itemAnimator.dispatchAnimationFinished(this.holder);
         this.itemAnimator.pendingAdditions.remove(this.holder);
         this.itemAnimator.dispatchFinishedWhenDone();
      }

   }

   public ViewAnimatorListener(ItemAnimatorImpl itemAnimator, ViewHolderBase holder, View itemView, ViewPropertyAnimator animator) {
      this.mode = 1;
      this.itemAnimator = itemAnimator;
      this.holder = holder;
      this.itemView = itemView;
      this.animator = animator;
   }
}
