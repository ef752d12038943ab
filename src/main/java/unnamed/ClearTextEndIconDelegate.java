/*
 * Drives a clear-text end icon whose visibility follows whether the attached EditText has focus
 * and text. setUp must run before animateEndIcon, because it builds both animators that method
 * uses: a show set that plays a scale from 0.8 to 1 with a fade from 0 to 1, and a separate
 * fade-out. refreshIconState and onVisibilityChanged both lead into animateEndIcon, and which one
 * acts depends on whether the layout has suffix text. onEditTextAttached sets visibility directly,
 * without animating. One focus handler serves both the icon and the text field.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

public final class ClearTextEndIconDelegate extends EndIconBehavior {
    public AnimatorSet animatorSet;
    public ValueAnimator fadeAnimator;
    /**
     * getIconClickListener returns this handler as the icon's click listener.
     */
    public final ClickHandler onTextWatcherChange;
    /**
     * The same instance is returned as both the icon focus listener and the text focus listener,
     * so both views report focus through one handler.
     */
    public final FocusHandler onTextFocusChangeListener;
    public final TimeInterpolator showInterpolator;
    public final int showDuration;
    public EditText editText;
    public final TimeInterpolator hideInterpolator;
    public final int hideDuration;

    public ClearTextEndIconDelegate(EndIconLayout endIconDelegate) {
        super(endIconDelegate);
        this.onTextWatcherChange = new ClickHandler(0, this);
        this.onTextFocusChangeListener = new FocusHandler(0, this);
        // Both durations read the same attribute through ThemeUtils and differ only in their
        // fallbacks: 100 ms for showing and 150 ms for hiding.
        this.showDuration = ThemeUtils.resolveDuration(endIconDelegate.getContext(), 2130903998, 100);
        this.hideDuration = ThemeUtils.resolveDuration(endIconDelegate.getContext(), 2130903998, 150);
        // Each interpolator is resolved on its own, falling back to DefaultInterpolators.FADE for
        // showing and SCALE for hiding.
        this.showInterpolator = ThemeUtils.resolveInterpolator(endIconDelegate.getContext(), 2130904007, DefaultInterpolators.FADE);
        this.hideInterpolator = ThemeUtils.resolveInterpolator(endIconDelegate.getContext(), 2130904005, DefaultInterpolators.SCALE);
    }

    @Override
    public final void refreshIconState() {
        // When suffix text is present this method does nothing, and onVisibilityChanged handles
        // that case instead.
        if (endLayout.suffixText != null) {
            return;
        }
        animateEndIcon(isEditTextFocusedWithText());
    }

    @Override
    public final int getContentDescriptionRes() {
        return 2131886128;
    }

    @Override
    public final int getIconRes() {
        return 2131165482;
    }

    @Override
    public final View.OnFocusChangeListener getIconFocusListener() {
        return this.onTextFocusChangeListener;
    }

    @Override
    public final View.OnClickListener getIconClickListener() {
        return this.onTextWatcherChange;
    }

    @Override
    public final View.OnFocusChangeListener getTextFocusListener() {
        return this.onTextFocusChangeListener;
    }

    @Override
    public final void onEditTextAttached(EditText editText) {
        this.editText = editText;
        // Sets the initial visibility at once, without animation, from the current focus and text
        // of the newly attached field.
        this.textInputLayout.setEndIconVisible(isEditTextFocusedWithText());
    }

    @Override
    public final void onVisibilityChanged(boolean hasContent) {
        // Acts only when suffix text is set, the opposite of refreshIconState, so for any layout
        // state exactly one of the two drives the animation.
        if (endLayout.suffixText == null) {
            return;
        }
        animateEndIcon(hasContent);
    }

    @Override
    public final void setUp() {
        // The scale part of the show set uses the hide interpolator and hide duration, while both
        // fades use the show interpolator and show duration.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8F, 1.0F);
        scaleAnimator.setInterpolator(this.hideInterpolator);
        scaleAnimator.setDuration((long) this.hideDuration);
        scaleAnimator.addUpdateListener(new AnimatorUpdateHandler(this, 1));
        ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0, 1);
        TimeInterpolator showInterpolator = this.showInterpolator;
        fadeInAnimator.setInterpolator(showInterpolator);
        int duration = this.showDuration;
        fadeInAnimator.setDuration((long) duration);
        fadeInAnimator.addUpdateListener(new AnimatorUpdateHandler(this, 0));
        // Scale and fade-in run together as one set, kept in a field so animateEndIcon can check,
        // cancel or end it.
        AnimatorSet showSet = new AnimatorSet();
        this.animatorSet = showSet;
        showSet.playTogether(scaleAnimator, fadeInAnimator);
        this.animatorSet.addListener(new AnimatorStateHandler(this, 0));
        // Fade-out is a single animator with its own state listener, separate from the show set.
        ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1, 0);
        fadeOutAnimator.setInterpolator(showInterpolator);
        fadeOutAnimator.setDuration((long) duration);
        fadeOutAnimator.addUpdateListener(new AnimatorUpdateHandler(this, 0));
        this.fadeAnimator = fadeOutAnimator;
        fadeOutAnimator.addListener(new AnimatorStateHandler(this, 1));
    }

    @Override
    public final void tearDown() {
        EditText editText = this.editText;
        // Without an attached field nothing is posted; otherwise the action runs later on the
        // view's message queue, not immediately.
        if (editText != null) {
            editText.post(new PostedAction(10, this));
        }
    }

    public final void animateEndIcon(boolean isEmpty) {
        // already in the requested state: jump to the end instead of animating
        boolean skipAnimation = endLayout.isEndIconVisible() == isEmpty;
        // true shows the icon. A show set that is already running is left alone, not restarted,
        // and the fade-out is cancelled first so the two never run at once.
        if (isEmpty && !this.animatorSet.isRunning()) {
            this.fadeAnimator.cancel();
            this.animatorSet.start();
            // Calling start and then end snaps the animated values to their final state, e.g.
            // showing an icon that is already visible applies the end values with no visible
            // transition.
            if (skipAnimation) {
                this.animatorSet.end();
            }
        } else if (!isEmpty) {
            // false hides the icon: the show set is cancelled and the fade-out is started again,
            // even if it was already running.
            this.animatorSet.cancel();
            this.fadeAnimator.start();
            if (skipAnimation) {
                this.fadeAnimator.end();
            }
        }
    }

    public final boolean isEditTextFocusedWithText() {
        EditText view = this.editText;
        boolean result = false;
        // True only with an attached field, focus on either the field or the icon, and at least
        // one character; e.g. a focused but empty field gives false.
        if (view != null && ((view.hasFocus() || this.endIconView.hasFocus()) && this.editText.getText().length() > 0)) {
            result = true;
        }

        return result;
    }
}
