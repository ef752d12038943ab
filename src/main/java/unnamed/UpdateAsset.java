/*
 * Holds one asset entry of the update document as three nullable strings, null until set; the
 * Companion hands out the shared serializer that reads and writes it.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** Where a platform's update is found ("android"): alternateUrl the build, which Update opens; url the release notes, which Release notes opens. */
public final class UpdateAsset {
    public static final Companion Companion = new Companion();

    public String platform;
    public String url;
    public String alternateUrl;

    public static final class Companion {
        public KSerializer serializer() {
            return UpdateAssetSerializer.INSTANCE;
        }
    }
}
