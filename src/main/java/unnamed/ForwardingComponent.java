/*
 * Concrete ViewDragBase that only passes its DragHost to the superclass constructor.
 */
package unnamed;

public final class ForwardingComponent extends ViewDragBase {
    public ForwardingComponent(DragHost host) {
        super(host);
    }
}
