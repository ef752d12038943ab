package unnamed;

import android.view.View;

import se.dorrizo.BTConnectView;

public final class BTConnectClickListener implements View.OnClickListener {
    public final int kind;
    public final BTConnectView connectView;

    public BTConnectClickListener(BTConnectView bTConnectView, int kind) {
        this.kind = kind;
        this.connectView = bTConnectView;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        BTConnectView connectView = this.connectView;
        // Kind 0 opens or closes the guide; any other kind hides the view with GONE, which also
        // frees its layout space.
        switch (kind) {
            case 0:
                BTConnectView.toggleGuide(connectView);
                return;
            default:
                connectView.setVisibility(View.GONE);
                return;
        }
    }
}
