/*
 * ValueSerializer that also exposes the serializers of its child elements.
 */
package unnamed;

public interface SerializerBase extends ValueSerializer {
    ValueSerializer[] childSerializers();
}
