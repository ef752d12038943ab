/*
 * Wraps one ButtonsFileCodec, created when the class loads, in kotlinx's ObjectSerializer. That
 * serializer writes an empty structure and returns the same instance on every read.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

/** Serializer of the stateless ButtonsFileCodec (ButtonsFileCodec.Companion.serializer()): an empty object. */
public final class DeviceConfigDefaultsSerializer {
    public static final KSerializer INSTANCE = new ObjectSerializer("se.dorrizo.ButtonsFileCodec", new ButtonsFileCodec());

    private DeviceConfigDefaultsSerializer() {
    }
}
