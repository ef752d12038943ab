/*
 * A logger that does nothing: log discards its input, and self and withCause return this same
 * instance.
 */
package unnamed;

public final class EmptyResult implements LogProvider, LogApi {
    @Override
    public final LogApi self() {
        return this;
    }

    @Override
    public final void log(String msg, Object[] args) {

    }

    @Override
    public final LogApi withCause(Throwable cause) {
        return this;
    }
}
