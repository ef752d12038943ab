/*
 * Holds a view together with a map of captured values and an extra list. Equality and hash depend
 * on the view's identity and the map contents, not on the list.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {
    public final ArrayList items = new ArrayList();
    public final View view;
    public final HashMap values = new HashMap();

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TransitionValues) {
            TransitionValues transitionValues = (TransitionValues) obj;
            if (this.view == transitionValues.view && this.values.equals(transitionValues.values)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same inputs as equals, so equal objects get the same hash.
        return this.values.hashCode() + (this.view.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Builds a header with the identity hash in hex and the view, then adds one line per map
        // key with its value.
        String stringBuilder = StringFormat.builder("TransitionValues@" + Integer.toHexString(hashCode()) + ":\n", "    view = ")
                .append(this.view).append("\n").toString().concat("    values:");
        for (String str : (Set<String>) this.values.keySet()) {
            stringBuilder = stringBuilder + "    " + str + ": " + this.values.get(str) + "\n";
        }
        return stringBuilder;
    }
}
