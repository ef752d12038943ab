/*
 * Extends the base saved state with one nested Parcelable. It is written after the base fields and
 * read back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedParcelableState extends SavedStateBase {
   public Parcelable savedState;
   public static final Parcelable.Creator CREATOR = new SavedStateCreatorFactory(6);

   public SavedParcelableState( Parcel parcel,  ClassLoader loader) {
      super(parcel, loader);
      // When no loader is given, the class loader of LayoutManagerWrapper is used to read the
      // nested state.
      if (loader == null) {
         loader = LayoutManagerWrapper.class.getClassLoader();
      }

      this.savedState = parcel.readParcelable(loader);
   }

   public void writeToParcel( Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      parcel.writeParcelable(this.savedState, 0);
   }

   public SavedParcelableState( Parcelable superState) {
      super(superState);
   }
}
