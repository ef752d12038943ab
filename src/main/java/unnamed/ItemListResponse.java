/*
 * Parcelable response carrying an int result code and a list. Field 1 is the code with a 4-byte
 * int header, field 2 is the list, and endHeader closes the frame opened by beginHeader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ItemListResponse extends SafeParcelBase {
    public static final Parcelable.Creator<ItemListResponse> CREATOR = new SafeParcelCreator(21);

    public final int code;

    public List items;

    public ItemListResponse(int code, List items) {
        this.code = code;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int begin = CommonUtils.beginHeader(parcel, 20293);
        CommonUtils.writeIntHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        CommonUtils.writeList(parcel, 2, items);
        CommonUtils.endHeader(parcel, begin);
    }
}
