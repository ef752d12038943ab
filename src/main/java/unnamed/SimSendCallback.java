/*
 * Continues the SIM setup after a step reports back with a text and a result code. It stores the
 * chosen number on the activity's result and refreshes the UI on the UI thread. For result 1 it
 * schedules a status runnable on the main thread after 3 seconds. For any other or a null result
 * it sends a packet built from the product line and the returned text, then starts a status check
 * at once.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;

import se.dorrizo.SetSimActivity;

public final class SimSendCallback implements Function2 {
    public final SetSimActivity activity;
    public final SimSettings params;
    public final DeviceSession sender;

    public SimSendCallback(SetSimActivity setSimActivity, SimSettings params, DeviceSession deviceSession) {
        this.activity = setSimActivity;
        this.params = params;
        this.sender = deviceSession;
    }

    @Override
    public final Object invoke(Object str, Object i) {
        final String str2 = (String) str;
        Integer res = (Integer) i;
        final SetSimActivity setSimActivity = this.activity;
        setSimActivity.simResult.phone = params.number;
        setSimActivity.runOnUiThread(new SimUiRunnable(setSimActivity, 3));

        if (res != null && res == 1) {
            new Handler(Looper.getMainLooper()).postDelayed(new SimStatusRunnable(0, setSimActivity, str2), 3000L);
        } else {
            // Packet layout: byte 6 (send an SMS), the number the SMS goes to, 0, then its text
            // "LL+1#<type>#<str2>#", then 0.
            ArrayList entryList = ListFactory.newList(new ByteValue[]{new ByteValue((byte) 6)});
            entryList.addAll((Collection) AppUtils.toByteValueList("+15555550100"));
            entryList.add(new ByteValue((byte) 0));
            // Product line ordinal 0 gives CI, 2 gives TL, 4 gives ST and any other ordinal gives
            // an empty field; with ordinal 2 and text abc the message is LL+1#TL#abc#.
            int ordinal = AppConfig.productLine.ordinal();
            entryList.addAll((Collection) AppUtils.toByteValueList("LL+1#"
                    + (ordinal != 0 ? ordinal != 2 ? ordinal != 4 ? "" : "ST" : "TL" : "CI") + "#" + str2 + "#"));
            entryList.add(new ByteValue((byte) 0));

            sender.sendPacket((byte) -14, entryList);
            setSimActivity.checkStatus(0, str2);
        }

        return Unit.INSTANCE;
    }
}
