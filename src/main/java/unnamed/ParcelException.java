/*
 * Unchecked exception that appends the parcel's current data position and total data size to the
 * given message.
 */
package unnamed;

import android.os.Parcel;

public final class ParcelException extends RuntimeException {

    public ParcelException(String msg, Parcel parcel) {
        // The capacity is presized exactly. 13 and 6 are the lengths of the literals " Parcel:
        // pos=" and " size=", and the rest are the lengths of the message and the two numbers.
        super(new StringBuilder(msg.length() + 13 + String.valueOf(parcel.dataPosition()).length() + 6 + String.valueOf(parcel.dataSize()).length()).append(msg).append(" Parcel: pos=").append(parcel.dataPosition()).append(" size=").append(parcel.dataSize()).toString());
    }
}
