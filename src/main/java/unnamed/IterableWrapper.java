/*
 * Turns one of three sources into an ItemSequence, chosen by kind. Kind 0 asks a stored Iterable
 * for a new iterator, kind 1 hands back the stored Iterator itself, and any other kind walks a
 * String with LineIterator.
 */
package unnamed;

import java.util.Iterator;

public final class IterableWrapper implements ItemSequence {
    public final int kind;
    public final Object source;

    public IterableWrapper(int i1, Object object) {
         this.kind = i1;
         this.source = object;
        }

    @Override
    public final Iterator iterator() {
		Object localObjectRef;
        switch (this.kind) {
            case 0:
                Iterable iterable = (Iterable)this.source;
                return iterable.iterator();
            // The same Iterator object comes back on every call, so items that were consumed once
            // are not seen again.
            case 1:
                localObjectRef = this.source;
                return (Iterator)localObjectRef;
            default:
                String str = (String) this.source;
           		return new LineIterator(str);
        }
    }
}
