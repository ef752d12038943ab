/*
 * Final view-drag subclass that only passes its host to the base constructor.
 */
package unnamed;

public final class ChildBuilder extends ViewDragBase {

    public ChildBuilder(DragHost host) {
        super(host);
    }
}
