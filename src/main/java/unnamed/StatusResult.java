/*
 * Parcelable result wrapping a Play services Status. writeToParcel writes it as field 1 inside an
 * object header that Utils opens and closes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusResult extends ResultBase {
    public static final Parcelable.Creator<StatusResult> CREATOR = new StatusResultCreator(7);
    public final Status status;

    public StatusResult(Status status) {
        this.status = status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be handed back to finishObjectHeader once the fields are
        // written.
        int lu = Utils.beginObjectHeader(parcel, 20293);
        Utils.writeParcelable(parcel, 1, this.status, flags);
        Utils.finishObjectHeader(parcel, lu);
    }
}
