/*
 * Holds the app-wide Json configuration and a deep-copy helper built on it. deepCopy walks lists
 * element by element, round-trips a value through JSON text when kotlinx has a serializer for its
 * class, and falls back to Java object streams for everything else.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * The one Json instance the app reads and writes its JSON with (server bodies, stored lists, shared
 * files). Unknown keys are skipped: files are probed with partial DTOs (FileHeader, LogResult) and
 * server bodies carry more fields than the DTOs hold.
 */
public final class JsonInstances {
    /**
     * Built from Json.Default, so every other setting keeps its default value; only
     * ignoreUnknownKeys is changed.
     */
    public static final Json json = JsonKt.Json(Json.Default, builder -> {
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    });

    /** The same shared instance, under the name the file-probing callers use. */
    public static final Json defaultJson = json;

    private JsonInstances() {
    }

    /**
     * Copies a value (or a list of them) so that the copy shares no mutable part with the original:
     * through JSON when its class has a serializer (Companion.serializer()), else through Java
     * serialization.
     */
    public static Object deepCopy(Object value) {
        // null copies to null.
        if (value == null) {
            return null;
        }
        if (value instanceof List) {
            // Every List becomes an ArrayList, whatever its original type, and nested lists are
            // copied recursively.
            ArrayList copy = new ArrayList();
            for (Object item : (List) value) {
                copy.add(deepCopy(item));
            }
            return copy;
        }
        // A null result means no serializer was found for the class, which sends the value to the
        // Java serialization fallback.
        KSerializer serializer = SerializersKt.serializerOrNull(value.getClass());
        if (serializer != null) {
            // The copy holds only what the serializer writes and reads back; anything outside it
            // takes the class's default when decoded.
            return json.decodeFromString(serializer, json.encodeToString(serializer, value));
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            // A value that is not Serializable fails with NotSerializableException, an
            // IOException, which is rethrown here unchecked with the class name.
            throw new IllegalStateException("Cannot copy " + value.getClass().getName(), e);
        }
    }
}
