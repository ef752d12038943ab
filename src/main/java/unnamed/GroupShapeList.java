/*
 * Presents one kind of child of a PresentationML group shape as a mutable java.util.List, so
 * callers can read and edit those children by index. Every operation switches on kind: 0 means
 * connectors, 1 graphic frames, 2 nested group shapes, and any other value plain shapes. Each read
 * and write goes straight to the XMLBeans group object, so the list is a live view with no storage
 * of its own.
 */
package unnamed;

import java.util.AbstractList;

import org.openxmlformats.schemas.presentationml.x2006.main.CTConnector;
import org.openxmlformats.schemas.presentationml.x2006.main.CTGraphicalObjectFrame;
import org.openxmlformats.schemas.presentationml.x2006.main.CTGroupShape;
import org.openxmlformats.schemas.presentationml.x2006.main.CTShape;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTGroupShapeImpl;

public final class GroupShapeList extends AbstractList {
    public final CTGroupShapeImpl group;
    /**
     * Fixed at construction; it picks the child array that every method works on.
     */
    public final int kind;

    public GroupShapeList(CTGroupShapeImpl group, int kind) {
        this.kind = kind;
        this.group = group;
    }

    /**
     * Fetches the element before removing it, so the removed value can be returned as List.remove
     * requires.
     */
    public Object remove(int index) {
        switch(this.kind) {
            case 0:
                CTConnector connector = this.group.getCxnSpArray(index);
                this.group.removeCxnSp(index);
                return connector;
            case 1:
                CTGraphicalObjectFrame frame = this.group.getGraphicFrameArray(index);
                this.group.removeGraphicFrame(index);
                return frame;
            case 2:
                CTGroupShape groupShape = this.group.getGrpSpArray(index);
                this.group.removeGrpSp(index);
                return groupShape;
            default:
                CTShape shape = this.group.getSpArray(index);
                this.group.removeSp(index);
                return shape;
        }
    }

    /**
     * Returns the previous element, per the List.set contract. An element of the wrong type for
     * this kind throws ClassCastException.
     */
    public Object set(int index, Object element) {
        switch(this.kind) {
            case 0:
                CTConnector connector = this.group.getCxnSpArray(index);
                this.group.setCxnSpArray(index, (CTConnector)element);
                return connector;
            case 1:
                CTGraphicalObjectFrame frame = this.group.getGraphicFrameArray(index);
                this.group.setGraphicFrameArray(index, (CTGraphicalObjectFrame)element);
                return frame;
            case 2:
                CTGroupShape groupShape = this.group.getGrpSpArray(index);
                this.group.setGrpSpArray(index, (CTGroupShape)element);
                return groupShape;
            default:
                CTShape shape = this.group.getSpArray(index);
                this.group.setSpArray(index, (CTShape)element);
                return shape;
        }
    }

    /**
     * Inserts a new empty child at index, then sets its content from element through
     * XmlObject.set.
     */
    public void add(int index, Object element) {
        switch(this.kind) {
            case 0:
                this.group.insertNewCxnSp(index).set((CTConnector)element);
                break;
            case 1:
                this.group.insertNewGraphicFrame(index).set((CTGraphicalObjectFrame)element);
                break;
            case 2:
                this.group.insertNewGrpSp(index).set((CTGroupShape)element);
                break;
            default:
                this.group.insertNewSp(index).set((CTShape)element);
        }

    }

    /**
     * AbstractList builds iteration, contains and indexOf on this method and size.
     */
    public Object get(int index) {
        switch(this.kind) {
            case 0:
                return this.group.getCxnSpArray(index);
            case 1:
                return this.group.getGraphicFrameArray(index);
            case 2:
                return this.group.getGrpSpArray(index);
            default:
                return this.group.getSpArray(index);
        }
    }

    /**
     * Must count the same array that get reads, or iterators from AbstractList would run past its
     * end.
     */
    public int size() {
        switch(this.kind) {
            case 0:
                return this.group.sizeOfCxnSpArray();
            case 1:
                return this.group.sizeOfGraphicFrameArray();
            case 2:
                return this.group.sizeOfGrpSpArray();
            default:
                return this.group.sizeOfSpArray();
        }
    }
}
