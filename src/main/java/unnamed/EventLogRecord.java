/*
 * Immutable log record of nine fields that writes itself to a Parcel in a tagged layout, where
 * each field is preceded by a header carrying its field id and byte size. The two strings go
 * through ParcelWriter.writeString with their own ids.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class EventLogRecord extends ParcelableBase {
    public final int recordId;
    public final int flags;
    public final int level;
    public final long startTime;
    public final long endTime;
    public final String code;
    public final String message;
    public final int mode;
    public final int count;

    public EventLogRecord(int recordId, int flags, int level, long startTime, long endTime, String code, String message, int mode, int count) {
        this.recordId = recordId;
        this.flags = flags;
        this.level = level;
        this.startTime = startTime;
        this.endTime = endTime;
        this.code = code;
        this.message = message;
        this.mode = mode;
        this.count = count;
    }

    /**
     * Creator that Android uses to rebuild records from a Parcel.
     */
    public static final Parcelable.Creator<EventLogRecord> CREATOR = new ParcelableCreator(26);

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position is handed to finishObjectHeader at the end, so these two calls
        // must bracket every field write.
        int tempPos = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Size 4 matches writeInt, and the long fields below use size 8 to match writeLong; ids
        // run 1 to 9 in declaration order.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.recordId);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.flags);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.level);
        ParcelWriter.writeHeader(parcel, 4, 8);
        parcel.writeLong(this.startTime);
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.endTime);
        ParcelWriter.writeString(parcel, 6, this.code);
        ParcelWriter.writeString(parcel, 7, this.message);
        ParcelWriter.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.mode);
        ParcelWriter.writeHeader(parcel, 9, 4);
        parcel.writeInt(this.count);

        ParcelWriter.finishObjectHeader(parcel, tempPos);

    }
}
