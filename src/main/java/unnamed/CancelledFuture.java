/*
 * Future that cancels itself on construction; the shared instance is null when disabled.
 */
package unnamed;

public final class CancelledFuture extends BaseFuture {
    public static final CancelledFuture CANCELLED = BuildConfig.DISABLED
            ? null
            : new CancelledFuture();

    public CancelledFuture() {
        cancel(false);
    }
}
