/*
 * Builds a fixed catalogue of lift log-analysis texts: a two-item high-current list as a field
 * initialiser and, in the constructor, a list of twelve error entries. Each AnalysisItem carries
 * two integers, a user-facing explanation and an optional integer list, and each AnalysisEntry
 * pairs one item with an optional second value. Texts that name hardware get the name from
 * AppUtils2.describeDeviceModel while the constructor runs, so they reflect whatever that call
 * returns at that moment. Both lists are public and final and are filled once per view instance.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import unnamed.AnalysisEntry;
import unnamed.AnalysisItem;
import unnamed.AppConfig;
import unnamed.AppUtils2;
import unnamed.LogAnalysisLayoutBase;
import unnamed.BuilderUtil;
import unnamed.ByteConverters;
import unnamed.ListFactory;
import unnamed.StringFormat;
import unnamed.TextBuilder;

public final class LogAnalysisView extends LogAnalysisLayoutBase {
    /**
     * The two items differ only in their first integer (4 and 2); both have 16 as the second
     * value, the same explanation and a null list.
     */
    public final List<AnalysisItem> highCurrentErrors = ListFactory.listOf(new AnalysisItem[]{new AnalysisItem(4, 16,
            "Too high current was detected.\n\nPossible causes:\n- short circuit\u2014\n" +
            "- incorrectly connected units\n- voltage spike from power supply\n- lightning strike\n\n" +
            "Visually check the circuit boards for burn marks etc and test the general functionality of the lift.", (List) null),
            new AnalysisItem(2, 16,
            "Too high current was detected.\n\nPossible causes:\n- short circuit\u2014\n" +
            "- incorrectly connected units\n- voltage spike from power supply\n- lightning strike\n\n" +
            "Visually check the circuit boards for burn marks etc and test the general functionality of the lift.", (List) null)});
    /**
     * Assigned once, as the constructor's last step, with the entries in the order built below.
     */
    public final List<AnalysisEntry> errorEntries;

    public LogAnalysisView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Every entry built here passes null as its second argument except platformSafetyEntry,
        // which passes 2.
        AnalysisEntry resetInitiatedEntry = new AnalysisEntry(new AnalysisItem(39, 24, "A reset was initiated but not completed. Try again.", (List) null), null);

        char[] cArr = AppUtils2.hexDigits;
        Integer firstCode = 0;

        // StringFormat.concat splices the CIDP name between the literal parts, so the sentence
        // reads "...on the top floor or via <name>)." followed by the causes.
        String shaftAboveText = StringFormat.concat("A shaft break-in above the cabin triggered an error which " +
                "was later reset. To return to normal mode, move the lift to the top floor " +
                "(by pressing the call button on the top floor or via ",
                AppUtils2.describeDeviceModel("CIDP", (byte) 0, (byte) 0),
                ").\n\nShaft break-in" +
                " should not occur during normal operation.\n\nPossible causes are: \n- the lift is being " + "serviced\n- " +
                "poor electrical connection\n- a door is forced open");
        AnalysisEntry shaftAboveEntry = new AnalysisEntry(new AnalysisItem(16, 24, shaftAboveText, (List) null), null);

        // Same layout as the shaft-above text, but it points to the bottom floor and has its own
        // first integer, 15 instead of 16.
        String shaftBelowText = StringFormat.concat("A shaft break-in below the cabin or platform triggered an error which " +
                "was later reset. To return to normal mode, move the lift to the bottom floor " +
                "(by pressing the call button on the bottom floor or via ",
                AppUtils2.describeDeviceModel("CIDP", (byte) 0, (byte) 0),
                ").\n\nShaft break in should " +
                "not occur during normal operation.\n\nPossible causes are:\n- the lift is being serviced\n- " +
                "poor electrical connection\n- a door is forced open");
        AnalysisEntry shaftBelowEntry = new AnalysisEntry(new AnalysisItem(15, 24, shaftBelowText, (List) null), null);
        AnalysisEntry doorOpenEntry = new AnalysisEntry(new AnalysisItem(17, 24, "Door open detected when lift was NOT present" +
                " at that floor. This should not occur during normal operation.\n\n" +
                "Possible causes are:\n- poorly adjusted door or door contact\n- poor " +
                "electrical connection", (List) null), null);
        AnalysisEntry doorUnlockEntry = new AnalysisEntry(new AnalysisItem(18, 24, "Door unlock detected when lift was NOT present on " +
                "that floor. This should not occur during normal operation.\n\nPossible causes " +
                "are:\n- a technician opens a door\n- poor electrical connection", (List) null), null);
        AnalysisEntry resetStartedEntry = new AnalysisEntry(new AnalysisItem(19, 24, "A reset was started but not completed. Try again.", (List) null), null);
        AnalysisEntry communicationLostEntry = new AnalysisEntry(new AnalysisItem(20, 24, "This can happen when the communication with one or more CiIO is lost.\n\nPossible causes are:\n- the lift is being serviced\n- " +
                "poor electrical connection", (List) null), null);

        // ioName and ioName2 come from identical calls; the node-count text names the IO device
        // twice and the configured device type once.
        String ioName = AppUtils2.describeDeviceModel("CIIO", (byte) 0, (byte) 0);
        // AppConfig.deviceType is turned into a String by ByteConverters before the lookup, so
        // this text names the device type configured when the view is built.
        String deviceName = AppUtils2.describeDeviceModel((String) ByteConverters.asString(AppConfig.deviceType), (byte) 0, (byte) 0);
        String ioName2 = AppUtils2.describeDeviceModel("CIIO", (byte) 0, (byte) 0);
        // TextBuilder.of takes the first five parts and appendAndBuild adds the second IO name and
        // the tail, giving "The number of <io> nodes ... - the <device> was replaced\n- <io> nodes
        // have been added or removed since the last shaft measure."
        String nodeCountText = BuilderUtil.appendAndBuild(TextBuilder.of("The number of ", ioName,
                " nodes does not match the result of the shaft " +
                "measure.\n\nPossible causes are:\n- the ", deviceName,
                " was replaced\n- "), ioName2, " nodes have been added or removed since the last shaft measure.");
        AnalysisEntry nodeCountEntry = new AnalysisEntry(new AnalysisItem(21, 24, nodeCountText, (List) null), null);
        AnalysisEntry landingContactEntry = new AnalysisEntry(new AnalysisItem(22, 24, "The lift arrived to a floor but no signal from the landing contact on that floor was received.\n\nPossible causes are:\n- " +
                "poor electrical conneciton\n- the landing contact is missing", (List) null), null);
        AnalysisEntry platformSafetyEntry = new AnalysisEntry(new AnalysisItem(30, 24, "The safety circuit on the platform was broken during a run that " +
                "was triggered by a call button. The lift is placed into cabin mode and the " +
                "call buttons are disabled until the error is reset.\n" +
                "\nPossible causes are:\n- loose contact in the platform safety circuit\n" +
                "- something touched a safety switch on platform during the run.", (List) null), 2);
        // firstCode 0 and secondCode 21 make the list [0, 21] that both the motor-drive and the
        // safety-circuit items receive; they are the only items in errorEntries with a non-null
        // list.
        Integer secondCode = 21;
        AnalysisEntry motorDriveEntry = new AnalysisEntry(new AnalysisItem(27, 8, "An error related to motor drive or brake was detected.", ListFactory.listOf(new Integer[]{firstCode, secondCode})), null);
        // Built as a bare item and wrapped in an AnalysisEntry with a null second value inline in
        // the list below.
        AnalysisItem safetyCircuitItem = new AnalysisItem(36, 8, "The safety circuit was broken.", ListFactory.listOf(new Integer[]{firstCode, secondCode}));
        // In list order the first integers are 39, 16, 15, 17, 18, 19, 20, 21, 22, 30, 27, 36; the
        // first ten items use 24 as the second value, the last two use 8.
        errorEntries = ListFactory.listOf(new AnalysisEntry[]{resetInitiatedEntry, shaftAboveEntry, shaftBelowEntry, doorOpenEntry, doorUnlockEntry, resetStartedEntry, communicationLostEntry, nodeCountEntry, landingContactEntry, platformSafetyEntry, motorDriveEntry, new AnalysisEntry(safetyCircuitItem, null)});
    }
}
