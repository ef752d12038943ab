/*
 * Reports the Kotlin collection type name for a descriptor tied to a job handle: kind 0 gives
 * ArrayList, and any other kind gives LinkedHashSet.
 */
package unnamed;

public final class CollectionTypeName extends CollectionDescriptor {

    public final int kind;

    public CollectionTypeName(JobHandle jobHandle,
            int i) {
        super(jobHandle);
        this.kind = i;
    }

    @Override
    public final String typeName() {
        switch (this.kind) {
            case 0:
                return "kotlin.collections.ArrayList";
            default:
                return "kotlin.collections.LinkedHashSet";
        }
    }
}
