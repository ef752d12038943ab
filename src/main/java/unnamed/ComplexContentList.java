/*
 * Adapts six XMLBeans container types to java.util.List: kind 0 is the cells of a DrawingML table
 * row, 1 the styles of a table style list, 2 the rows of a wordprocessing table, 3 the paragraphs
 * of a table cell, 4 the paragraphs of a text body, and any other value a worksheet's conditional
 * formatting. Each of get, set, add, remove and size switches on kind, casts the owner to the
 * matching impl class and calls its generated array accessors. The list holds no elements of its
 * own, so every change goes straight into the XML tree. AbstractList builds iteration and
 * searching on top of get and size.
 */
package unnamed;

import java.util.AbstractList;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableCell;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableStyle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraph;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableRowImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextBodyImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTConditionalFormatting;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorksheetImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTP;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTcImpl;

/*
 * Exposes one repeated child element of the wrapped XML bean as a list;
 * the kind selects which bean type and element are meant.
 */
public final class ComplexContentList extends AbstractList {
    /**
     * Picks the element type for every method. It must match the runtime class of owner, or the
     * casts throw ClassCastException.
     */
    public final int kind;
    /**
     * The XML bean whose child elements are read and changed in place.
     */
    public final XmlComplexContentImpl owner;

    /**
     * Nothing here checks that n fits the owner's class; a mismatch only shows up on the first
     * list call.
     */
    public ComplexContentList(XmlComplexContentImpl xmlComplexContentImpl, int n) {
        this.kind = n;
        this.owner = xmlComplexContentImpl;
    }

    /**
     * Inserts at index n. The impl first creates a new empty child at that position, then copies
     * the given element's content into it with set. The stored node is therefore a fresh node, not
     * the passed object. For example, add(0, cell) on a row with cells [a, b] gives [copy of cell,
     * a, b].
     */
    @Override
    public final void add(int n, Object object) {
        int n2 = this.kind;
        XmlComplexContentImpl xmlComplexContentImpl = this.owner;
        switch (n2) {
            case 0: {
                CTTableCell cell = (CTTableCell) object;
                ((CTTableRowImpl) xmlComplexContentImpl).insertNewTc(n).set(cell);
                return;
            }
            case 1: {
                CTTableStyle style = (CTTableStyle) object;
                ((CTTableStyleListImpl) xmlComplexContentImpl).insertNewTblStyle(n).set(style);
                return;
            }
            case 2: {
                CTRow row = (CTRow) object;
                ((CTTblImpl) xmlComplexContentImpl).insertNewTr(n).set(row);
                return;
            }
            case 3: {
                CTP paragraph = (CTP) object;
                ((CTTcImpl) xmlComplexContentImpl).insertNewP(n).set(paragraph);
                return;
            }
            case 4: {
                CTTextParagraph paragraph = (CTTextParagraph) object;
                ((CTTextBodyImpl) xmlComplexContentImpl).insertNewP(n).set(paragraph);
                return;
            }
            // The default branch covers every kind other than 0 to 4, including negative values.
            default: {
                CTConditionalFormatting formatting = (CTConditionalFormatting) object;
                ((CTWorksheetImpl) xmlComplexContentImpl).insertNewConditionalFormatting(n).set(formatting);
                return;
            }
        }
    }

    /**
     * Returns the child at index n from the impl's typed array accessor for the selected kind.
     */
    @Override
    public final Object get(int n) {
        int n2 = this.kind;
        XmlComplexContentImpl xmlComplexContentImpl = this.owner;
        switch (n2) {
            case 0: {
                return ((CTTableRowImpl) xmlComplexContentImpl).getTcArray(n);
            }
            case 1: {
                return ((CTTableStyleListImpl) xmlComplexContentImpl).getTblStyleArray(n);
            }
            case 2: {
                return ((CTTblImpl) xmlComplexContentImpl).getTrArray(n);
            }
            case 3: {
                return ((CTTcImpl) xmlComplexContentImpl).getPArray(n);
            }
            case 4: {
                return ((CTTextBodyImpl) xmlComplexContentImpl).getPArray(n);
            }
            default: {
                return ((CTWorksheetImpl) xmlComplexContentImpl).getConditionalFormattingArray(n);
            }
        }
    }

