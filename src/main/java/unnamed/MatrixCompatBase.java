/*
 * Applies animation matrices, group matrices, bounds and visibility to views through compatibility
 * helpers, tracking in static flags which helpers have failed. Each setter calls its helper while
 * its flag is set; a NoSuchMethodError clears the flag for the whole process, after which that
 * setter silently does nothing. Visibility on API level 28 instead writes the view's internal
 * flags field by reflection, with the field looked up once and cached in ViewUtilsBase.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class MatrixCompatBase extends ViewUtilsBase
{
    public static boolean leftTopRightBottomSupported = true;
    public static boolean visibilitySupported = true;
    public static boolean animationMatrixSupported = true;
    public static boolean groupMatrixSupported = true;
    
    public void setAnimationMatrix(final View view, final Matrix matrix) {
        if (MatrixCompatBase.animationMatrixSupported) {
            try {
                MatrixApi.setAnimationMatrix(view, matrix);
                return;
            }
            catch (NoSuchMethodError noSuchMethodError) {
                // The flag is never set back, so later calls skip the helper without retrying and
                // the view stays unchanged.
                MatrixCompatBase.animationMatrixSupported = false;
            }
        }
    }
    
    public void setLeftTopRightBottom(final View view, final int left, final int top, final int right, final int bottom) {
        if (MatrixCompatBase.leftTopRightBottomSupported) {
            try {
                BoundsApi.setLeftTopRightBottom(view, left, top, right, bottom);
                return;
            }
            catch (NoSuchMethodError noSuchMethodError) {
                MatrixCompatBase.leftTopRightBottomSupported = false;
            }
        }
    }
    
    public void setVisibilityFlags(final View view, final int visibility) {
        final int sdk_INT = Build.VERSION.SDK_INT;
        // API level 28 bypasses VisibilityApi and edits the flags by reflection; if the field
        // lookup failed, viewFlagsField stays null and the call does nothing.
        if (sdk_INT == 28) {
            // Look up the hidden flags field once.
            if (!ViewUtilsBase.viewFlagsFieldFetched) {
                try {
                    (ViewUtilsBase.viewFlagsField = View.class.getDeclaredField("mViewFlags")).setAccessible(true);
                }
                catch (NoSuchFieldException ex) {}
                // Marked fetched even when the lookup threw, so a missing field is never searched
                // for again.
                ViewUtilsBase.viewFlagsFieldFetched = true;
            }
            final Field field = ViewUtilsBase.viewFlagsField;
            if (field != null) {
                try {
                    final int flags = field.getInt(view);
                    // Clears the bits of value 4 and 8, then ORs in visibility: flags 0x1C with
                    // visibility 0x4 become 0x14.
                    ViewUtilsBase.viewFlagsField.setInt(view, (flags & 0xFFFFFFF3) | visibility);
                }
                catch (IllegalAccessException ex) {}
            }
        }
        else if (MatrixCompatBase.visibilitySupported) {
            try {
                VisibilityApi.setVisibilityFlags(view, visibility);
            }
            catch (NoSuchMethodError noSuchMethodError) {
                MatrixCompatBase.visibilitySupported = false;
            }
        }
    }
    
    public void setGroupMatrix(final ViewGroup viewGroup, final Matrix matrix) {
        if (MatrixCompatBase.groupMatrixSupported) {
            try {
                MatrixApi.setGroupMatrix(viewGroup, matrix);
                return;
            }
            catch (NoSuchMethodError noSuchMethodError) {
                MatrixCompatBase.groupMatrixSupported = false;
            }
        }
    }
}
