/*
 * Holder of one sub-error's number, its untranslated explanation and two lists of
 * TranslationEntry, read and written through SubErrorTranslationSerializer; every field but id
 * stays null when the input leaves it out.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.KSerializer;

/** Changed texts of one sub-error (SubListItemUpdate text_no): raw explanation and translations. */
public final class SubErrorTranslation {
    public static final Companion Companion = new Companion();

    public int id;
    public String rawExplain;
    public List translatedDisplay;
    public List translatedExplain;

    public SubErrorTranslation() {
    }

    public SubErrorTranslation(int id) {
        this.id = id;
    }

    public static final class Companion {
        public KSerializer serializer() {
            return SubErrorTranslationSerializer.INSTANCE;
        }
    }
}
