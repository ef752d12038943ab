/*
 * Builds a column of status rows from the configuration data in an InfoCollection. It adds one row
 * for the first AppConfig.deviceNames model, one for CINK, and one for each CIIO config in
 * SortOrder order. Each row is a fresh ElevatorStatusView from getView, coloured by its position.
 * buildExtras scans the sessions for the one whose system info names the first device and passes
 * its owner to the rows as master programming info. CINK rows add a calibration flag from the Misc
 * value, and CIIO rows add the owner of the session matched by address.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import unnamed.AppConfig;
import unnamed.AppUtils2;
import unnamed.BuilderUtil;
import unnamed.ByteConverters;
import unnamed.ByteValue;
import unnamed.CinkStatusFormatter;
import unnamed.Checks;
import unnamed.CiLowInfo;
import unnamed.ConfigData;
import unnamed.InfoCollection;
import unnamed.IoStatusItemsUpdater;
import unnamed.Owner;
import unnamed.Session2;
import unnamed.SortOrder;
import unnamed.StatusData;
import unnamed.MainStatusFormatter;
import unnamed.SegmentList;
import unnamed.SystemInfoDto;
import unnamed.TagBit;

public final class NodesStatusView extends LinearLayout {
    public int rowIndex;

    private final ElevatorStatusView getView() {
        ElevatorStatusView statusView = new ElevatorStatusView(Objects.requireNonNull(this.getContext()), (AttributeSet)null);
        Context context = this.getContext();
        // alternate row colours, even rows first
        int parity = this.rowIndex % 2;
        // The expression adds 2 to a negative remainder, as Math.floorMod(rowIndex, 2) would; for
        // example, -1 becomes 1, so even rows take the first colour and odd rows the second.
        statusView.setBackgroundColor(context.getColor(parity + (((parity ^ 2) & (-parity | parity)) >> 31 & 2) == 0 ? 2131035104 : 2131034244));
        this.rowIndex++;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        statusView.setLayoutParams((ViewGroup.LayoutParams)params);
        return statusView;
    }

    /**
     * A new map is built on each call. Null sessions, no session whose hsopName equals the first
     * device name, or a match without an owner all give an empty map. The scan stops at the first
     * match.
     */
    public static final LinkedHashMap buildExtras(java.util.List sessions) {
        LinkedHashMap extras = new LinkedHashMap();
        if( sessions != null ){
            Iterator iterator = ((Iterable)sessions).iterator();
            Session2 master = null;
            while( iterator.hasNext()){
                Object element = iterator.next();
                Session2 session = (Session2)element;
                SystemInfoDto systemInfoDto = session.systemInfo;
                String name = null;
                if (systemInfoDto != null) {
                    name = systemInfoDto.hsopName;
                }
                if (Checks.areEqual(name, ByteConverters.firstOf(AppConfig.deviceNames))) {
                    master = session;
                    break;
                }
            }
            if(master != null){
                Owner owner = master.owner;
                if(owner != null){
                    extras.put("EXTRAS_MASTER_PROG_INFO_KEY", owner);
                    return extras;
                }
            }
        }

        return extras;
    }

    public final void populate(InfoCollection dataSource, List sessions) {
        dataSource.getClass();
        // The column is cleared and rowIndex reset, so each call rebuilds every row and the first
        // row gets the even colour.
        ViewGroup group = (LinearLayout)this.findViewById(2131296504);
        group.removeAllViews();
        this.rowIndex = 0;
        List deviceNames = AppConfig.deviceNames;

        // Only the first config found for the main model is shown.
        ConfigData masterConfig = (ConfigData)ByteConverters.firstOrNull(dataSource.findConfigs((String)ByteConverters.firstOf(deviceNames)));
        if (masterConfig != null) {
            String hexData = masterConfig.data;
            if (hexData != null) {
                List hexList = AppUtils2.hexToBytes(hexData);
                ElevatorStatusView stat = this.getView();
                String mDevStr = AppUtils2.describeDeviceModel((String)ByteConverters.firstOf(deviceNames), (byte)0, (byte)0).toUpperCase(Locale.ROOT);
                // The row first gets placeholder items with no data; they are replaced only when
                // the payload has an accepted length.
                stat.setStatusItems(MainStatusFormatter.buildRows(mDevStr, null, null));
                LinkedHashMap extras = buildExtras(sessions);
                // The payload must be exactly 20 or 26 bytes; for example, 24 bytes keeps the
                // placeholder rows.
                if (hexList.size() == 20 || hexList.size() == 26) {
                    Object masterInfo = extras.get("EXTRAS_MASTER_PROG_INFO_KEY");
                    Owner owner = masterInfo instanceof Owner ? (Owner)masterInfo : null;
                    stat.setStatusItems(MainStatusFormatter.buildRows(mDevStr, new SegmentList(hexList), owner));
                }
                group.addView(stat);
            }
        }

        ConfigData cinkConfig = (ConfigData)ByteConverters.firstOrNull(dataSource.findConfigs("CINK"));
        if (cinkConfig != null) {
            String hexData = cinkConfig.data;
            if (hexData != null) {
                List hexList = AppUtils2.hexToBytes(hexData);
                // Each row gets its own extras map, so the calibration flag added here does not
                // reach other rows.
                LinkedHashMap extras = buildExtras(sessions);
                List miscValues = dataSource.findValues("Misc");
                if (miscValues != null) {
                    ByteValue misc = (ByteValue)ByteConverters.firstOrNull(miscValues);
                    if (misc != null) {
                        // 1 stores TRUE and 2 stores FALSE; any other value leaves the key out, so
                        // the formatter receives null.
                        int flag = misc.value & 0xff;
                        if (flag == 1) {
                            extras.put("EXTRAS_CALIBRAION_FILE_PRESENT_KEY", Boolean.TRUE);
                        }
                        if (flag == 2) {
                            extras.put("EXTRAS_CALIBRAION_FILE_PRESENT_KEY", Boolean.FALSE);
                        }
                    }
                }
                ElevatorStatusView cinkView = this.getView();
                String cinkStr = AppUtils2.describeDeviceModel("CINK", (byte)0, (byte)0).toUpperCase(Locale.ROOT);
                cinkView.setStatusItems(CinkStatusFormatter.buildRows(cinkStr, null, null, null));
                // Any payload of 22 bytes or more is accepted, unlike the exact sizes required for
                // the main model.
                if (hexList.size() >= 22) {
                    Object masterInfo = extras.get("EXTRAS_MASTER_PROG_INFO_KEY");
                    Owner owner = masterInfo instanceof Owner ? (Owner)masterInfo : null;
                    Object filePresent = extras.get("EXTRAS_CALIBRAION_FILE_PRESENT_KEY");
                    Boolean fileExists = filePresent instanceof Boolean ? (Boolean)filePresent : null;
                    cinkView.setStatusItems(CinkStatusFormatter.buildRows(cinkStr, new CiLowInfo(hexList), owner, fileExists));
                }
                group.addView(cinkView);
            }
        }

        for (ConfigData cfd : (List<ConfigData>)ByteConverters.sortedWith(dataSource.findConfigs("CIIO"), new SortOrder(18))) {
            char[] hexDigits = AppUtils2.hexDigits;
            String cd2_tag = cfd.data;
            TagBit tnd = cfd.type;
            List cd3x = AppUtils2.hexToBytes(cd2_tag);
            String unitNo;
            // The unit number is the low byte of the type's value in decimal; for example, 0x0203
            // gives 515 % 256 = 3. A null type gives an empty string.
            if (tnd == null || (unitNo = Long.toString((int)((tnd.value & 0xffff & 0xffffffffL) % 256L) & 0xffffffffL, 10)) == null) {
                unitNo = "";
            }

            Map extras = buildExtras(sessions);
            if (sessions != null) {
                Iterator tgIt = ((Iterable)sessions).iterator();
                Object found;
                // Linear search for the first session whose address matches the type according to
                // TagBit.matches; if none does, found is null.
                do {
                    if (!tgIt.hasNext()) {
                        found = null;
                        break;
                    }
                    found = tgIt.next();
                } while (!TagBit.matches((short)((Session2)found).address, tnd));
                Session2 session = (Session2)found;
                if (session != null) {
                    Owner selfOwner = session.owner;
                    if (selfOwner != null) {
                        extras.put("EXTRAS_SELF_PROG_INFO_KEY", selfOwner);
                    }
                }
            }

            ElevatorStatusView ioView = this.getView();
            IoStatusItemsUpdater ioUpdater = new IoStatusItemsUpdater(0,
                    Objects.requireNonNull(BuilderUtil.concat(AppUtils2.describeDeviceModel("CIIO", (byte)0, (byte)0), " ", unitNo).toUpperCase(Locale.ROOT)),
                    ioView);
            // mode is the second payload byte read as 0 to 255, or 0 when the payload has fewer
            // than two bytes.
            ioUpdater.mode = ((Collection)cd3x).size() > 1 ? ((ByteValue)cd3x.get(1)).value & 0xff : 0;
            ioUpdater.updateStatus(cd3x, extras);
            group.addView(ioView);
        }
    }

    /**
     * The layout is inflated into this view, so populate can find the row container by id.
     */
    public NodesStatusView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        inflater.inflate(2131493158, (ViewGroup)this, true);
    }
}
