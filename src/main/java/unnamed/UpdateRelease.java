/*
 * Holds one decoded release; messages starts as an empty list, so a release decoded without notes
 * still has a list to read, and mandatory is the flag the back-key handling reads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;

/** One release of the update document: its version, whether it must be installed, and its notes per language (Message2). */
public final class UpdateRelease {
    public static final Companion Companion = new Companion();

    public String version;
    public boolean mandatory;
    public List messages = new ArrayList();

    public final boolean isMandatory() {
        return mandatory;
    }

    public static final class Companion {
        public KSerializer serializer() {
            return UpdateReleaseSerializer.INSTANCE;
        }
    }
}
