/*
 * Zero-argument lambda that returns the store, extras or factory of the content screen's parent,
 * chosen by the mode fixed at construction.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

public final class ContentSourceGetter extends Lambda implements ActionCallback {
    public final ContentScreen source;
    public final int mode;

    public ContentSourceGetter(ContentScreen source, int mode) {
        // Arity 0 matches the argument-less invoke.
        super(0);
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        ContentScreen host = this.source;
        // Mode 0 gives the store, 1 the extras, and any other value, e.g. 2 or -1, the factory.
        switch (this.mode) {
            case 0:
                return host.requireParent().getStore();
            case 1:
                return host.requireParent().getExtras();
            default:
                return host.requireParent().getFactory();
        }
    }
}
