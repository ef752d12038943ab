/*
 * For kind 0, q detaches the end icon: it clears endIconListener, removes endIconView's long-click
 * listener and passes null to DefaultSettings.applyDelegate for that view; every other kind does
 * nothing.
 */
package unnamed;

public final class EndIconCleanup extends fh0 {
    public final int kind;

    public EndIconCleanup(EndIconHost endIconHost, int i) {
        super(endIconHost);
        this.kind = i;
    }

    @Override
    public void q() {
        switch (this.kind) {
            case 0:
                this.b.endIconListener = null;
                this.b.endIconView.setOnLongClickListener(null);
                DefaultSettings.applyDelegate(this.b.endIconView, null);
                return;
            default:
                return;
        }
    }
}
