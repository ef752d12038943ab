/*
 * Dims one NumberPicker of a LockEditView to alpha 0.2 while it is scrolling and restores full
 * opacity when the scroll state returns to 0 (SCROLL_STATE_IDLE). Kind 0 affects the start picker;
 * any other kind affects the end picker.
 */
package unnamed;

import android.widget.NumberPicker;

import se.dorrizo.LockEditView;

public final class ScrollAlphaListener implements android.widget.NumberPicker.OnScrollListener {
   public final int kind;
   public final LockEditView view;

   public ScrollAlphaListener(LockEditView view, int kind) {
      this.kind = kind;
      this.view = view;
   }

   @Override
   public final void onScrollStateChange(NumberPicker picker, int scrollState) {
      int kind = this.kind;
      float scrollingAlpha = 0.2F;
      LockEditView view = this.view;
      switch (kind) {
         case 0:
            view.startPicker.setAlpha(scrollState == 0 ? 1.0F : scrollingAlpha);
            return;
         default:
            view.endPicker.setAlpha(scrollState == 0 ? 1.0F : scrollingAlpha);
            return;
      }
   }
}
