/*
 * Hosts an ElevatorTagFragment in its container and passes each received packet's command byte and
 * data list to a TagSignalRunnable on the UI thread.
 */
package se.dorrizo;

import android.os.Bundle;

import java.util.List;

import unnamed.TagSignalRunnable;
import unnamed.ElevatorTagFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import unnamed.FragmentHostActivity;

public final class TagConfigActivity extends FragmentHostActivity {
    public static final int INITIAL_TAG_INDEX = 0;

    public TagConfigActivity() {
    }

    @Override
    public final void onPacketReceived(byte b, List list, short s) {
        list.getClass();
        // Packets arrive off the UI thread, so the runnable is posted with runOnUiThread.
        runOnUiThread(new TagSignalRunnable(b, list, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container id given here is the same one the transaction below fills.
        setContainer(2131296679);

        FragmentManager manager = getSupportFragmentManager();
        manager.getClass();

        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes any fragment already in the container; hostedFragment keeps a reference
        // to the new one.
        transaction.replace(2131296679, hostedFragment = new ElevatorTagFragment(), null);
        transaction.commit();
    }
}
