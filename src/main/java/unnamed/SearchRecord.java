/*
 * Holds a saved search entry and writes it to a Parcel as numbered fields, with CREATOR as the
 * reading side. Both constructors set the same eleven fields, one from another record and one from
 * explicit values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchRecord extends BaseParcelable {
    public static final Parcelable.Creator<SearchRecord> CREATOR;
    public boolean  enabled;
    public long     duration;
    public RouteHeader endPoint;
    public final RouteHeader startPoint;
    public final RouteHeader bounds;
    public String     title;
    public String     subtitle;
    public LocationData location;
    public long     timestamp;
    public String     note;
    public final  long     interval;

    static {
        CREATOR = new ParcelableCreator(9);
    }

    public SearchRecord(final SearchRecord searchRecordEntity) {
        // The source goes through Preconditions2.checkNotNull before its fields are read. Object
        // references such as location and the three RouteHeader values end up shared with the
        // source.
        Preconditions2.checkNotNull(searchRecordEntity);
        this.title     = searchRecordEntity.title;
        this.subtitle  = searchRecordEntity.subtitle;
        this.location  = searchRecordEntity.location;
        this.timestamp = searchRecordEntity.timestamp;
        this.enabled   = searchRecordEntity.enabled;
        this.note      = searchRecordEntity.note;
        this.startPoint   = searchRecordEntity.startPoint;
        this.duration   = searchRecordEntity.duration;
        this.endPoint          = searchRecordEntity.endPoint;
        this.interval  = searchRecordEntity.interval;
        this.bounds    = searchRecordEntity.bounds;
    }

    public SearchRecord(final String title, final String subtitle, final LocationData location, final long timestamp, final boolean enabled, final String note, final RouteHeader startPoint, final long duration, final RouteHeader endPoint, final long interval, final RouteHeader bounds) {
        this.title     = title;
        this.subtitle  = subtitle;
        this.location  = location;
        this.timestamp = timestamp;
        this.enabled   = enabled;
        this.note      = note;
        this.startPoint   = startPoint;
        this.duration   = duration;
        this.endPoint          = endPoint;
        this.interval  = interval;
        this.bounds    = bounds;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // beginObject returns a header position that finishObject needs to close the object, and
        // every write in between belongs to it.
        final int header = ParcelWriter.beginObject(parcel, 20293);
        // Field ids are title 2, subtitle 3, location 4, timestamp 5, enabled 6, note 7,
        // startPoint 8, duration 9, endPoint 10, interval 11 and bounds 12. Changing an id changes
        // the parcel layout.
        ParcelWriter.writeString(parcel, 2, this.title);
        ParcelWriter.writeString(parcel, 3, this.subtitle);
        ParcelWriter.writeParcelable(parcel, 4, this.location, n);
        final long timestamp = this.timestamp;
        // Primitives get an explicit header of id and byte size, then the raw value: 8 bytes for
        // each long.
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(timestamp);
        final boolean enabled = this.enabled;
        ParcelWriter.writeHeader(parcel, 6, 4);
        // The boolean goes out as a 4-byte int, 1 for true and 0 for false.
        parcel.writeInt((int)(enabled ? 1 : 0));
        ParcelWriter.writeString(parcel, 7, this.note);
        ParcelWriter.writeParcelable(parcel, 8, this.startPoint, n);
        final long duration = this.duration;
        ParcelWriter.writeHeader(parcel, 9, 8);
        parcel.writeLong(duration);
        ParcelWriter.writeParcelable(parcel, 10, this.endPoint, n);
        final long interval = this.interval;
        ParcelWriter.writeHeader(parcel, 11, 8);
        parcel.writeLong(interval);
        ParcelWriter.writeParcelable(parcel, 12, this.bounds, n);
        ParcelWriter.finishObject(parcel, header);
    }
}
