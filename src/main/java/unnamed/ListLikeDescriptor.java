/*
 * Describes a serial type whose kind is fixed at TaggedInt.DEFAULT, with element descriptors built
 * lazily on first lookup. Equality and hashing rest on the serial name and the element names.
 */
package unnamed;

public final class ListLikeDescriptor extends GeneratedDescriptor {
    public final TaggedInt kind = TaggedInt.DEFAULT;
    /**
     * Filled on the first getValue by a DispatchTask given the element count and serial name;
     * getNestedType casts the result to JobHandle[].
     */
    public final LazyValue elementDescriptors;

    public ListLikeDescriptor(String serialName, int elementsCount) {
        super(serialName, null, elementsCount);
        DispatchTask initializer = new DispatchTask(elementsCount, serialName, this);
        this.elementDescriptors = new LazyValue(initializer);
    }

    @Override
    public final Checks getFieldType() {
        return this.kind;
    }

    @Override
    public final JobHandle getNestedType(int index) {
        // An index outside the built array throws ArrayIndexOutOfBoundsException.
        return ((JobHandle[])this.elementDescriptors.getValue())[index];
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other != null && other instanceof JobHandle) {
                JobHandle that = (JobHandle)other;
                // Matches any JobHandle, not just this class, whose kind is DEFAULT, whose name
                // equals serialName and whose element names compare equal.
                if (that.getFieldType() == TaggedInt.DEFAULT && serialName.equals(that.getName()) && Checks.areEqual(Preconditions2.elementNames(this), Preconditions2.elementNames(that))) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int nameHash = this.serialName.hashCode();
        ValueIterator names = new ValueIterator(this);
        int elementsHash = 1;
        while (names.hasNext()) {
            String name = (String) names.next();
            // List-style hash: for names a and b, elementsHash is (31 + hash(a)) * 31 + hash(b),
            // with null names counting as 0.
            elementsHash = elementsHash * 31 + (name != null ? name.hashCode() : 0);
        }

        return nameHash * 31 + elementsHash;
    }

    @Override
    public final String toString() {
        return CollectionUtils.joinToString(new SequenceIterable(2, this), ", ", this.serialName.concat("("), ")", null, 56);
    }
}
