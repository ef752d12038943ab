/*
 * Holds the configuration gathered at construction: the application context, two optional bounds,
 * and, when a source config is given, its enabled flag, last fetch time and version plus a
 * default-enabled flag read from its bundle. Without a source, collection stays enabled and
 * defaultEnabled stays null.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;

public final class AnalyticsConfig {
    public final Context appContext;
    public boolean collectionEnabled = true;
    public Boolean defaultEnabled;
    public final Long lowerBound;
    public long lastFetch;
    public SourceConfig sourceConfig;
    public final Long upperBound;
    public String version;

    public AnalyticsConfig(Context context, SourceConfig sourceConfig, Long lowerBound, Long upperBound) {
        Preconditions2.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Preconditions2.checkNotNull(applicationContext);
        this.appContext = applicationContext;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        if (sourceConfig != null) {
            this.sourceConfig = sourceConfig;
            this.collectionEnabled = sourceConfig.enabled;
            this.lastFetch = sourceConfig.lastFetch;
            this.version = sourceConfig.version;
            BaseBundle b = sourceConfig.bundle;
            if (b != null) {
                // A bundle without this key reads as true, so defaultEnabled becomes TRUE unless
                // the bundle stores false.
                this.defaultEnabled = Boolean.valueOf(b.getBoolean("dataCollectionDefaultEnabled", true));
            }
        }
    }
}
