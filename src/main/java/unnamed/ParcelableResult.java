/*
 * Parcelable result that writes its bundle, item array, version and extra object as numbered
 * fields 1 to 4 inside one object header.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResult extends ParcelableBase {

    public static final Parcelable.Creator<ParcelableResult> CREATOR = new IndexedCreator(4);

    public TelemetryChannel[] items;
    public int version;
    public Bundle bundle;
    public ExtraParcelable extra;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned start position must be passed to finishObject after the last field.
        int headerStart = ParcelFieldWriter.beginObject(dest, 20293);
        ParcelFieldWriter.writeBundle(dest, 1, bundle);
        ParcelFieldWriter.writeTypedArray(dest, 2, items, flags);
        int i = version;
        // The int field gets its header written by hand before the raw value.
        ParcelFieldWriter.writeFieldHeader(dest, 3, 4);
        dest.writeInt(i);
        ParcelFieldWriter.writeParcelable(dest, 4, extra, flags);
        ParcelFieldWriter.finishObject(dest, headerStart);
    }
}
