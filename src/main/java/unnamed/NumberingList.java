/*
 * Presents one of the two arrays inside a numbering element as a mutable java.util.List. Each
 * operation switches on kind and calls the matching XMLBeans array method, either for abstract
 * numbering definitions or for numbering instances. AbstractList builds iteration, indexOf and
 * bulk operations on top of these five methods, so all of them read and write the XML element
 * directly.
 */
package unnamed;

import java.util.AbstractList;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTAbstractNum;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTNum;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTNumberingImpl;

// Kind 0 views the abstract numbering definitions, any other kind the numbering instances.
public final class NumberingList extends AbstractList {
    /**
     * The backing XML element; the list keeps no copy, so every size, get or change reflects its
     * current children.
     */
    public final CTNumberingImpl numbering;
    /**
     * Set once by the constructor, so a given instance always works on the same array.
     */
    public final int kind;

    @Override
    public final void add(int index, Object element) {
        switch (this.kind) {
            case 0:
                CTAbstractNum ctAbstractNum = (CTAbstractNum) element;
                // Inserts a new empty child at the index, then copies the given element's content
                // into it with XmlObject.set. The stored node is that new child, not the object
                // passed in.
                this.numbering.insertNewAbstractNum(index).set(ctAbstractNum);
                return;
            default:
                CTNum ctNum = (CTNum) element;
                this.numbering.insertNewNum(index).set(ctNum);
                return;
        }
    }

    @Override
    public final Object get(int i) {
        switch (kind) {
            case 0:
                // Returns the live child element, so edits to it change the document.
                return this.numbering.getAbstractNumArray(i);
            default:
                return this.numbering.getNumArray(i);
        }
    }

    @Override
    public final Object remove(int index) {
        switch (kind) {
            case 0:
                // The old element is read before removal so it can be returned, as the List
                // contract requires.
                CTAbstractNum abstractNumArray = this.numbering.getAbstractNumArray(index);
                this.numbering.removeAbstractNum(index);
                return abstractNumArray;
            default:
                CTNum numArray = this.numbering.getNumArray(index);
                this.numbering.removeNum(index);
                return numArray;
        }
    }

    @Override
    public final Object set(int index, Object element) {
        switch (kind) {
            case 0:
                CTAbstractNum ctAbstractNum = (CTAbstractNum) element;
                // Reads the current element before replacing it, because set must return the
                // previous value.
                CTAbstractNum abstractNumArray = this.numbering.getAbstractNumArray(index);
                this.numbering.setAbstractNumArray(index, ctAbstractNum);
                return abstractNumArray;
            default:
                CTNum ctNum = (CTNum) element;
                CTNum numArray = this.numbering.getNumArray(index);
                this.numbering.setNumArray(index, ctNum);
                return numArray;
        }
    }

    @Override
    public final int size() {
        // AbstractList's iterator uses this size, so it must match whichever array get reads.
        switch (kind) {
            case 0:
                return this.numbering.sizeOfAbstractNumArray();
            default:
                return this.numbering.sizeOfNumArray();
        }
    }

    /**
     * The column argument becomes the backing element; kind 0 selects abstract definitions.
     */
    public NumberingList(CTNumberingImpl column, int kind) {
        this.kind = kind;
        this.numbering = column;
    }
}
