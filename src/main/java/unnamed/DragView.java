/*
 * Concrete ViewDragBase bound to the DragHost passed at construction, adding no behavior of its
 * own.
 */
package unnamed;

public final class DragView extends ViewDragBase {
    public DragView(DragHost tc) {
        super(tc);
    }
}
