/*
 * Reports the end of a settings load or save back to a SettingsFragment on the path that $callerId
 * selects. The load path hides the progress view, then either shows one error dialog built from
 * the result strings or reveals the settings and starts the fragment. The save path clears the
 * saving flag and splits the SettingsEntry results by whether error is set. It then broadcasts a
 * change notice if any successfully written entry has the path /sys/cust_info, and shows the
 * failed entries' messages.
 */
package unnamed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.dorrizo.PSD;

/**
 * Posted to run on the fragment once a load or save finishes; $callerId picks the load path (0) or
 * the save path (any other value), and results holds the error strings or the SettingsEntry entries
 * for that path.
 */
public final class SettingsLoadTask implements Runnable {
    public final int $callerId;
    public final SettingsFragment fragment;
    public final List results;

    public SettingsLoadTask(SettingsFragment fragment, List list, int callerId) {
        this.$callerId = callerId;
        this.fragment = fragment;
        this.results = list;
    }

    @Override
    public final void run() {
        switch (this.$callerId) {
            case 0:
                SettingsFragment fragment = this.fragment;
                ProgressStatusView progressStatusView = fragment.loadingProgressView;
                // An unassigned loadingProgressView ends in the exception from
                // Checks.throwUninitialized instead of a skipped hide.
                if (progressStatusView == null) {
                    Checks.throwUninitialized("loadingProgressView");
                    throw null;
                }
                progressStatusView.hide();
                // Any result string means the load failed; all of them are joined with spaces
                // after a fixed prefix into one dialog, and the scroll view is not shown.
                if (!this.results.isEmpty()) {
                    DialogHelper.showError(fragment, "", "Failed to load settings. " + CollectionUtils.joinToString(this.results, " ", null, null, null, 62));
                } else {
                    fragment.updateSaveButtonState();
                    // 0 is View.VISIBLE, so the loaded settings appear before dispatchStart runs.
                    fragment.getScrollView().setVisibility(0);
                    fragment.dispatchStart();
                }
                return;
            default:
                SettingsFragment fragment2 = this.fragment;
                // saving is cleared before updateSaveButtonState so that the button reflects the
                // finished save.
                fragment2.saving = false;
                fragment2.updateSaveButtonState();
                Iterable iterable = this.results;
                List fileName = new ArrayList();
                for (Object obj : iterable) {
                    if (((SettingsEntry) obj).error != null) {
                        fileName.add(obj);
                    }
                }
                List list = new ArrayList();
                for (Object obj2 : iterable) {
                    if (((SettingsEntry) obj2).error == null) {
                        list.add(obj2);
                    }
                }

                // look for a successfully written customer info file
                Iterator it = list.iterator();
                // i ends as the index of the first /sys/cust_info entry among the successful ones,
                // or -1 if there is none, and is used only as a yes-or-no test.
                int i = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    }
                    if (Checks.areEqual(((SettingsEntry) it.next()).file.path, "/sys/cust_info")) {
                        break;
                    }
                    i++;
                }
                if (i >= 0) {
                    PSD app = PSD.instance;
                    LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(AppContext.get());
                    Dispatcher dispatcher = Dispatchers.main;
                    // Sent through LocalBroadcastManager, so only receivers registered with it
                    // inside this app get the notice.
                    broadcasts.sendBroadcast(new Intent("kBroadcastCustInfoFileChanged"));
                }
                // Failures are reported after any broadcast, in one dialog whose text joins each
                // failed entry's error message with spaces.
                if (!fileName.isEmpty()) {
                    Iterable iterable2 = fileName;
                    ArrayList arrayList = new ArrayList();
                    for (Object obj4 : iterable2) {
                        arrayList.add(((SettingsEntry) obj4).error.message);
                    }
                    DialogHelper.showError(fragment2, null, CollectionUtils.joinToString(arrayList, " ", null, null, null, 62));
                }
                return;
        }
    }
}
