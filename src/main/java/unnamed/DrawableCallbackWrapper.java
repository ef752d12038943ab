/*
 * Forwards Drawable.Callback calls in one of two ways, fixed by the constructor used. Mode 0
 * routes invalidate and schedule requests through a DelegateDrawable's own self methods. Mode 1
 * passes schedule and unschedule to whatever callback is in the delegate field and ignores
 * invalidation.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableCallbackWrapper implements Drawable.Callback {
   public final int mode;
   /**
    * Holds a DelegateDrawable in mode 0, and a Drawable.Callback or null in mode 1. It is public
    * and not final, so a mode 1 target can be stored later.
    */
   public Object delegate;

   public DrawableCallbackWrapper(DelegateDrawable delegateDrawable) {
      this.mode = 0;
      this.delegate = delegateDrawable;
   }

   public void invalidateDrawable(Drawable drawable) {
      switch(this.mode) {
      case 0:
         DelegateDrawable delegateDrawable = (DelegateDrawable)this.delegate;
         delegateDrawable.invalidateSelf();
         break;
      default:
         break;
      }

   }

   public void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
      switch(this.mode) {
      case 0:
         DelegateDrawable delegateDrawable = (DelegateDrawable)this.delegate;
         delegateDrawable.scheduleSelf(runnable, j);
         break;
      default:
         // In mode 1, scheduling requests are dropped until a callback is stored in delegate.
         Drawable.Callback callback = (Drawable.Callback)this.delegate;
         if (callback != null) {
            callback.scheduleDrawable(drawable, runnable, j);
         }
      }

   }

   public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
      switch(this.mode) {
      case 0:
         DelegateDrawable delegateDrawable = (DelegateDrawable)this.delegate;
         delegateDrawable.unscheduleSelf(runnable);
         break;
      default:
         Drawable.Callback callback = (Drawable.Callback)this.delegate;
         if (callback != null) {
            callback.unscheduleDrawable(drawable, runnable);
         }
      }

   }

   private final void ignoreDrawable(Drawable drawable) {
   }

   /**
    * Mode 1 starts with no delegate, so every call does nothing until the field is set.
    */
   public DrawableCallbackWrapper() {
      this.mode = 1;
   }
}
