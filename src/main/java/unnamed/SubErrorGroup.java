/*
 * Plain holder of one group's number and its list of SubErrorTranslation items. The Companion
 * hands out SubErrorGroupSerializer, which fills groupId from the required element and leaves
 * translations null when that element is absent.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.KSerializer;

/** Changed sub-error texts of one case list (CaseEntry caseValue): its SubErrorTranslations. */
public final class SubErrorGroup {
    public static final Companion Companion = new Companion();

    public int groupId;
    public List translations;

    public SubErrorGroup() {
    }

    public SubErrorGroup(int groupId, List translations) {
        this.groupId = groupId;
        this.translations = translations;
    }

    public static final class Companion {
        public KSerializer serializer() {
            return SubErrorGroupSerializer.INSTANCE;
        }
    }
}
