/*
 * Serial descriptor that always reports itself as resolved and compares by content: serial name,
 * type parameters, element count, and each element's serial name and kind.
 */
package unnamed;

import java.util.Arrays;

public final class OverloadSignature extends SerialDescriptorBuilder {
    /**
     * Set to true by the constructor and never changed.
     */
    public final boolean resolved;

    public OverloadSignature(String name, LazyValue typeParams) {
        super(name, typeParams, 1);

        this.resolved = true;
    }

    @Override
    public final boolean isResolved() {
        return this.resolved;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if ((other instanceof OverloadSignature)) {
            JobHandle descriptor = (JobHandle) other;

            // Names must match first. The other side must then be resolved and have type-parameter
            // arrays that are equal element by element.
            if (this.name.equals(descriptor.serialName())) {
                OverloadSignature serialDescriptor = (OverloadSignature) other;

                if (serialDescriptor.resolved && Arrays.equals((JobHandle[]) this.typeParameters.getValue()
                        , (JobHandle[]) serialDescriptor.typeParameters.getValue()
                    )) {
                    boolean sameCount = descriptor.elementCount() == this.elementsCount;

                    if (sameCount) {
                        int i = 0;

                        // Elements are compared pairwise by index, and the first name or kind
                        // mismatch returns false, so the same elements in another order are
                        // unequal.
                        for (int count = this.elementsCount; i < count; ++i) {
                            String name1 = elementDescriptor(i).serialName();
                            String name2 = descriptor.elementDescriptor(i).serialName();

                            if (Checks.areEqual(name1, name2)) {
                                Object kind1 = elementDescriptor(i).kind();
                                Object kind2 = descriptor.elementDescriptor(i).kind();

                                if (Checks.areEqual(kind1, kind2)) {
                                    continue;
                                }
                            }
                            return false;
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = super.hashCode();

        // Derived only from the superclass hash, multiplied by 31.
        return 31 * hash;
    }
}
