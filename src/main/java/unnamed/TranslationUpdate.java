package unnamed;

import java.util.List;

import kotlinx.serialization.KSerializer;

/**
 * Body of POST /translations: the texts a user changed for one hsop's event log mapping, in the
 * mapping's own keys (errors as ErrItem, sub-errors as CaseEntry/SubListItemUpdate), only the
 * changed fields set. JSON form: see TranslationUpdateSerializer.
 */
public final class TranslationUpdate {
    public static final Companion Companion = new Companion();

    public String hsop;
    /**
     * Raw lists; the serializer gives their element types, ErrorTranslation for errors and
     * SubErrorGroup for subErrors.
     */
    public List errors;
    public List subErrors;

    /**
     * Used by the deserializer, which fills the fields afterwards.
     */
    public TranslationUpdate() {
    }

    /**
     * Only hsop is set; both lists stay null, and null lists are left out when encoded unless
     * defaults are requested.
     */
    public TranslationUpdate(String hsop) {
        this.hsop = hsop;
    }

    public static final class Companion {
        public KSerializer serializer() {
            return TranslationUpdateSerializer.INSTANCE;
        }
    }
}
