/*
 * Accessibility delegate for a TextInputLayout that describes the field as one node. d starts from
 * the default node info and then layers on the field's text, hint, placeholder, length limit,
 * error and label links. It finally hands the node to layout.m.b().m. e forwards each event to
 * layout.m.b().n after the default handling.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends k1 {
   public final TextInputLayout textInputLayout;

   public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
      this.textInputLayout = textInputLayout;
   }

   // Fills the node with the layout's text, hint, placeholder, length limit and error.
   @Override
   public final void d(View host, z1 info) {
      // The underlying platform node is edited directly, while text goes through the z1 wrapper's
      // k.
      AccessibilityNodeInfo nodeInfo = info.a;
      this.a.onInitializeAccessibilityNodeInfo(host, nodeInfo);
      TextInputLayout layout = this.textInputLayout;
      EditText editText = layout.getEditText();
      CharSequence text;
      if (editText != null) {
         text = editText.getText();
      } else {
         text = null;
      }

      CharSequence hint = layout.getHint();
      CharSequence error = layout.getError();
      CharSequence placeholderText = layout.getPlaceholderText();
      int counterMaxLength = layout.getCounterMaxLength();
      CharSequence counterOverflowDescription = layout.getCounterOverflowDescription();
      boolean textEmpty = TextUtils.isEmpty(text);
      boolean hintEmpty = TextUtils.isEmpty(hint);
      boolean suppressPlaceholder = layout.N0;
      boolean errorEmpty = TextUtils.isEmpty(error);
      boolean hasError;
      // Either a non-empty error or a counter overflow description marks the node as in error.
      if (!errorEmpty || !TextUtils.isEmpty(counterOverflowDescription)) {
         hasError = true;
      } else {
         hasError = false;
      }

      String hintText;
      if (!hintEmpty) {
         hintText = hint.toString();
      } else {
         hintText = "";
      }

      fl2 startLayout = layout.l;
      View labelView = startLayout.l;
      // Visibility 0 is View.VISIBLE; a shown label view labels the node and precedes it in
      // traversal, otherwise traversal follows startLayout.n.
      if (labelView.getVisibility() == 0) {
         nodeInfo.setLabelFor(labelView);
         nodeInfo.setTraversalAfter(labelView);
      } else {
         nodeInfo.setTraversalAfter(startLayout.n);
      }

      // Text wins when present; otherwise the hint is used, extended with the placeholder unless
      // N0 is set; example: hint "Name" with placeholder "First and last" gives "Name, First and
      // last". With no hint, the placeholder is used alone.
      if (!textEmpty) {
         info.k(text);
      } else if (!TextUtils.isEmpty(hintText)) {
         info.k(hintText);
         if (!suppressPlaceholder && placeholderText != null) {
            info.k(hintText + ", " + placeholderText);
         }
      } else if (placeholderText != null) {
         info.k(placeholderText);
      }

      if (!TextUtils.isEmpty(hintText)) {
         // From API 26 the hint goes on its own attribute; older versions fold it into the text
         // instead, such as "Bob, Name", or just "Name" when the field is empty.
         int sdkInt = Build.VERSION.SDK_INT;
         if (sdkInt >= 26) {
            if (sdkInt >= 26) {
               nodeInfo.setHintText(hintText);
            } else {
               nodeInfo.getExtras().putCharSequence("androidx.view.accessibility.AccessibilityNodeInfoCompat.HINT_TEXT_KEY", hintText);
            }
         } else {
            String description;
            if (textEmpty) {
               description = hintText;
            } else {
               description = text + ", " + hintText;
            }

            info.k(description);
         }

         if (sdkInt >= 26) {
            nodeInfo.setShowingHintText(textEmpty);
         } else {
            info.h(4, textEmpty);
         }
      }

      // A limit is reported only when the text is exactly at it: with counterMaxLength 10, ten
      // characters report 10 and nine report -1.
      int maxLength = -1;
      if (text != null && text.length() == counterMaxLength) {
         maxLength = counterMaxLength;
      }

      nodeInfo.setMaxTextLength(maxLength);
      if (hasError) {
         CharSequence errorText = error;
         // The error message is preferred, and the overflow description fills in when it is empty.
         if (errorEmpty) {
            errorText = counterOverflowDescription;
         }

         nodeInfo.setError(errorText);
      }

      l9 helperView = layout.u.y;
      if (helperView != null) {
         nodeInfo.setLabelFor(helperView);
      }

      layout.m.b().m(info);
   }

   @Override
   public final void e(View host, AccessibilityEvent event) {
      // Default handling runs first, then the layout sees the event.
      super.e(host, event);
      TextInputLayout layout = this.textInputLayout;
      layout.m.b().n(event);
   }
}
