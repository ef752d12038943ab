/*
 * Interface that maps a context and a string name to an int resource id, in two variants.
 */
package unnamed;

import android.content.Context;

public interface ResourceLookup {
    int getResourceId(Context context, String str);

    int getResourceIdOrDefault(Context context, String str, boolean z);
}
