/*
 * Wraps another key listener so that delete and forward-delete keys are first offered to
 * SpanDeleter, which reports whether it handled the keypress itself; every other call and every
 * unhandled key goes straight to the wrapped listener.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class MetaKeyDelegatingListener implements KeyListener {
    public final KeyListener delegate;

    public MetaKeyDelegatingListener(KeyListener keyListener) {
        this.delegate = keyListener;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int i) {
        delegate.clearMetaKeyState(view, editable, i);
    }

    @Override
    public final int getInputType() {
        return delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        boolean z;
        // 67 = delete, 112 = forward delete
        if (i != 67 ? (i != 112 ? false : SpanDeleter.delete(editable, keyEvent, true)) : SpanDeleter.delete(editable, keyEvent, false)) {
            // When SpanDeleter handled the key, meta key states are updated as after a normal
            // keypress and true is returned without calling the delegate, since the || below
            // short-circuits.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            z = true;
        } else {
            z = false;
        }
        return z || delegate.onKeyDown(view, editable, i, keyEvent);
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return delegate.onKeyUp(view, editable, i, keyEvent);
    }
}
