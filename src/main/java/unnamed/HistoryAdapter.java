/*
 * RecyclerView adapter that flattens a list of history groups into rows: each group gives one
 * header row, and an expanded group is followed by one row per item in its list. onBindViewHolder,
 * getItemCount and getItemViewType each walk the groups from the start to map a flat position back
 * to a group or item. All three must therefore agree on which groups are expanded and how many
 * items they hold. Item rows show device and owner details of a session and mark each value that
 * differs from the entry after it in the same group.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class HistoryAdapter extends BaseAdapter2 {
    /**
     * View type returned for header rows; onCreateViewHolder inflates the group layout for this
     * value and the item layout for anything else.
     */
    public final int viewTypeGroup = 1;
    public final int viewTypeChild = 2;

    /**
     * Holds HistoryGroup objects; changing a group's expanded flag or items changes the row count,
     * so the adapter has to be notified for rows to line up.
     */
    public ArrayList groups = new ArrayList();
    /**
     * When true, header rows show a toggle button whose label reflects the group's expanded flag;
     * when false, the button is hidden.
     */
    public boolean showToggle;

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        // Rows are the groups, each followed by its items when the group is expanded.
        ArrayList groups = this.groups;
        int size = groups.size();
        // Index of the group being visited; it is handed to the toggle's click listener, so the
        // listener gets a group index rather than a flat row position.
        int position2 = 0;
        // Flat row counter, advanced once per header and once per item of an expanded group.
        int i = 0;
        int index = 0;
        while (index < size) {
            HistoryGroup group = (HistoryGroup) groups.get(index);
            index++;
            // Header row: the holder is cast to HistoryViewHolder, which holds as long as
            // getItemViewType returns the group type for this position.
            if (i == position) {
                if (this.showToggle) {
                    String string;
                    HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
                    Session2 session = group.session;
                    ReadCallbackApp lambda = new ReadCallbackApp(24, this);
                    boolean z = group.expanded;
                    historyViewHolder.bindSession(session);
                    View viewOrNull = historyViewHolder.itemView;
                    Button button = (Button) viewOrNull.findViewById(R.id.history_group_show);
                    button.setVisibility(0);
                    // An expanded group offers Hide and a collapsed one offers Show history.
                    if (z) {
                        string = "Hide";
                    } else {
                        string = "Show history";
                    }
                    button.setText(string);
                    // A new listener is made on each bind and carries the group index, so a
                    // recycled header does not keep a stale index.
                    button.setOnClickListener(new LanguageClickListener(lambda, position2, 5));
                    return;
                }
                HistoryViewHolder historyViewHolder2 = (HistoryViewHolder) holder;
                historyViewHolder2.bindSession(group.session);
                Button button2 = (Button) historyViewHolder2.itemView.findViewById(R.id.history_group_show);
                // 8 is View.GONE, so the header leaves no space for the button when toggling is
                // off.
                button2.setVisibility(8);
                return;
            } else {
                // Step past this header; item rows of this group start at the next position.
                i++;
                position2++;
                if (group.expanded) {
                    List list = group.items;
                    if (list != null) {
                        Collection listIt = list;
                        int count = listIt.size();
                        // Example: with group A expanded with two items, followed by group B, rows
                        // run A=0, A's items 1 and 2, B=3, so position 2 lands here with i3 = 1.
                        for (int i3 = 0; i3 < count; i3++) {
                            if (i == position) {
                                TextViewHolder textViewHolder = (TextViewHolder) holder;
                                HistoryItem current = (HistoryItem) list.get(i3);
                                HistoryItem items = null;
                                // The entry after the current one is the baseline for the change
                                // flags; the last entry has none, so nothing in it is highlighted.
                                int i5 = i3 + 1;
                                if (i5 < list.size()) {
                                    items = (HistoryItem) list.get(i5);
                                }
                                boolean z2 = i3 == 0;
                                // b is true when i3 equals the value CollectionUtils.getLastOf
                                // gives for this list, and it controls the bottom divider.
                                boolean b = i3 == CollectionUtils.getLastOf(listIt).getLast();
                                Session2 session2 = current.session;
                                View viewOrNull2 = textViewHolder.itemView;
                                // 4 is View.INVISIBLE: the top divider keeps its space but only
                                // shows above the first item, and the bottom one uses b the same
                                // way.
                                viewOrNull2.findViewById(R.id.tx_history_top_divider).setVisibility(z2 ? 0 : 4);
                                viewOrNull2.findViewById(R.id.tx_history_bottom_divider).setVisibility(b ? 0 : 4);
                                ((TextView) viewOrNull2.findViewById(R.id.tx_history_id)).setText(String.valueOf(current.position));
                                // Two-digit-year format shared by the program date and the owner
                                // date of this row.
                                DateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
                                // Each flag marks a value that differs from the next (older) entry.
                                boolean z4;
                                boolean z5;
                                boolean z6;
                                boolean z7;
                                boolean a2;
                                boolean z8;
                                boolean z9;
                                boolean z10;
                                if (items != null) {
                                    Session2 sessionFW = items.session;
                                    SystemInfoDto systemInfo = session2.systemInfo;
                                    SystemInfoDto systemInfo2;
                                    // When either session lacks system info, no device field is
                                    // marked as changed.
                                    if (systemInfo == null || (systemInfo2 = sessionFW.systemInfo) == null) {
                                        z4 = false;
                                        z5 = false;
                                        z6 = false;
                                        z7 = false;
                                        a2 = false;
                                    } else {
                                        // Names and versions are compared with
                                        // Intrinsics.areEqual, which treats two nulls as equal,
                                        // while numeric fields use plain !=.
                                        z4 = !Intrinsics.areEqual(systemInfo.hsopName, systemInfo2.hsopName);
                                        z5 = systemInfo.hardwareVersion != systemInfo2.hardwareVersion;
                                        z6 = systemInfo.opVersion != systemInfo2.opVersion;
                                        z7 = systemInfo.progDate != systemInfo2.progDate;
                                        a2 = !Intrinsics.areEqual(systemInfo.hsopVersion, systemInfo2.hsopVersion);
                                    }
                                    Number calendar = session2.sessionNumber;
                                    if (calendar != null) {
                                        long longValue = calendar.longValue();
                                        Number nextNumber = sessionFW.sessionNumber;
                                        // Marked only when both sessions carry a number and the
                                        // two differ.
                                        z8 = nextNumber != null && longValue != nextNumber.longValue();
                                    } else {
                                        z8 = false;
                                    }
                                    Owner owner2 = session2.owner;
                                    Owner owner;
                                    if (owner2 == null || (owner = sessionFW.owner) == null) {
                                        z9 = false;
                                        z10 = false;
                                    } else {
                                        // The owner name field combines progName and displayName,
                                        // so a change in either one marks it.
                                        z9 = (!owner2.displayName().equals(owner.displayName())) || (!Intrinsics.areEqual(owner2.progName, owner.progName));
                                        // The owner date is marked on its own, separately from the
                                        // name.
                                        z10 = owner2.progDate != owner.progDate;
                                    }
                                } else {
                                    z4 = false;
                                    z5 = false;
                                    z6 = false;
                                    z7 = false;
                                    a2 = false;
                                    z8 = false;
                                    z9 = false;
                                    z10 = false;
                                }
                                SystemInfoDto systemInfoDto5 = session2.systemInfo;
                                if (systemInfoDto5 != null) {
                                    byte b1 = systemInfoDto5.hardwareVersion;
                                    View viewOrNull3 = viewOrNull2.findViewById(R.id.tx_deviceinfo_main_name);
                                    ByteValue deviceVersion = systemInfoDto5.mainVersion;
                                    // A missing mainVersion is passed as byte 0.
                                    String describeDeviceModel = AppUtils2.describeDeviceModel(systemInfoDto5.hsopName, deviceVersion != null ? deviceVersion.value : (byte) 0, b1);
                                    textViewHolder.bindText((TextView) viewOrNull3, describeDeviceModel, z4);
                                    View viewOrNull4 = viewOrNull2.findViewById(R.id.tx_deviceinfo_hwversion);
                                    textViewHolder.bindText((TextView) viewOrNull4, ByteValue.format(b1), z5);
                                    View viewOrNull5 = viewOrNull2.findViewById(R.id.tx_deviceinfo_op_version);
                                    textViewHolder.bindText((TextView) viewOrNull5, ByteValue.format(systemInfoDto5.opVersion), z6);
                                    View titleIdView = viewOrNull2.findViewById(R.id.tx_deviceinfo_program_date);
                                    String format = simpleDateFormat.format(AppUtils2.appleEpochToDate(systemInfoDto5.progDate));
                                    textViewHolder.bindText((TextView) titleIdView, format, z7);
                                    View viewOrNull6 = viewOrNull2.findViewById(R.id.tx_deviceinfo_hsop_version);
                                    textViewHolder.bindText((TextView) viewOrNull6, systemInfoDto5.hsopVersion, a2);
                                } else {
                                    View cardId = viewOrNull2.findViewById(R.id.tx_deviceinfo_main_name);
                                    // Fields are cleared with empty text and no highlight, so a
                                    // recycled view does not keep values from an earlier binding.
                                    textViewHolder.bindText((TextView) cardId, "", false);
                                    View viewOrNull7 = viewOrNull2.findViewById(R.id.tx_deviceinfo_hwversion);
                                    textViewHolder.bindText((TextView) viewOrNull7, "", false);
                                    View viewOrNull8 = viewOrNull2.findViewById(R.id.tx_deviceinfo_op_version);
                                    textViewHolder.bindText((TextView) viewOrNull8, "", false);
                                    View dateId = viewOrNull2.findViewById(R.id.tx_deviceinfo_program_date);
                                    textViewHolder.bindText((TextView) dateId, "", false);
                                    View viewOrNull9 = viewOrNull2.findViewById(R.id.tx_deviceinfo_hsop_version);
                                    textViewHolder.bindText((TextView) viewOrNull9, "", false);
                                }
                                View viewOrNull10 = viewOrNull2.findViewById(R.id.tx_sessionnumber);
                                TextView textView = (TextView) viewOrNull10;
                                View viewOrNull11 = viewOrNull2.findViewById(R.id.tx_sessionnumberpostfix);
                                SystemInfoDto systemInfoDto3 = session2.systemInfo;
                                // The session number and its postfix appear only when the device's
                                // hsopName is in AppConfig.allowedTypes; without system info, null
                                // is looked up instead.
                                if (ByteConverters.contains((Iterable) AppConfig.allowedTypes, systemInfoDto3 != null ? systemInfoDto3.hsopName : null)) {
                                    Long l = session2.sessionNumber;
                                    // A missing number is shown as empty text.
                                    String valueOf = l == null ? "" : String.valueOf(l.longValue());
                                    textViewHolder.bindText(textView, valueOf, z8);
                                    textView.setVisibility(0);
                                    viewOrNull11.setVisibility(0);
                                } else {
                                    textView.setVisibility(8);
                                    viewOrNull11.setVisibility(8);
                                }
                                Owner owner3 = session2.owner;
                                if (owner3 != null) {
                                    View tooltipTextId = viewOrNull2.findViewById(R.id.tx_owner_name);
                                    textViewHolder.bindText((TextView) tooltipTextId, BuilderUtil.join(owner3.progName, ", ", owner3.displayName()), z9);
                                    View deviceId = viewOrNull2.findViewById(R.id.tx_owner_date);
                                    String ownerDate = simpleDateFormat.format(AppUtils2.appleEpochToDate(owner3.progDate));
                                    textViewHolder.bindText((TextView) deviceId, ownerDate, z10);
                                    // Owner fields are bound last, so the method returns once they
                                    // are set.
                                    return;
                                }
                                View deviceId2 = viewOrNull2.findViewById(R.id.tx_owner_name);
                                textViewHolder.bindText((TextView) deviceId2, "", false);
                                View programDateId = viewOrNull2.findViewById(R.id.tx_owner_date);
                                textViewHolder.bindText((TextView) programDateId, "", false);
                                return;
                            }
                            // Not this item: move the flat counter to the next item row.
                            i++;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup itemView, int indent) {
        // indent holds the view type from getItemViewType.
        LayoutInflater from = LayoutInflater.from(itemView.getContext());
        if (indent == this.viewTypeGroup) {
            View v = from.inflate(R.layout.list_history_group_item, itemView, false);
            HistoryViewHolder historyViewHolder = new HistoryViewHolder(v);
            return historyViewHolder;
        }
        View v5 = from.inflate(R.layout.list_history_item, itemView, false);
        return new TextViewHolder(v5);
    }

    @Override
    public final int getItemCount() {
        ArrayList groups = this.groups;
        int size = groups.size();
        int i = 0;
        int index = 0;
        while (index < size) {
            HistoryGroup s = (HistoryGroup) groups.get(index);
            index++;
            if (s.expanded) {
                List items = s.items;
                // A null item list counts as zero rows even when the group is expanded.
                i += items != null ? items.size() : 0;
            }
        }
        // Example: group A expanded with two items and group B collapsed with three gives 2
        // headers + 2 items = 4 rows.
        return this.groups.size() + i;
    }

    @Override
    public final int getItemViewType(int position) {
        ArrayList groups = this.groups;
        int size = groups.size();
        int i = 0;
        int index = 0;
        while (index < size) {
            HistoryGroup group = (HistoryGroup) groups.get(index);
            index++;
            if (i == position) {
                return this.viewTypeGroup;
            }
            i++;
            if (group.expanded) {
                List items = group.items;
                int count;
                if (items != null) {
                    count = items.size();
                } else {
                    count = 0;
                }
                // Positions in [i, i + count) are this group's items; with A expanded holding two
                // items, position 2 falls in [1, 3) and is a child row.
                if (position >= i && position < i + count) {
                    return this.viewTypeChild;
                }
                i += count;
            }
        }
        // A position past every row falls back to the group type.
        return this.viewTypeGroup;
    }
}
