/*
 * Immutable value pairing a default message with an extension registry; equality, hashing and text
 * are all built from both fields.
 */
package unnamed;

public final class ProtoSerializer {
    public final ProtoMessage defaultValue;
    public final ProtoExtensionRegistry extensionRegistry;

    public ProtoSerializer(ProtoMessage defaultValue, ProtoExtensionRegistry extensionRegistry) {
        this.defaultValue = defaultValue;
        // Only the registry is null-checked here; defaultValue is stored as given.
        if (extensionRegistry == null) {
            MathUtils2.throwNullPointer("Null extensionRegistryLite");
            throw null;
        }
        this.extensionRegistry = extensionRegistry;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof ProtoSerializer) {
                ProtoSerializer protoSerializer = (ProtoSerializer) obj;
                if (this.defaultValue.equals(protoSerializer.defaultValue) && this.extensionRegistry.equals(protoSerializer.extensionRegistry)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so equal instances produce equal hashes.
        return ((this.defaultValue.hashCode() ^ 1000003) * 1000003) ^ this.extensionRegistry.hashCode();
    }

    @Override
    public final String toString() {
        String obj = this.defaultValue.toString();
        int length = obj.length();
        String obj2 = this.extensionRegistry.toString();
        // 53 is the combined length of the two literal pieces (29 plus 24) and 1 covers the
        // closing brace, so the builder starts at its exact final size.
        StringBuilder sb = new StringBuilder(length + 53 + obj2.length() + 1);
        BuilderUtil.appendAll(sb, "ProtoSerializer{defaultValue=", obj, ", extensionRegistryLite=", obj2);
        sb.append("}");
        return sb.toString();
    }
}
