/*
 * Abstract spec that exposes a key set and a size and writes itself into an EncodingTarget;
 * DEFAULT is one shared DefaultEncodingSpec.
 */
package unnamed;

import java.util.Set;

public abstract class EncodingSpec {

    public static final DefaultEncodingSpec DEFAULT = new DefaultEncodingSpec();

    public abstract Set keys();

    public abstract int size();

    public abstract void write(EncodingTarget target, ContextFormatter contextFormatter);
}
