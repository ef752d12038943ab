/*
 * Keeps a TextView's transformation method and input filters in line with an enabled flag. When
 * enabled, the transformation is wrapped in a WrappingTransformationMethod, except for password
 * transformations, and the helper's own EmojiInputFilter is appended once. When disabled, one
 * layer of wrapper is removed and every EmojiInputFilter is stripped. setEnabledState reapplies
 * both; applyTransformation reapplies only the transformation. The helper starts enabled.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper extends Uploader {
   public final TextView textView;
   public boolean enabled;
   public final EmojiInputFilter maskFilter;

   @Override
   public final void setEnabledState(boolean enabled) {
      this.enabled = enabled;
      TextView textView = this.textView;
      textView.setTransformationMethod(this.wrapTransformation(textView.getTransformationMethod()));
      textView.setFilters(this.applyFilters(textView.getFilters()));
   }

   @Override
   public final TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
      if (this.enabled) {
         if (transformationMethod instanceof WrappingTransformationMethod) {
            return transformationMethod;
         } else {
            // An existing wrapper is returned as it is, so repeated calls never nest wrappers.
            // Password transformations are left unwrapped.
            return transformationMethod instanceof PasswordTransformationMethod ? transformationMethod : (TransformationMethod) (new WrappingTransformationMethod(transformationMethod));
         }
      } else if (transformationMethod instanceof WrappingTransformationMethod) {
         // Only one layer is removed, and the delegate goes back to the view.
         return ((WrappingTransformationMethod) transformationMethod).delegate;
      } else {
         return transformationMethod;
      }
   }

   @Override
   public final InputFilter[] applyFilters(InputFilter[] filters) {
      if (!this.enabled) {
         // This collects every EmojiInputFilter, not only maskFilter. For example, [A, E, B]
         // records index 1 and returns [A, B].
         SparseArray emojiIndexes = new SparseArray(1);
         for (int i = 0; i < filters.length; ++i) {
            InputFilter filter = filters[i];
            if (filter instanceof EmojiInputFilter) {
               emojiIndexes.put(i, filter);
            }
         }

         // Returning the same array when nothing matches avoids allocating a copy.
         if (emojiIndexes.size() == 0) {
            return filters;
         }

         int length = filters.length;
         InputFilter[] result = new InputFilter[filters.length - emojiIndexes.size()];
         int next = 0;
         for (int i = 0; i < length; ++i) {
            if (emojiIndexes.indexOfKey(i) < 0) {
               result[next] = filters[i];
               next++;
            }
         }

         return result;
      }

      int length = filters.length;
      EmojiInputFilter maskFilter = this.maskFilter;
      // The identity check means another EmojiInputFilter instance does not count, and maskFilter
      // is never added twice. For example, [A] becomes [A, mask], and a later call returns that
      // array unchanged.
      for (int i = 0; i < length; ++i) {
         if (filters[i] == maskFilter) {
            return filters;
         }
      }

      InputFilter[] result = new InputFilter[filters.length + 1];
      System.arraycopy(filters, 0, result, 0, length);
      result[length] = maskFilter;
      return result;
   }

   @Override
   public final void applyTransformation(boolean needWrap) {
      if (needWrap) {
         TextView textView = this.textView;
         textView.setTransformationMethod(this.wrapTransformation(textView.getTransformationMethod()));
      }
   }

   @Override
   public final boolean isEnabled() {
      return this.enabled;
   }

   public EmojiTextViewHelper(TextView textView) {
      this.textView = textView;
      this.enabled = true;
      this.maskFilter = new EmojiInputFilter(textView);
   }
}
