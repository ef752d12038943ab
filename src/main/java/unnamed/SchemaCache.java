/*
 * Lazily builds and caches one ProtoSchema per message class. On a miss it asks the factory's
 * target for the class's SchemaInfo and builds either a wd3 or a reflective schema from it. The
 * schema is stored with putIfAbsent, so threads racing on the same class all return whichever
 * schema was stored first.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaCache {
    public static final SchemaCache instance = new SchemaCache();
    public final ConcurrentHashMap cache = new ConcurrentHashMap();
    public final TypedWrapper factory = new TypedWrapper(1, (byte) 0);

    public SchemaCache() {
    }

    public final ProtoSchema schemaFor(Class cls) {
        ProtoSchema schema;
        ConcurrentHashMap concurrentHashMap = this.cache;
        ProtoSchema cached = (ProtoSchema) concurrentHashMap.get(cls);
        if (cached != null) {
            return cached;
        }
        TypedWrapper typedWrapper = this.factory;
        typedWrapper.getClass();
        UnknownFieldHandler unknownFields = SchemaDefaults.UNKNOWN_FIELDS;
        if (!DragHost.class.isAssignableFrom(cls)) {
            int i = MemoryConstants.NO_FLAGS;
        }
        SchemaInfo info = ((TaskDispatcher4) typedWrapper.target).infoFor(cls);
        // With flag bit 2 set, a wd3 schema is built from the info's message; otherwise a
        // reflective schema is created.
        if ((info.flags & 2) == 2) {
            int i2 = MemoryConstants.NO_FLAGS;
            unknownFields = SchemaDefaults.UNKNOWN_FIELDS;
            ExtensionHandler extensionHandler = ExtensionHandlers.DEFAULT;
            schema = new wd3(unknownFields, info.message);
        } else {
            int i3 = MemoryConstants.NO_FLAGS;
            int i4 = InstanceCreators.DEFAULT;
            int i5 = Constants.DEFAULT_VALUE;
            // Extensions are passed only when syntax() is not 2; for syntax() == 2, the expression
            // 2 - 1 equals 1 and null is passed.
            ExtensionHandler extensions = info.syntax() - 1 != 1 ? ExtensionHandlers.DEFAULT : null;
            int i6 = MapHandlers.DEFAULT;
            schema = ReflectiveSchema.create(info, unknownFields, extensions);
        }
        ProtoSchema existing = (ProtoSchema) concurrentHashMap.putIfAbsent(cls, schema);
        return existing != null ? existing : schema;
    }
}
