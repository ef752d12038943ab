/*
 * Holds the texts decoded from the update document; every field stays null unless the document
 * supplies it, and Companion hands out the serializer that fills them.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** The update dialog's title and button texts in one language ("sv" or "sv-SE"). */
public final class UpdateLocalization {
    public static final Companion Companion = new Companion();

    public String languageCode;
    public String title;
    public String updateButton;
    public String releaseNotesButton;
    public String remindButton;
    public String ignoreButton;

    public static final class Companion {
        public KSerializer serializer() {
            return UpdateLocalizationSerializer.INSTANCE;
        }
    }
}
