/*
 * Wraps a list of files as a Parcelable, writing the list as field 1 inside a ParcelWriter header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class SelectableFileList extends ParcelableBase {
   public static final Parcelable.Creator<SelectableFileList> CREATOR = new ParcelCreator(14);
   public final List files;

   public SelectableFileList(ArrayList files) {
      this.files = files;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The returned start position must be passed to finishHeader once every field is written.
      int headerStart = ParcelWriter.beginHeader(parcel, 20293);
      ParcelWriter.writeList(parcel, 1, this.files);
      ParcelWriter.finishHeader(parcel, headerStart);
   }
}
