/*
 * Keeps two maps from class to adapter: built-in ones for String, Boolean and Date, filled by the
 * constructor, and ones added through registerAdapter. Each put into one map removes the class
 * from the other, so a class sits in at most one map and registering it replaces its built-in
 * adapter.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class TypeAdapterRegistry implements AdapterConfig {
    public static final TypeToken defaultAdapter;
    public static final ValueAdapter predicateToken;
    public static final ValueAdapter greaterThanStringToken;
    public static final DateAdapter greaterThanReflectToken;

    public final HashMap registeredAdapters;
    public final HashMap builtInAdapters;
    public final TypeToken nullAdapter;
    public boolean lenient;

    static {
        // Built once and shared by every registry instance.
        defaultAdapter = new TypeToken(0);
        predicateToken = new ValueAdapter(0);
        greaterThanStringToken = new ValueAdapter(1);
        greaterThanReflectToken = new DateAdapter();
    }

    public TypeAdapterRegistry() {
        this.registeredAdapters = new HashMap();
        this.builtInAdapters = new HashMap();
        this.nullAdapter = defaultAdapter;
        this.lenient = false;
        this.builtInAdapters.put(String.class, predicateToken);
        this.registeredAdapters.remove(String.class);
        this.builtInAdapters.put(Boolean.class, greaterThanStringToken);
        this.registeredAdapters.remove(Boolean.class);
        this.builtInAdapters.put(Date.class, greaterThanReflectToken);
        this.registeredAdapters.remove(Date.class);
    }

    public final AdapterConfig registerAdapter(final Class clazz, final ExtensionMarker creator) {
        this.registeredAdapters.put(clazz, creator);
        this.builtInAdapters.remove(clazz);
        // Returns this so registrations can be chained.
        return this;
    }
}
