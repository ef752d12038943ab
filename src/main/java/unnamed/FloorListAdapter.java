/*
 * Builds and shows a list of floor and node rows read from three device byte lists. loadFloorData
 * decodes the floor list and combines it with door and adjust data. It then replaces items with
 * section headers and floor and node rows, or with one message row, and notifies the adapter.
 * getItemViewType picks a view type from the first set field of each FloorListItem, checking text,
 * then toggleTitle, floorRow and nodeRow. onCreateViewHolder builds the matching holder and
 * onBindViewHolder fills it, showing "-" for each missing value.
 */
package unnamed;

import kotlin.collections.EmptyList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import se.dorrizo.R;

public final class FloorListAdapter extends BaseAdapter2 {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; they only need
     * to differ from one another.
     */
    public final int viewTypeText;
    public final int viewTypeToggle;
    public final int viewTypeFloor;
    public final int viewTypeNode;
    public final int viewTypeDefault;
    /**
     * Starts empty, so getItemCount is 0 before loadFloorData first runs; each load replaces the
     * whole list rather than editing it.
     */
    public List items = EmptyList.INSTANCE;

    public FloorListAdapter() {
        this.viewTypeText = 1;
        this.viewTypeToggle = 2;
        this.viewTypeFloor = 3;
        this.viewTypeNode = 4;
        this.viewTypeDefault = 5;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == viewTypeText) {
            return new TextViewHolder(R.layout.item_text, inflater, parent);
        }
        if (viewType == viewTypeToggle) {
            return new EmptyViewHolder(Objects.requireNonNull(inflater), parent);
        }
        if (viewType == viewTypeFloor) {
            return new FloorRowViewHolder(inflater.inflate(R.layout.item_floor_row, parent, false));
        }
        if (viewType == viewTypeNode) {
            return new NodeRowViewHolder(inflater.inflate(R.layout.item_node_row, parent, false));
        }
        // Any other view type, including viewTypeDefault, falls back to the default row layout.
        return new DefaultViewHolder(inflater.inflate(R.layout.item_default, parent, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        View itemView = holder.itemView;
        // The holder's class was chosen from this same item's view type, and it decides which
        // block below fills the row.
        FloorListItem item = (FloorListItem) items.get(position);
        if (holder instanceof TextViewHolder) {
            String text = item.text;
            if (text == null) {
                text = "";
            }
            ((TextViewHolder) holder).titleView.setText(text);
            // Heading and message rows are tagged noDivider; floor and node rows get no tag here.
            itemView.setTag("noDivider");
        }
        if (holder instanceof EmptyViewHolder) {
            String toggleTitle = item.toggleTitle;
            if (toggleTitle == null) {
                toggleTitle = "";
            }
            ((EmptyViewHolder) holder).bind(toggleTitle, null, true);
            itemView.setTag("noDivider");
        }
        if (holder instanceof FloorRowViewHolder) {
            FloorRowViewHolder floorHolder = (FloorRowViewHolder) holder;
            FloorRow floorRow = item.floorRow;
            View view = floorHolder.itemView;
            TextView floorNum = view.findViewById(R.id.value_number);
            if (floorRow != null) {
                floorNum.setText(String.valueOf(floorRow.floorNumber));
            } else {
                floorNum.setText("-");
            }
            TextView leftMm = view.findViewById(R.id.value_left);
            Float left;
            if (floorRow != null && (left = floorRow.leftMm) != null) {
                // String.format without a Locale uses the default locale, so 60.0 shows as 60.0mm,
                // or as 60,0mm in locales that use a decimal comma.
                leftMm.setText(String.format("%.1fmm", Arrays.copyOf(new Object[]{left}, 1)));
            } else {
                leftMm.setText("-");
            }
            TextView backMm = view.findViewById(R.id.value_back);
            Float back;
            if (floorRow != null && (back = floorRow.backMm) != null) {
                backMm.setText(String.format("%.1fmm", Arrays.copyOf(new Object[]{back}, 1)));
            } else {
                backMm.setText("-");
            }
            TextView frontMm = view.findViewById(R.id.value_front);
            Float front;
            if (floorRow != null && (front = floorRow.frontMm) != null) {
                frontMm.setText(String.format("%.1fmm", Arrays.copyOf(new Object[]{front}, 1)));
            } else {
                frontMm.setText("-");
            }
            TextView rightMm = view.findViewById(R.id.value_right);
            if (floorRow != null) {
                Float right = floorRow.rightMm;
                if (right != null) {
                    // The right value is shown negated: a stored 4.5 appears as -4.5mm.
                    rightMm.setText(String.format("%.1fmm", Arrays.copyOf(new Object[]{Float.valueOf(right * -1.0f)}, 1)));
                } else {
                    rightMm.setText("-");
                }
            } else {
                rightMm.setText("-");
            }
        }
        if (holder instanceof NodeRowViewHolder) {
            NodeRowViewHolder nodeHolder = (NodeRowViewHolder) holder;
            NodeRow nodeRow = item.nodeRow;
            View view2 = nodeHolder.itemView;
            TextView nodeNum = view2.findViewById(R.id.value_number);
            if (nodeRow != null) {
                nodeNum.setText(String.valueOf(nodeRow.nodeIndex));
            } else {
                nodeNum.setText("-");
            }
            TextView nodeValue = view2.findViewById(R.id.value_nodeValue);
            ByteValue nv;
            if (nodeRow != null && (nv = nodeRow.nodeValue) != null) {
                nodeValue.setText(ByteValue.format(nv.value));
            } else {
                nodeValue.setText("-");
            }
            ((TextView) view2.findViewById(R.id.value_door)).setText(nodeRow != null ? nodeRow.label : "-");
        }
    }

    @Override
    public final int getItemViewType(int position) {
        FloorListItem item = (FloorListItem) this.items.get(position);
        // Order matters: an item with both text and toggleTitle set is treated as a text row.
        if (item.text != null) {
            return this.viewTypeText;
        } else if (item.toggleTitle != null) {
            return this.viewTypeToggle;
        } else if (item.floorRow != null) {
            return this.viewTypeFloor;
        } else if (item.nodeRow != null) {
            return this.viewTypeNode;
        } else
            return this.viewTypeDefault;
    }

    public final void loadFloorData(FloorData dataSource) {
        // All three lists are read up front, but the door and adjust lists only matter when the
        // floor list passes the check below.
        List floorBytes = dataSource.readList(new NodeInfo("/cibes/floor"));
        List doorBytes = dataSource.readList(new NodeInfo("/cibes/Cabin_Door"));
        List adjustBytes = dataSource.readList(new NodeInfo("/cibes/adjust"));
        ArrayList newItems = new ArrayList();

        if (floorBytes != null) {
            // The flag sits at index 100 after 9 + 32 shorts (82 bytes) and 16 node bytes (up to
            // 98), with node count at 98 and floor count at 99. Decoding therefore needs at least
            // 101 bytes and a flag of 1.
            if (floorBytes.size() >= 101 && (((ByteValue) floorBytes.get(100)).value & 0xff) == 1) {
                // Layout: 9 shorts, 32 shorts, 16 node bytes, then node count, floor count and the flag byte
                ArrayList frontPositions = new ArrayList();
                int offset = 0;
                for (int count = 0; count < 9; count++) {
                    frontPositions.add(Short.valueOf(AppUtils.readShortLE(offset, floorBytes)));
                    offset += 2;
                }
                ArrayList rightPositions = new ArrayList();
                for (int count = 0; count < 32; count++) {
                    rightPositions.add(Short.valueOf(AppUtils.readShortLE(offset, floorBytes)));
                    offset += 2;
                }
                ArrayList reportedNodes = new ArrayList();
                for (int count = 0; count < 16; count++) {
                    reportedNodes.add(floorBytes.get(offset));
                    offset++;
                }
                byte nodeCount = ((ByteValue) floorBytes.get(offset)).value;
                byte floorCount = ((ByteValue) floorBytes.get(offset + 1)).value;
                byte validityFlag = ((ByteValue) floorBytes.get(offset + 2)).value;

                DoorMap doorMap;
                // A door list shorter than 34 entries is ignored, and node rows then show "-" as
                // their door label.
                if (doorBytes != null && doorBytes.size() >= 34) {
                    doorMap = new DoorMap(doorBytes);
                } else {
                    doorMap = null;
                }

                SettingsSection adjustSection = AppUtils.buildAdjustConfig();
                WidgetModel adjustModel = new WidgetModel(adjustSection);
                // Without enough adjust bytes the model is left unbuilt; backMm stays null for any
                // floor where getValueAt does not return a ListSlots.
                if (adjustBytes != null && adjustBytes.size() >= adjustModel.schema.minSize) {
                    adjustModel.buildMenu(adjustBytes);
                }

                // Headers pass their title as text, so getItemViewType gives them the text view
                // type.
                newItems.add(new FloorListItem("Floors", null, null, null, 14));

                // Counts down from the unsigned floor count, so the highest floor comes first: a
                // count of 3 yields floors 3, 2, 1. The adjust model is indexed by i, the position
                // lists by the 1-based floor number.
                for (int i = (floorCount & 0xff) - 1; -1 < i; --i) {
                    Item floorHeightItem = adjustModel.getValueAt(i);
                    ListSlots listSlots;
                    if (floorHeightItem instanceof ListSlots) {
                        listSlots = (ListSlots) floorHeightItem;
                    } else {
                        listSlots = null;
                    }
                    Integer slotCount;
                    if (listSlots != null) {
                        slotCount = listSlots.value;
                    } else {
                        slotCount = null;
                    }
                    int floorNumber = i + 1;

                    Float leftMm = null;
                    // Left offset is this floor's entry minus entry 1 of frontPositions, times
                    // 1.5. Entries 100 for floor 1 and 140 for floor 3 give 60.0 for floor 3, and
                    // floor 1 always gets 0.0.
                    Short position = (Short) ByteConverters.getOrNull(floorNumber, frontPositions);
                    if (position != null) {
                        Short basePosition = (Short) ByteConverters.getOrNull(1, frontPositions);
                        if (basePosition != null) {
                            leftMm = (position - basePosition) * 1.5F;
                        }
                    }

                    Float rightMm = null;
                    Short floorPosition = (Short) ByteConverters.getOrNull(floorNumber, frontPositions);
                    if (floorPosition != null) {
                        int nodePosition = -1;
                        // Finds the first of the 16 reported node bytes, read unsigned, that
                        // equals this floor number; its index n picks the rightPositions entries
                        // at 2n and 2n + 1.
                        for (int n = 0; n < reportedNodes.size(); n++) {
                            if ((((ByteValue) reportedNodes.get(n)).value & 0xff) == floorNumber) {
                                nodePosition = n;
                                break;
                            }
                        }
                        if (nodePosition >= 0) {
                            // Entry 2n gives rightMm: with n = 2, entry 4 holding 130 against a
                            // floor entry of 100 yields 45.0.
                            Short doorPosition = (Short) ByteConverters.getOrNull(nodePosition * 2, rightPositions);
                            if (doorPosition != null) {
                                rightMm = (doorPosition - floorPosition) * 1.5F;
                            }
                        }
                    }

                    Float frontMm = null;
                    Short floorPosition2 = (Short) ByteConverters.getOrNull(floorNumber, frontPositions);
                    if (floorPosition2 != null) {
                        int nodePosition = -1;
                        for (int n = 0; n < reportedNodes.size(); n++) {
                            if ((((ByteValue) reportedNodes.get(n)).value & 0xff) == floorNumber) {
                                nodePosition = n;
                                break;
                            }
                        }
                        if (nodePosition >= 0) {
                            // Same node search as above; entry 2n + 1 gives frontMm, measured
                            // against the same floor entry.
                            Short doorPosition = (Short) ByteConverters.getOrNull(nodePosition * 2 + 1, rightPositions);
                            if (doorPosition != null) {
                                frontMm = (doorPosition - floorPosition2) * 1.5F;
                            }
                        }
                    }

                    // backMm is the adjust model's slot count times 1.5, so 10 slots give 15.0.
                    Float backMm = slotCount != null ? Float.valueOf(slotCount.intValue() * 1.5F) : null;

                    FloorRow floorRow = new FloorRow(floorNumber, leftMm, rightMm, frontMm, backMm);
                    newItems.add(new FloorListItem(null, null, floorRow, null, 11));
                }

                newItems.add(new FloorListItem("Nodes", null, null, null, 14));
                // An item with every field null maps to viewTypeDefault and shows the default row
                // layout under the Nodes header.
                newItems.add(new FloorListItem(null, null, null, null, 15));
                int nodeCountLocal = nodeCount & 0xff;

                // Node rows run from 1 to the unsigned node count. Each takes its value from
                // reportedNodes at the 0-based index and its door from doorMap at the 1-based
                // index.
                for (int index = 0; index < nodeCountLocal; ++index) {
                    int nodeIdx = index + 1;
                    ByteValue nodeVal = (ByteValue) ByteConverters.getOrNull(index, reportedNodes);
                    String doorLabel;
                    if (doorMap != null) {
                        int ordinal = ((DoorType) doorMap.doors.get(nodeIdx)).ordinal();
                        switch (ordinal) {
                            case 0:
                                doorLabel = "Door A";
                                break;
                            case 1:
                                doorLabel = "Door C";
                                break;
                            case 2:
                                doorLabel = "No door";
                                break;
                            default:
                                // Any other door ordinal returns from the method before items is
                                // assigned, so the list keeps its previous contents.
                                Checks.fail();
                                return;
                        }
                    } else {
                        doorLabel = "-";
                    }

                    NodeRow nodeRow = new NodeRow(nodeIdx, nodeVal, doorLabel);
                    newItems.add(new FloorListItem(null, null, null, nodeRow, 7));
                }

                // The list is swapped in as a whole and only then is the adapter notified, so
                // binding never sees a half-built list.
                this.items = newItems;
                notifyDataSetChanged();
                return;
            }
            // Message rows pass their text as toggleTitle, so they take the toggle view type and
            // are bound through EmptyViewHolder.
            newItems.add(new FloorListItem(null, "The floor data is invalid or incomplete.", null, null, 13));
            this.items = newItems;
            this.notifyDataSetChanged();
            return;
        }
        // Reached when the floor list itself is null.
        newItems.add(new FloorListItem(null, "No floor data available.", null, null, 13));
        this.items = newItems;
        this.notifyDataSetChanged();
    }
}
