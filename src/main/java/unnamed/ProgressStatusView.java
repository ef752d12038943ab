/*
 * A status panel that inflates a given layout and controls its message text, determinate progress
 * bar, spinner, cancel button and detail text. show, setDone and hide set the flags showing and
 * determinate. The two update methods then turn those flags and the keep-space settings into
 * visibilities. The cancel button appears only if postAction set actionPending before show runs,
 * and the detail text only if secondaryEnabled was set. The static helpers decode a bit mask into
 * default arguments for show.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ProgressStatusView extends ConstraintLayout {
   public final TextView messageView;
   public final ProgressBar progressBar;
   public final ProgressBar spinner;
   public final int layoutRes;
   public Button cancelButton;
   public final TextView detailView;
   public boolean showing;
   public boolean determinate;
   public boolean secondaryEnabled;
   public boolean actionPending;
   public boolean keepSpaceForProgress;
   public boolean keepSpaceForSpinner = true;

   public ProgressStatusView(Context context, AttributeSet attrs, int layoutRes) {
      super(context, attrs);
      this.layoutRes = layoutRes;
      this.keepSpaceForProgress = true;
      // The layout is inflated into this view itself, so the lookups below search its children.
      // Each id must exist there and have the type it is cast to.
      Object found = context.getSystemService("layout_inflater");
      ((LayoutInflater)found).inflate(layoutRes, this, true);
      found = this.findViewById(R.id.message);
      this.messageView = (TextView)found;
      found = this.findViewById(R.id.progress);
      this.progressBar = (ProgressBar)found;
      found = this.findViewById(R.id.spinner);
      ProgressBar spinnerView = (ProgressBar)found;
      this.spinner = spinnerView;
      found = this.findViewById(R.id.cancelButton);
      this.cancelButton = (Button)found;
      found = this.findViewById(R.id.detailText);
      this.detailView = (TextView)found;
      // In the start state the progress bar and spinner are invisible but keep their space, the
      // button and detail text are gone, and the message is empty.
      this.progressBar.setVisibility(4);
      spinnerView.setVisibility(4);
      this.cancelButton.setVisibility(8);
      this.detailView.setVisibility(8);
      this.messageView.setText("");
   }

   public final Button getCancelButton$app() {
      return this.cancelButton;
   }

   public final boolean getKeepSpaceForProgress$app() {
      return this.keepSpaceForProgress;
   }

   public final boolean getKeepSpaceForSpinner() {
      return this.keepSpaceForSpinner;
   }

   public final int getLayout() {
      return this.layoutRes;
   }

   /**
    * A null message makes the text view GONE, so it takes no space at all.
    */
   private void setMessage(String msg) {
      if (msg != null) {
         this.messageView.setText(msg);
         this.messageView.setVisibility(0);
      } else {
         this.messageView.setVisibility(8);
      }
   }

   public final void setCancelButton$app(Button button) {
      this.cancelButton = button;
   }

   /**
    * Marks the work as finished. The spinner becomes invisible and the bar is filled to 100, but
    * the bar shows only if the last show passed a progress value.
    */
   public final void setDone(String message) {
      this.setVisibility(0);
      this.showing = false;
      this.progressBar.setProgress(100);
      this.setMessage(message);
      this.updateSpinnerVisibility();
      this.updateProgressVisibility();
   }

   public final void setKeepSpaceForProgress$app(boolean keep) {
      this.keepSpaceForProgress = keep;
      this.updateProgressVisibility();
   }

   public final void setKeepSpaceForSpinner(boolean keep) {
      this.keepSpaceForSpinner = keep;
      this.updateSpinnerVisibility();
   }

   /**
    * The flag is set right away so the next show can reveal the cancel button. The runnable is
    * queued on the view's message queue and runs later on the UI thread.
    */
   public final void postAction(String cancelMsg, ActionCallback callback) {
      this.actionPending = true;
      this.post(new IndexedRunnable(7, this, cancelMsg, callback));
   }

   public final void hide() {
      this.showing = false;
      // Because determinate is cleared, a setDone that follows hide leaves the progress bar
      // invisible.
      this.determinate = false;
      this.setVisibility(8);
   }

   public final void show(String message, Float progress, boolean enableCancel, boolean showDetailText) {
      this.setVisibility(0);
      this.showing = true;
      this.setMessage(message);
      boolean hasProgress = false;
      if (progress != null) {
         hasProgress = true;
      }

      this.determinate = hasProgress;
      if (progress != null) {
         // A fraction is scaled to percent and truncated, so 0.75f becomes 75.
         this.progressBar.setProgress((int)(progress * (float)100));
      }

      // Without a pending action the button is GONE. With one, it is visible when cancel is
      // enabled, and otherwise INVISIBLE so its slot is kept.
      if (this.actionPending) {
         int cancelVisibility;
         if (enableCancel) {
            cancelVisibility = 0;
         } else {
            cancelVisibility = 4;
         }

         this.cancelButton.setVisibility(cancelVisibility);
      } else {
         this.cancelButton.setVisibility(8);
      }

      // The detail text follows the same rule, gated by secondaryEnabled and showDetailText.
      if (this.secondaryEnabled) {
         int detailVisibility;
         if (showDetailText) {
            detailVisibility = 0;
         } else {
            detailVisibility = 4;
         }

         this.detailView.setVisibility(detailVisibility);
      } else {
         this.detailView.setVisibility(8);
      }

      this.updateSpinnerVisibility();
      this.updateProgressVisibility();
   }

   public final void updateProgressVisibility() {
      int visibility;
      // With keep-space off the bar is removed entirely. With it on, the bar is visible for
      // determinate progress and otherwise invisible but still takes space.
      if (!this.keepSpaceForProgress) {
         visibility = 8;
      } else if (this.determinate) {
         visibility = 0;
      } else {
         visibility = 4;
      }

      this.progressBar.setVisibility(visibility);
   }

   public final void updateSpinnerVisibility() {
      int visibility;
      // The spinner follows the same rule, driven by showing, so it is visible only between show
      // and setDone or hide.
      if (!this.keepSpaceForSpinner) {
         visibility = 8;
      } else if (this.showing) {
         visibility = 0;
      } else {
         visibility = 4;
      }

      this.spinner.setVisibility(visibility);
   }

   public static void showWithDefaults$default(ProgressStatusView view, String message, Float progress, int mask) {
      // Mask bit 2 drops the progress and makes the display indeterminate, and bit 4 turns cancel
      // off. The detail text is never requested from here. For example, mask 6 gives no bar and a
      // reserved but hidden cancel slot.
      if ((mask & 2) != 0) {
         progress = null;
      }

      view.show(message, progress, (mask & 4) == 0, false);
   }

   /** The same call under the names its callers use (mask bit 1 leaves the message out). */
   public static void showStatus(ProgressStatusView view, String message, Float progress, int mask) {
      // With mask 3, show receives neither a message nor a progress value, and cancel stays
      // enabled.
      showWithDefaults$default(view, (mask & 1) != 0 ? null : message, progress, mask);
   }

   /**
    * This helper and the three after it forward unchanged to showStatus and share its mask rules.
    */
   public static void showProgress(ProgressStatusView view, String message, Float progress, int mask) {
      showStatus(view, message, progress, mask);
   }

   public static void updateStatus(ProgressStatusView view, String message, Float progress, int mask) {
      showStatus(view, message, progress, mask);
   }

   public static void reset(ProgressStatusView view, String message, Float progress, int mask) {
      showStatus(view, message, progress, mask);
   }

   public static void applyProgress$default(ProgressStatusView view, String message, Float progress, int mask) {
      showStatus(view, message, progress, mask);
   }
}
