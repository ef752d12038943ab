/*
 * Parcelable record of a token, a timestamp and a count, written as numbered fields inside an
 * object header and read back through ParcelCreator(11).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimedValue extends SafeParcelableBase {
    public static final Parcelable.Creator<TimedValue> CREATOR = new ParcelCreator(11);
    public final String token;
    public final long timestamp;
    public final int count;

    public TimedValue(int count, long timestamp, String token) {
        this.token = token;
        this.timestamp = timestamp;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields are numbered 1 to 3. The long and the int get explicit headers with their byte
        // sizes, 8 and 4. The saved header position is passed back at the end so the object header
        // can be completed after all fields are written.
        int headerPosition = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeString(dest, 1, this.token);
        ParcelWriter.writeHeader(dest, 2, 8);
        dest.writeLong(this.timestamp);
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(this.count);
        ParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
