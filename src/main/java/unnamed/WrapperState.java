/*
 * Adds nothing to ViewDragBase; it only passes the drag configuration through.
 */
package unnamed;

public final class WrapperState extends ViewDragBase {
    public WrapperState(ViewDragConfig config) {
        super(config);
    }
}
