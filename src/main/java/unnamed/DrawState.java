/*
 * Holds reusable drawing objects: one path, a shadow paint set to the strongest shadow colour, a
 * paint set to colour 0, and a FILL-style paint with a copy. It also holds static colour and
 * position arrays for gradients.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

public final class DrawState {
   public final Path path = new Path();
   public final Paint shadowPaint = new Paint();
   public final Paint clearPaint = new Paint();

   public final Paint fillPaint;
   public final Paint copyPaint;
   public final int shadowAlphaHigh;
   public final int shadowAlphaMid;
   public final int shadowAlphaLow;

   public DrawState() {
      super();
      // Three shades come from opaque black through ColorTools.withAlpha, with 68, 20 and 0. The
      // 68 shade colours shadowPaint.
      this.shadowAlphaHigh = ColorTools.withAlpha(-16777216, 68);
      this.shadowAlphaMid = ColorTools.withAlpha(-16777216, 20);
      this.shadowAlphaLow = ColorTools.withAlpha(-16777216, 0);
      this.shadowPaint.setColor(this.shadowAlphaHigh);
      this.clearPaint.setColor(0);
      this.fillPaint = new Paint(4);
      this.fillPaint.setStyle(Paint.Style.FILL);
      // copyPaint is copied only after the FILL style is set, so it starts with the same flags and
      // style as fillPaint.
      this.copyPaint = new Paint(this.fillPaint);
   }

   /**
    * The position arrays are fixed. The colour arrays start zeroed, and every instance shares
    * them, so a write to them is seen by all instances.
    */
   public static final int[] SHADOW_COLORS = new int[3];
   public static final float[] SHADOW_POSITIONS = new float[]{0.0F, 0.5F, 1.0F};
   public static final int[] FILL_COLORS = new int[4];
   public static final float[] FILL_POSITIONS = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
}
