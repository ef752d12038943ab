/*
 * Concrete ViewDragBase with no behaviour of its own, built around a DragHost.
 */
package unnamed;

public final class ProtoSubclass extends ViewDragBase {
    public ProtoSubclass(DragHost host) {
        super(host);
    }
}
