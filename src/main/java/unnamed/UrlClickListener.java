/*
 * Click handler on the update screen that opens an update asset's link in a browser through an
 * ACTION_VIEW intent; variant 0 uses the alternate URL and any other variant the main URL.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import se.dorrizo.UpdateActivityTransparent;

public final class UrlClickListener implements View.OnClickListener {
    public final int variant;
    public final UpdateActivityTransparent activity;
    public final UpdateAsset updateAsset;

    public UrlClickListener(UpdateActivityTransparent activity, UpdateAsset updateAsset, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.updateAsset = updateAsset;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        // Stays an empty string when the asset or its chosen URL is null, so Uri.parse is never
        // handed null.
        String url = "";
        UpdateAsset updateAsset = this.updateAsset;
        Context context = this.activity;
        switch (i) {
            case 0:
                if (updateAsset != null) {
                    String alternateUrl = updateAsset.alternateUrl;
                    if (alternateUrl != null) {
                        url = alternateUrl;
                    }
                }
                try {
                    // Launching from the activity's own context needs no new-task flag.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    return;
                } catch (ActivityNotFoundException unused) {
                    // When no app handles the intent, a short toast (0 is LENGTH_SHORT) shows the
                    // message with the attempted URL appended; nothing is retried.
                    Toast.makeText(context, "Browser application not found. Install browser and try again, please. - ".concat(url), 0).show();
                    return;
                }
            default:
                if (updateAsset != null) {
                    String assetUrl = updateAsset.url;
                    if (assetUrl != null) {
                        url = assetUrl;
                    }
                }
                // Same launch and failure handling as variant 0, applied to the main URL.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    return;
                } catch (ActivityNotFoundException unused2) {
                    Toast.makeText(context, "Browser application not found. Install browser and try again, please. - ".concat(url), 0).show();
                    return;
                }
        }
    }
}
