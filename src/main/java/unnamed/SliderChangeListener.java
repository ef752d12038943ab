/*
 * Forwards slider moves to the parameter fragment and refreshes the value label. The fragment is
 * reached through the view's Reference, so a missing or cleared reference skips the forwarding but
 * still updates the text.
 */
package unnamed;

import com.google.android.material.slider.Slider;

import java.lang.ref.Reference;

import se.dorrizo.ParameterSliderView;

public final class SliderChangeListener implements Slider.OnChangeListener {
   public final ParameterSliderView view;
   public final ParameterEditConfig parameter;
   public final ParameterViewHolder kind;
   public final int index;

   public SliderChangeListener(ParameterSliderView view, ParameterEditConfig parameter, ParameterViewHolder kind, int index) {
      this.view = view;
      this.parameter = parameter;
      this.kind = kind;
      this.index = index;
   }

   @Override
   public final void onValueChange(Slider source, float position, boolean fromUser) {
      Slider slider = (Slider)source;
      int defaultIndex = ParameterSliderView.DEFAULT_INDEX;
      // Truncates toward zero, e.g. 3.7 becomes 3; the same int goes to both the fragment and the
      // label.
      int value = (int)position;
      ParameterSliderView view = this.view;
      Reference delegateRef = view.delegate;
      ParameterEditConfig parameter = this.parameter;
      if(delegateRef != null) {
         ParameterFragment fragment = (ParameterFragment)delegateRef.get();
         if(fragment != null) {
            ParameterViewHolder kind = this.kind;
            Integer index = Integer.valueOf(this.index);
            fragment.applyParameterChange(parameter, value, kind, index);
         }
      }

      // Runs whether or not a fragment received the change, so the label always shows the slider's
      // value as the parameter formats it.
      String text = parameter.formatValue(value);
      view.valueText.setText(text);
   }
}
