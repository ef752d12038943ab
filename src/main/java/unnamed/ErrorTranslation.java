/*
 * A mutable holder of one error's changed texts. ErrorTranslationSerializer builds it through the
 * no-argument constructor and sets each field it read, leaving absent optional fields null.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.KSerializer;

/** Changed texts of one error (ErrItem errNo/display): raw explanation and translations (TranslationEntry lists). */
public final class ErrorTranslation {
    public static final Companion Companion = new Companion();

    /**
     * Required when decoding; all other fields are optional.
     */
    public int id;
    public String name;
    public String rawExplain;
    public List translatedDisplay;
    public List translatedExplain;

    public ErrorTranslation() {
    }

    public ErrorTranslation(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public static final class Companion {
        public KSerializer serializer() {
            return ErrorTranslationSerializer.INSTANCE;
        }
    }
}
