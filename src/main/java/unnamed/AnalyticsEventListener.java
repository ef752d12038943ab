/*
 * Callback contract for logging a named analytics event with a bundle and a long value.
 */
package unnamed;

import android.os.Bundle;

public interface AnalyticsEventListener {
    void logEvent(String str, String str2, Bundle bundle, long j);
}
