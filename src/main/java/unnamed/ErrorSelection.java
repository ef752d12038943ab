/*
 * Pairs a sub-error's descriptor with the case value of its parent error, so both travel as one
 * serializable value.
 */
package unnamed;

import java.io.Serializable;

/**
 * A sub-error: the case list it belongs to (errNo, the error's case value) and its descriptor
 * in that list.
 */
public final class ErrorSelection implements Serializable {
    public final int errNo;
    public final ErrorDescriptor descriptor;

    public ErrorSelection(int errNo, ErrorDescriptor descriptor) {
        this.errNo = errNo;
        this.descriptor = descriptor;
    }
}
