/*
 * Immutable Parcelable record of a named route with its params, origin, and a start and end time
 * in milliseconds, written to a Parcel through ParcelCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class RouteHeader
        extends BaseParcelable {
    public static final Parcelable.Creator<RouteHeader> CREATOR;
    public final String name;
    public final EventParams params;
    public final String origin;
    public final long startMillis;
    public final long endMillis;

    static {
        CREATOR = new ParcelCreator(16);
    }

    /**
     * Copies name, params and origin from route but takes the new time window, and passes route to
     * Preconditions2.checkNotNull before reading it.
     */
    public RouteHeader(RouteHeader route, long startMillis, long endMillis) {
        super();
        Preconditions2.checkNotNull(route);
        this.name = route.name;
        this.params = route.params;
        this.origin = route.origin;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public String toString() {
        String params = String.valueOf(this.params);
        String origin = this.origin;
        int i = String.valueOf(origin).length();
        String name = this.name;
        int i2 = String.valueOf(name).length();
        int i3 = params.length();
        // Capacity is the field lengths plus 13 for the labels origin= and ,name= and 8 for
        // ,params=; the times are not part of the text.
        StringBuilder builder = new StringBuilder(i + 13 + i2 + 8 + i3);
        BuilderUtil.appendFields(builder, "origin=", origin, ",name=", name);
        return BuilderUtil.appendFieldAndBuild(builder, ",params=", params);
    }

    @Override
    public void writeToParcel(Parcel data, int flags) {
        ParcelCreator.writeToParcel(this, data, flags);
    }

    public RouteHeader(String name, EventParams params, String origin, long startMillis, long endMillis) {
        super();
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }
}
