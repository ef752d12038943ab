/*
 * Reads and writes a device parameter with packets instead of a file. onCreate turns two argument
 * byte arrays into lists. A save sends the prefix followed by the first setting's evaluated
 * values, and a load sends the prefix alone. Both go to the session found by that setting's
 * address, with a command byte parsed from its path. Each request cancels the running timer,
 * clears the other pending callback, and starts a poll timer that first fires after 2 s and then
 * every second; destroying the view cancels it.
 */
package unnamed;

import kotlin.collections.EmptyList;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Timer;

public final class PayloadParamsFragment extends ParameterFragment {
    /**
     * Shared by save and load polling; each new request replaces it.
     */
    public Timer saveTimer;
    public List payloadPrefix;
    /**
     * The chained assignment also sets payloadPrefix to the empty list before onCreate runs.
     */
    public List supportedVersions = payloadPrefix = EmptyList.INSTANCE;
    /**
     * After a request at most one of these two is set: refreshLater sets pendingTask, and
     * saveChanges sets pendingCallback.
     */
    public ExportCallbackApp pendingTask;
    public DispatchCallbackApp pendingCallback;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        byte[] byteArray;
        Bundle bundle2 = getArguments();
        if (bundle2 != null && (byteArray = bundle2.getByteArray("payloadPrefix")) != null) {
            // Copying means later changes to the bundle's array do not reach the list.
            byte[] copyOf = Arrays.copyOf(byteArray, byteArray.length);
            payloadPrefix = ByteConverters.toList(new ByteArrayWrapper(copyOf));
        } else {
            // With no arguments or no key, the prefix is empty and packets carry no prefix bytes.
            payloadPrefix = EmptyList.INSTANCE;
        }
        Bundle bundle3 = getArguments();
        List versions = EmptyList.INSTANCE;
        if (bundle3 != null) {
            byte[] byteArray2 = bundle3.getByteArray("supportedVersions");
            if (byteArray2 != null) {
                byte[] copyOf2 = Arrays.copyOf(byteArray2, byteArray2.length);
                versions = ByteConverters.toList(new ByteArrayWrapper(copyOf2));
            }
        }
        this.supportedVersions = versions;
    }

    @Override
    public final void onDestroyView() {
        // Stops any save or load polling once the view is gone.
        super.onDestroyView();
        Timer timer = this.saveTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void saveChanges() {
        List list = this.settings;
        if (list == null) {
            return;
        }
        this.saving = true;
        updateSaveButtonState();
        // Holds the settings list and this fragment; it is stored as pendingCallback only after
        // the old timer is cancelled.
        DispatchCallbackApp dispatchCallback = new DispatchCallbackApp(19, list, this);
        this.pendingTask = null;
        this.pendingCallback = null;
        Timer timer = this.saveTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.saveTimer = null;
        this.pendingCallback = dispatchCallback;
        List list2 = this.settings;
        if (list2 == null) {
            return;
        }
        // Only the first setting is sent, and an empty list stops here.
        ColumnType columnType = (ColumnType) ByteConverters.firstOrNull(list2);
        if (columnType == null) {
            return;
        }
        // The address value picks the session handle; without an address nothing is sent.
        TagBit tagBit = columnType.getType().address;
        if (tagBit == null) {
            return;
        }
        short s = tagBit.value;
        String str = columnType.getType().path;
        str.getClass();
        ByteValue byteValue = null;
        try {
            // The path must parse as a byte. Otherwise the NumberFormatException leaves byteValue
            // null and the method returns.
            byte b = AppUtils.parseByteOrThrow(str);
            byteValue = new ByteValue(b);
        } catch (NumberFormatException e) {
        }

        if (byteValue == null) {
            return;
        }
        byte b2 = ((ByteValue) byteValue).value;
        DeviceSession sessionByDevice = SessionState.instance.findEntryByHandle(s);
        if (sessionByDevice == null) {
            return;
        }
        // The packet is the prefix followed by the setting's values, for example prefix [1, 2] and
        // values [5] give [1, 2, 5].
        List packet = ByteConverters.plus((Collection) this.payloadPrefix, (Iterable) columnType.evaluate());
        sessionByDevice.packetSender.send(b2, packet, sessionByDevice.sessionAddress);

        Timer pollTimer = ChallengeDialogs.newTimer("savePacketParam");
        // SavePollTask first runs 2000 ms after sending and then every 1000 ms until the timer is
        // cancelled.
        pollTimer.schedule(new SavePollTask(this, columnType), 2000L, 1000L);
        this.saveTimer = pollTimer;
    }

    /** The packet parameters are read with a packet (see refreshLater), not as a file. */
    @Override
    public final void loadSettings() {
        refreshLater();
    }

    @Override
    public final void refreshLater() {
        // Follows the same steps as saveChanges but does not mark saving, and it sets pendingTask
        // instead of pendingCallback.
        ExportCallbackApp exportCallback = new ExportCallbackApp(9, this);
        this.pendingTask = null;
        this.pendingCallback = null;
        Timer timer = this.saveTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.saveTimer = null;
        this.pendingTask = exportCallback;
        List list = this.settings;
        if (list == null) {
            return;
        }
        ColumnType columnType = (ColumnType) ByteConverters.firstOrNull(list);
        if (columnType == null) {
            return;
        }
        TagBit tagBit = columnType.getType().address;
        if (tagBit == null) {
            return;
        }
        short s = tagBit.value;
        String str = columnType.getType().path;
        str.getClass();
        ByteValue byteValue = null;
        try {
            byte b = AppUtils.parseByteOrThrow(str);
            byteValue = new ByteValue(b);
        } catch (NumberFormatException e) {
        }

        if (byteValue == null) {
            return;
        }
        byte b2 = ((ByteValue) byteValue).value;
        DeviceSession sessionByDevice = SessionState.instance.findEntryByHandle(s);
        if (sessionByDevice == null) {
            return;
        }
        List list2 = this.payloadPrefix;
        list2.getClass();
        // Only the prefix is sent, with no setting values appended.
        sessionByDevice.packetSender.send(b2, list2, sessionByDevice.sessionAddress);

        Timer pollTimer = ChallengeDialogs.newTimer("loadPacketParam");
        // TimerTask2 polls on the same 2 s delay and 1 s period as a save.
        pollTimer.schedule(new TimerTask2(10, this), 2000L, 1000L);
        this.saveTimer = pollTimer;
    }
}
