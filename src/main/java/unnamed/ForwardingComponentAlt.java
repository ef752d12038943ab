/*
 * Second concrete ViewDragBase that just forwards its DragHost to the superclass.
 */
package unnamed;

public final class ForwardingComponentAlt extends ViewDragBase {
    public ForwardingComponentAlt(DragHost host) {
        super(host);
    }
}
