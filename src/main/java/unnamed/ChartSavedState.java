/*
 * Saved view state for a chart that carries progress on both axes, a list of points, a zoom factor
 * and an animating flag across a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

public final class ChartSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<ChartSavedState> CREATOR = new SavedStateCreator(5);
    public ArrayList points;
    public boolean animating;
    public float zoom;
    public float progressX;
    public float progressY;

    public ChartSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public ChartSavedState(Parcel parcel) {
        super(parcel);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeFloat(this.progressX);
        parcel.writeFloat(this.progressY);
        parcel.writeList(this.points);
        parcel.writeFloat(this.zoom);
        // The flag goes out as a one-element boolean array after the floats and the list, so
        // whatever reads this parcel must read in the same order.
        parcel.writeBooleanArray(new boolean[]{this.animating});
    }
}
