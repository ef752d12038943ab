/*
 * Passes a value or an error to a completer's future and, once the future accepts it, drops its
 * references. finalize fails a still-pending future when the handle is collected, and sets the
 * future field to null if no result was ever given.
 */
package unnamed;

public final class CompleterHandle {
    public Object tag;
    public FlowSource completer;
    public FutureBase future;
    public boolean completed;

    public final void setValue(Object value) {
        // completed is set even when the future refuses the value; the fields are cleared only
        // when set returns true.
        this.completed = true;
        FlowSource completer = this.completer;
        if (completer != null && completer.future.set(value)) {
            this.tag = null;
            this.completer = null;
            this.future = null;
        }
    }

    public final void setException(Throwable error) {
        this.completed = true;
        FlowSource completer = this.completer;
        if (completer != null && completer.future.setException(error)) {
            this.tag = null;
            this.completer = null;
            this.future = null;
        }
    }

    @Override
    public final void finalize() {
        FlowSource completer = this.completer;
        if (completer != null) {
            InternalFuture future = completer.future;
            if (!future.isDone()) {
                future.setException(new FutureException(
                        "The completer object was garbage collected - this future would otherwise never complete. The tag was: "
                                + this.tag, 2));
            }
        }

        // Checked apart from the completer, so the future field is set to null only when neither
        // setValue nor setException ever ran.
        if (!this.completed) {
            InternalFuture cancellation = this.future;
            if (cancellation != null) {
                cancellation.set(null);
            }
        }
    }
}
