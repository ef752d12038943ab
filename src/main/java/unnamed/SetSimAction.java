/*
 * An ActionCallback that reads the cached ETS status of the phone session when invoked. It then
 * either posts the failure step or passes the ICCID and status code to a SimSendCallback built
 * with the phone number.
 */
package unnamed;

import kotlin.Unit;

import se.dorrizo.SetSimActivity;

/**
 * Kind 0: the end action of the SIM screen's progress fade-in (PhoneDetectionRunnable's default
 * step), i.e. the start of the phone number detection. It takes the emergency phone's (DIEM) last
 * ETS status (the 0xF2 [0] poll the lift and add screens keep sending): its SIM's ICCID and whether the
 * phone knows its own number, and hands them to SimSendCallback, which either polls the server at
 * once (number known) or has the phone send the registration SMS first. Without a phone, a status
 * or an ICCID the detection can't start (PhoneDetectionRunnable 2).
 */
public final class SetSimAction implements ActionCallback {
    public final SetSimActivity activity;
    public final int kind;

    public SetSimAction(SetSimActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        SetSimActivity activity = this.activity;
        // The phone session is found by name; a missing session and a missing status both end in
        // the same failure branch below.
        DeviceSession phone = SessionState.INSTANCE.findEntryByName("DIEM");
        EtsStatus status = phone != null ? (EtsStatus) phone.dataByType.get(DataKind.ETSStatus) : null;
        // An empty ICCID counts as missing. The progress view is hidden before the failure step is
        // posted to the UI thread.
        if (status == null || status.iccid == null || status.iccid.isEmpty()) {
            activity.getProgressView().hide();
            activity.runOnUiThread(new PhoneDetectionRunnable(activity, 2));
            return Unit.INSTANCE;
        }
        // A null phone number is passed on as an empty string, so SimSettings always receives a
        // non-null value.
        String number = status.phoneNumber != null ? status.phoneNumber : "";
        // The status code is boxed and passed, together with the ICCID, as the callback's two
        // arguments.
        new SimSendCallback(activity, new SimSettings(number), phone).invoke(status.iccid, Integer.valueOf(status.status));
        return Unit.INSTANCE;
    }
}
