/*
 * Collects ints into a growable buffer whose first size slots are in use; build copies only those
 * slots into an IntArrayWrapper.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayBuilder extends PrimitiveArrayBuilder {
	public int[] elements;
	public int size;

	@Override
	public final Object build() {
		final int[] array = Arrays.copyOf(this.elements, this.size);
		return new IntArrayWrapper(array);
	}

	@Override
	public final void ensureCapacity(final int n) {
		final int[] elements = this.elements;
		if (elements.length < n) {
			// The new length is the larger of n and double the old length: length 4 with n 5 gives
			// 8.
			final int doubled = elements.length * 2;
			final int[] array = Arrays.copyOf(elements, n < doubled ? doubled : n);
			this.elements = array;
		}
	}

	@Override
	public final int getSize() {
		return this.size;
	}
}
