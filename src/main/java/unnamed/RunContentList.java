/*
 * Adapts one kind of child element of a WordprocessingML run (CTRImpl) to a java.util.List, so
 * AbstractList's generic operations edit the run directly. kind picks the element array: 0 for cr
 * elements, 1 for drawings, 2 for pictures and any other value for text. Every method switches on
 * kind and calls the matching indexed accessor. Indices are therefore positions within that one
 * element array, not among all of the run's children.
 */
package unnamed;

import java.util.AbstractList;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDrawing;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTEmpty;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPicture;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTText;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRImpl;

public final class RunContentList extends AbstractList
{
    public final int kind;
    public final CTRImpl run;

    public RunContentList(final CTRImpl run, final int kind) {
        super();
        this.kind = kind;
        this.run = run;
    }

    @Override
    public final void add(final int n, final Object o) {
        switch (this.kind) {
            case 0: {
                this.run.insertNewCr(n).set((CTEmpty)o);
                return;
            }
            case 1: {
                this.run.insertNewDrawing(n).set((CTDrawing)o);
                return;
            }
            case 2: {
                this.run.insertNewPict(n).set((CTPicture)o);
                return;
            }
            // Any kind other than 0, 1 or 2 falls through to text elements.
            default: {
                this.run.insertNewT(n).set((CTText)o);
            }
        }
    }

    @Override
    public final Object get(final int n) {
        switch (this.kind) {
            case 0: {
                return this.run.getCrArray(n);
            }
            case 1: {
                return this.run.getDrawingArray(n);
            }
            case 2: {
                return this.run.getPictArray(n);
            }
            default: {
                return this.run.getTArray(n);
            }
        }
    }

    @Override
    public final Object remove(final int n) {
        switch (this.kind) {
            case 0: {
                final CTEmpty array4 = this.run.getCrArray(n);
                this.run.removeCr(n);
                return array4;
            }
            case 1: {
                final CTDrawing array3 = this.run.getDrawingArray(n);
                this.run.removeDrawing(n);
                return array3;
            }
            case 2: {
                final CTPicture array2 = this.run.getPictArray(n);
                this.run.removePict(n);
                return array2;
            }
            default: {
                final CTText array = this.run.getTArray(n);
                this.run.removeT(n);
                return array;
            }
        }
    }

    @Override
    public final Object set(final int n, final Object o) {
        switch (this.kind) {
            case 0: {
                final CTEmpty crArray = this.run.getCrArray(n);
                this.run.setCrArray(n, (CTEmpty)o);
                return crArray;
            }
            case 1: {
                final CTDrawing drawingArray = this.run.getDrawingArray(n);
                this.run.setDrawingArray(n, (CTDrawing)o);
                return drawingArray;
            }
            case 2: {
                final CTPicture pictArray = this.run.getPictArray(n);
                this.run.setPictArray(n, (CTPicture)o);
                return pictArray;
            }
            default: {
                final CTText tArray = this.run.getTArray(n);
                this.run.setTArray(n, (CTText)o);
                return tArray;
            }
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0: {
                return this.run.sizeOfCrArray();
            }
            case 1: {
                return this.run.sizeOfDrawingArray();
            }
            case 2: {
                return this.run.sizeOfPictArray();
            }
            default: {
                return this.run.sizeOfTArray();
            }
        }
    }
}
