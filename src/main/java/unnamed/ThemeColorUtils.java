/*
 * Theme color helpers that resolve one attribute at a time through obtainStyledAttributes. Each
 * TypedArray they obtain is recycled in a finally block. getDisabledColor takes the disabled-state
 * color from a stateful color list. Otherwise it scales the plain theme color's alpha by the
 * theme's disabledAlpha.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeColorUtils {
   /**
    * Holds one TypedValue per thread, created on first use and reused afterwards.
    */
   public static final ThreadLocal typedValueCache = new ThreadLocal();
   /**
    * A negated state id matches views where that state is absent, so this array selects the
    * disabled state.
    */
   public static final int[] STATE_DISABLED = {-android.R.attr.state_enabled};
   public static final int[] STATE_FOCUSED = {android.R.attr.state_focused};
   public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
   public static final int[] STATE_CHECKED = {android.R.attr.state_checked};
   public static final int[] EMPTY_STATE = {};
   /**
    * One-element attribute array shared by getThemeColor and getColorStateList; each call
    * overwrites slot 0 before its lookup.
    */
   public static final int[] singleStateBuffer = new int[1];

   public static void verifyStyleAttribute(View view, Context context) {
      TypedArray a = context.obtainStyledAttributes(StyleableAttrs.themeAttrs);
      try {
         boolean styled = a.hasValue(117);
         if (!styled) {
            view.getClass().toString();
         }
      } finally {
         a.recycle();
      }
   }

   public static int getDisabledColor(Context context, int attr) {
      ColorStateList tint = getColorStateList(context, attr);
      if (tint != null && tint.isStateful()) {
         int defaultColor = tint.getDefaultColor();
         // The default color is the fallback when the list has no entry for the disabled state.
         return tint.getColorForState(STATE_DISABLED, defaultColor);
      } else {
         ThreadLocal cache = typedValueCache;
         TypedValue tv = (TypedValue)cache.get();
         if (tv == null) {
            tv = new TypedValue();
            cache.set(tv);
         }

         android.content.res.Resources.Theme theme = context.getTheme();
         theme.resolveAttribute(android.R.attr.disabledAlpha, tv, true);
         float alpha = tv.getFloat();
         int base = getThemeColor(context, attr);
         int baseAlpha = Color.alpha(base);
         // Example: a disabledAlpha of 0.5 with a base alpha of 255 gives round(127.5) = 128.
         int newAlpha = Math.round(alpha * baseAlpha);
         return ColorMath.withAlpha(base, newAlpha);
      }
   }

   public static int getThemeColor(Context context, int attr) {
      int[] array = singleStateBuffer;
      array[0] = attr;
      TypedArray styled = context.obtainStyledAttributes((AttributeSet)null, array);

      try {
         // Returns 0 when the theme does not set the attribute.
         return styled.getColor(0, 0);
      } finally {
         styled.recycle();
      }
   }

   public static ColorStateList getColorStateList(Context context, int attr) {
      int[] array = singleStateBuffer;
      array[0] = attr;
      TypedArray styled = context.obtainStyledAttributes((AttributeSet)null, array);

      ColorStateList result;
      try {
         boolean hasValue = styled.hasValue(0);
         if (hasValue) {
            int resId = styled.getResourceId(0, 0);
            // A referenced resource id is tried first. When the id is 0 or the loader returns
            // null, the code falls back to the TypedArray's own color list, which may be null.
            if (resId != 0) {
               ColorStateList tint = BuiltinSerializers.loadColorStateList(context, resId);
               if (tint != null) {
                  // Returning inside the try still runs the finally block, so the array is
                  // recycled on this path too.
                  return tint;
               }
            }
         }

         result = styled.getColorStateList(0);
      } finally {
         styled.recycle();
      }

      return result;
   }
}
