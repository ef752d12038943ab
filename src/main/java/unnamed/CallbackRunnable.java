/*
 * Carries a position and a ParameterEditConfig to deliver later. When run, it passes both to the
 * owner's ExportCallback if one is set at that moment, and otherwise does nothing.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final CallbackHost owner;
    public final int position;
    public final ParameterEditConfig item;

    public CallbackRunnable(CallbackHost callbackHost, int i, ParameterEditConfig item1, int kind) {
        this.kind = kind;
        this.owner = callbackHost;
        this.position = i;
        this.item = item1;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ParameterEditConfig parameterEditConfig = this.item;
        int i2 = this.position;
        CallbackHost callbackHost = this.owner;
        // Both branches do the same thing, so kind does not change behavior. The callback is read
        // at run time, so a callback cleared after posting is skipped.
        switch (i) {
            case 0:
                ExportCallback exportCallback = callbackHost.callback;
                if (exportCallback != null) {
                    exportCallback.invoke(i2, parameterEditConfig);
                    return;
                }
                return;
            default:
                ExportCallback exportCallback2 = callbackHost.callback;
                if (exportCallback2 != null) {
                    exportCallback2.invoke(i2, parameterEditConfig);
                    return;
                }
                return;
        }
    }
}