    /**
     * Each branch reads the element before removing it, so it can be returned as List.remove
     * requires. The order matters because after removeX(n), index n refers to the next sibling.
     */
    @Override
    public final Object remove(int n) {
        int n2 = this.kind;
        XmlComplexContentImpl xmlComplexContentImpl = this.owner;
        switch (n2) {
            case 0: {
                CTTableRowImpl impl = (CTTableRowImpl) xmlComplexContentImpl;
                // For example, remove(1) on [a, b, c] returns b and leaves [a, c].
                CTTableCell removed = impl.getTcArray(n);
                impl.removeTc(n);
                return removed;
            }
            case 1: {
                CTTableStyleListImpl impl = (CTTableStyleListImpl) xmlComplexContentImpl;
                CTTableStyle removed = impl.getTblStyleArray(n);
                impl.removeTblStyle(n);
                return removed;
            }
            case 2: {
                CTTblImpl impl = (CTTblImpl) xmlComplexContentImpl;
                CTRow removed = impl.getTrArray(n);
                impl.removeTr(n);
                return removed;
            }
            case 3: {
                CTTcImpl impl = (CTTcImpl) xmlComplexContentImpl;
                CTP removed = impl.getPArray(n);
                impl.removeP(n);
                return removed;
            }
            case 4: {
                CTTextBodyImpl impl = (CTTextBodyImpl) xmlComplexContentImpl;
                CTTextParagraph removed = impl.getPArray(n);
                impl.removeP(n);
                return removed;
            }
            default: {
                CTWorksheetImpl impl = (CTWorksheetImpl) xmlComplexContentImpl;
                CTConditionalFormatting removed = impl.getConditionalFormattingArray(n);
                impl.removeConditionalFormatting(n);
                return removed;
            }
        }
    }

    /**
     * Reads the current element before replacing it, so the previous value can be returned as
     * List.set requires. setXArray(n, value) overwrites position n rather than inserting, so size
     * stays the same.
     */
    @Override
    public final Object set(int n, Object object) {
        int n2 = this.kind;
        XmlComplexContentImpl xmlComplexContentImpl = this.owner;
        switch (n2) {
            case 0: {
                CTTableCell cell = (CTTableCell) object;
                CTTableRowImpl impl = (CTTableRowImpl) xmlComplexContentImpl;
                CTTableCell previous = impl.getTcArray(n);
                impl.setTcArray(n, cell);
                return previous;
            }
            case 1: {
                CTTableStyle style = (CTTableStyle) object;
                CTTableStyleListImpl impl = (CTTableStyleListImpl) xmlComplexContentImpl;
                CTTableStyle previous = impl.getTblStyleArray(n);
                impl.setTblStyleArray(n, style);
                return previous;
            }
            case 2: {
                CTRow row = (CTRow) object;
                CTTblImpl impl = (CTTblImpl) xmlComplexContentImpl;
                CTRow previous = impl.getTrArray(n);
                impl.setTrArray(n, row);
                return previous;
            }
            case 3: {
                CTP paragraph = (CTP) object;
                CTTcImpl impl = (CTTcImpl) xmlComplexContentImpl;
                CTP previous = impl.getPArray(n);
                impl.setPArray(n, paragraph);
                return previous;
            }
            case 4: {
                CTTextParagraph paragraph = (CTTextParagraph) object;
                CTTextBodyImpl impl = (CTTextBodyImpl) xmlComplexContentImpl;
                CTTextParagraph previous = impl.getPArray(n);
                impl.setPArray(n, paragraph);
                return previous;
            }
            default: {
                CTConditionalFormatting formatting = (CTConditionalFormatting) object;
                CTWorksheetImpl impl = (CTWorksheetImpl) xmlComplexContentImpl;
                CTConditionalFormatting previous = impl.getConditionalFormattingArray(n);
                impl.setConditionalFormattingArray(n, formatting);
                return previous;
            }
        }
    }

    /**
     * Counts the owner's children on every call, so the list also reflects children added directly
     * on the bean.
     */
    @Override
    public final int size() {
        int n = this.kind;
        XmlComplexContentImpl xmlComplexContentImpl = this.owner;
        switch (n) {
            case 0: {
                return ((CTTableRowImpl) xmlComplexContentImpl).sizeOfTcArray();
            }
            case 1: {
                return ((CTTableStyleListImpl) xmlComplexContentImpl).sizeOfTblStyleArray();
            }
            case 2: {
                return ((CTTblImpl) xmlComplexContentImpl).sizeOfTrArray();
            }
            case 3: {
                return ((CTTcImpl) xmlComplexContentImpl).sizeOfPArray();
            }
            case 4: {
                return ((CTTextBodyImpl) xmlComplexContentImpl).sizeOfPArray();
            }
            default: {
                return ((CTWorksheetImpl) xmlComplexContentImpl).sizeOfConditionalFormattingArray();
            }
        }
    }
}
