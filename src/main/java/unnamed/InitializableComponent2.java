/*
 * Component with a one-shot initialize step: construction bumps the host's pending count, and
 * initialize counts the host's initCount and sets initialized only when doInitialize returns
 * false.
 */
package unnamed;

public abstract class InitializableComponent2 extends BaseComponent {
    public boolean initialized;

    public InitializableComponent2(HostContext host) {
        super(host);
        ((HostContext) this.host).pending++;
    }

    public final void checkInitialized() {
        if (this.initialized) {
            return;
        }
        Util.fail("Not initialized");
    }

    public final void initialize() {
        if (!this.initialized) {
            // When doInitialize returns true the flag stays false, so initialize may be called
            // again.
            if (!this.doInitialize()) {
                ((HostContext) this.host).initCount.incrementAndGet();
                this.initialized = true;
            }
            return;
        }
        Util.fail("Can't initialize twice");
    }

    public abstract boolean doInitialize();
}
