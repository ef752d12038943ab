package unnamed;

import kotlinx.serialization.KSerializer;

/** Where a platform's build of the update is found ("android": its store page url, alternateUrl as fallback). */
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
