/*
 * Reads text from the wrapped DragHost's message, which must be a TextMessage.
 */
package unnamed;

public final class ProtoStringAccessor
extends ViewDragBase {
    public ProtoStringAccessor(DragHost dragHost) {
        super(dragHost);
    }

    public final String getDisplayText() {
        return ((TextMessage) this.message).getText();
    }
}
