/*
 * Parcelable wrapper holding one Intent, written as field 1 inside a SafeParcelWriter object
 * header.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentParcelable extends AbstractSafeParcelable {
	public static final Parcelable.Creator<IntentParcelable> CREATOR = new ParcelableCreator(0);
	public final Intent intent;

	public IntentParcelable(final Intent intent) {
		this.intent = intent;
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int n) {
		// finishObjectHeader needs the position that beginObjectHeader returns in order to close
		// the block around the field.
		final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
		SafeParcelWriter.writeParcelable(parcel, 1, intent, n);
		SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
	}
}
