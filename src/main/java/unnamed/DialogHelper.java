/*
 * Uses the fragment's activity as the context. A BaseActivity gets its own OK dialog, with an
 * empty title passed as null. Any other activity gets a plain platform AlertDialog with the title
 * as given and an OK button that only dismisses it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

/** Shows an error from a fragment in an OK dialog of its activity (nothing once it is detached). */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static void showError(Fragment fragment, String title, String message) {
        Context context = fragment.getActivity();
        if (context == null) {
            return;
        }
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showOkDialog(null, title == null || title.length() == 0 ? null : title, message);
            return;
        }
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }
}
