/*
 * List adapter with two modes fixed by the viewType given to the constructor. In mode 0 each
 * NodeItem's itemType ordinal serves as the view type: onCreateViewHolder turns it into a header,
 * indicator or detail holder, and onBindViewHolder fills whichever of those holder classes it
 * receives. Any other mode shows ActivityEntry log rows with a message, an icon, a detail line and
 * a timestamp. The public items list is read by every method and is not filled by this class
 * beyond the constructor's empty default.
 */
package unnamed;

import kotlin.collections.EmptyList;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import se.dorrizo.BTIndicatorView;

public final class MultiTypeAdapter extends BaseAdapter2 {
    /**
     * Selects the mode: 0 shows NodeItem rows in header, detail and indicator layouts; any other
     * value shows ActivityEntry log rows.
     */
    public final int viewType;

    @Override
    public final int getItemCount() {
        // Both branches return the size of the same list; in mode 1 it must be assigned first,
        // because the constructor leaves it null there.
        switch (viewType) {
            case 0:
                return items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public int getItemViewType(int i) {
        switch (viewType) {
            case 0:
                // The view type is the ordinal of the row's itemType enum, and onCreateViewHolder
                // reads these same numbers.
                return ((NodeItem) items.get(i)).itemType.ordinal();
            default:
                // Log mode uses the base class's single view type.
                return super.getItemViewType(i);
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase viewHolderBase, int i) {
        switch (viewType) {
            case 0: {
                NodeItem nodeItem = (NodeItem) this.items.get(i);

                // Each of the three blocks below runs only when the holder belongs to its class; a
                // holder of another class skips the block.
                HeaderViewHolder titleHolder = null;
                if (viewHolderBase instanceof HeaderViewHolder) {
                    titleHolder = (HeaderViewHolder) viewHolderBase;
                }
                if (titleHolder != null) {
                    String title = nodeItem.title;
                    ((TextView) titleHolder.itemView.findViewById(2131296719)).setText(title);
                }

                DetailViewHolder detailHolder = null;
                if (viewHolderBase instanceof DetailViewHolder) {
                    detailHolder = (DetailViewHolder) viewHolderBase;
                }
                if (detailHolder != null) {
                    String title = nodeItem.title;
                    String subtitle = nodeItem.subtitle;
                    // A null subtitle is shown as an empty string.
                    if (subtitle == null) {
                        subtitle = "";
                    }
                    RowValueType rowType = nodeItem.rowType;
                    View itemView = detailHolder.itemView;

                    // The row type decides the text color of both labels.
                    int ordinal = rowType.ordinal();
                    // Ordinal 1 and ordinal 2 each pick their own color resource; every other
                    // ordinal, including 0, uses the third, so ordinal 2 gives 2131035084.
                    int colorRes = ordinal != 1 ? ordinal != 2 ? 2131034243 : 2131035084 : 2131035106;
                    int color = itemView.getContext().getColor(colorRes);
                    TextView titleView = (TextView) itemView.findViewById(2131297313);
                    titleView.setText(title);
                    titleView.setTextColor(color);
                    TextView subtitleView = (TextView) itemView.findViewById(2131297374);
                    subtitleView.setText(subtitle);
                    subtitleView.setTextColor(color);
                }

                IndicatorViewHolder indicatorHolder = null;
                if (viewHolderBase instanceof IndicatorViewHolder) {
                    indicatorHolder = (IndicatorViewHolder) viewHolderBase;
                }
                if (indicatorHolder != null) {
                    String title = nodeItem.title;
                    ByteValue value = nodeItem.value;
                    View itemView = indicatorHolder.itemView;

                    ((TextView) itemView.findViewById(2131297313)).setText(title);
                    View valueView = (TextView) itemView.findViewById(2131297374);
                    BTIndicatorView indicatorView = (BTIndicatorView) itemView.findViewById(2131297152);
                    // Both bar colors are set again on every bind from fixed color resources.
                    indicatorView.setEmptyBarColor(itemView.getContext().getColor(2131034247));
                    indicatorView.setFilledBarColor(itemView.getContext().getColor(2131034243));
                    if (value != null) {
                        // Level 0 shows the text view instead of the bars.
                        int level = value.value & 0xff;
                        // 0 and 4 are View.VISIBLE and View.INVISIBLE, so the hidden view keeps
                        // its layout space.
                        valueView.setVisibility(level == 0 ? 0 : 4);
                        indicatorView.setVisibility(level == 0 ? 4 : 0);
                        // Levels 1 to 3 map to low, medium and strong, and any level from 4 to 255
                        // shows full; level 0 still sets disconnected even though the bars are
                        // hidden.
                        switch (level) {
                            case 0:
                                indicatorView.setLevel(ConnectionStrength.disconnected);
                                break;
                            case 1:
                                indicatorView.setLevel(ConnectionStrength.low);
                                break;
                            case 2:
                                indicatorView.setLevel(ConnectionStrength.medium);
                                break;
                            case 3:
                                indicatorView.setLevel(ConnectionStrength.strong);
                                break;
                            default:
                                indicatorView.setLevel(ConnectionStrength.full);
                                break;
                        }
                    } else {
                        // With no value both views are hidden but keep their space, leaving only
                        // the title shown.
                        valueView.setVisibility(4);
                        indicatorView.setVisibility(4);
                    }
                }
                return;
            }
            default: {
                // In log mode every holder is cast to LogViewHolder and every item to
                // ActivityEntry, so rows of any other class throw ClassCastException.
                LogViewHolder itemHolder = (LogViewHolder) viewHolderBase;
                ActivityEntry nodeInfo = (ActivityEntry) this.items.get(i);
                View itemView = itemHolder.itemView;
                TextView messageView = (TextView) itemView.findViewById(R.id.message);
                ImageView iconView = (ImageView) itemView.findViewById(R.id.logmessage_icon);
                String path = nodeInfo.path;
                int iconRes;
                // The event type ordinal picks the message and icon: 0 shows name and path, 1 a
                // formatted path, 2 to 4 fixed texts; any other ordinal leaves the message text as
                // it was and hides the icon.
                switch (nodeInfo.eventType.ordinal()) {
                    case 0: {
                        String name = nodeInfo.name;
                        if (name == null) {
                            // A missing name or path each show as "-", so a null name with path
                            // "a/b" gives "-: a/b".
                            name = "-";
                        }

                        StringBuilder sb = new StringBuilder();
                        sb.append(name);
                        sb.append(": ");
                        if (path == null) {
                            path = "-";
                        }
                        sb.append(path);

                        messageView.setText(sb.toString());
                        iconRes = R.drawable.ic_attr_added;
                        break;
                    }
                    case 1:
                        // Only a non-null path goes to PathFormatter; a null path shows "-".
                        messageView.setText(path != null ? new PathFormatter(path).format() : "-");
                        iconRes = R.drawable.ic_attr_edited;
                        break;
                    case 2:
                        messageView.setText("App connected");
                        iconRes = R.drawable.ic_lift_remote;
                        break;
                    case 3:
                        messageView.setText("Event log read with app");
                        iconRes = R.drawable.ic_log_downloaded;
                        break;
                    case 4:
                        messageView.setText("Lift added");
                        iconRes = R.drawable.ic_lift_added;
                        break;
                    default:
                        // -1 marks the case with no icon for the visibility check below.
                        iconRes = -1;
                        break;
                }
                TextView detailView = (TextView) itemView.findViewById(R.id.logmessage_detail);

                String note = nodeInfo.note;
                // A missing note is shown as "-".
                detailView.setText(note != null ? note : "-");

                TextView timestampView = (TextView) itemView.findViewById(R.id.timestamp);
                timestampView.setText(AppUtils2.formatShortTimestamp(nodeInfo.timestamp));

                // Only iconRes values above 0 load a drawable, which excludes the -1 marker; a
                // null theme loads the drawable without theme attributes.
                if (iconRes > 0) {
                    Resources resources = itemView.getResources();
                    iconView.setImageDrawable(resources.getDrawable(iconRes, null));
                    iconView.setVisibility(0);
                } else {
                    iconView.setVisibility(4);
                }
                return;
            }
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (viewType) {
            case 0: {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                // Type 0 inflates the header layout and type 2 the indicator layout; every other
                // type, including 1, gets the detail layout.
                if (i == 0) {
                    View view = inflater.inflate(R.layout.header_item, viewGroup, false);
                    return new HeaderViewHolder(view);
                } else if (i == 2) {
                    View view = inflater.inflate(R.layout.indicator_item, viewGroup, false);
                    return new IndicatorViewHolder(view);
                } else {
                    View view = inflater.inflate(R.layout.detail_item, viewGroup, false);
                    return new DetailViewHolder(view);
                }
            }
            default: {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                // Log mode always inflates the same row layout, whatever the view type.
                View view = inflater.inflate(R.layout.log_item, viewGroup, false);
                return new LogViewHolder(view);
            }
        }
    }

    /**
     * Mode 1 leaves items null, so it must be set before the count is asked for; every other mode,
     * including 0 and 2, starts with an empty list.
     */
    public MultiTypeAdapter(int viewType) {
        this.viewType = viewType;
        switch (viewType) {
            case 1:
                break;
            default:
                this.items = EmptyList.INSTANCE;
                break;
        }
    }

    /**
     * Raw list of row models: NodeItem in mode 0 and ActivityEntry in every other mode.
     */
    public List items;
}
