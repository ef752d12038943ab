/*
 * Lays out one toggle view per tag flag bit and turns taps on them into bit flips on a separate
 * TagEditView. When floors exist and the view is not suspended, the inherited floor layout and
 * drawing are used. Otherwise, with a tag set, populateViews builds TagViews itself, either one
 * per floor entry or sixteen generic ones. The tag, labels, editViewRef and suspended fields are
 * set from outside and must be in place before population or row creation. Taps arrive through
 * requestChildRectangle and resolve to the bit index stored in the tapped TagView.
 */
package se.dorrizo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AppUtils;
import unnamed.DoorType;
import unnamed.ElevatorMode;
import unnamed.Floor;
import unnamed.FloorEntry;
import unnamed.FloorTagListView;
import unnamed.IteratorUtils;
import unnamed.TagLabelProvider;
import unnamed.TagRowHolder;
import unnamed.TagRowView;
import unnamed.TagState;
import unnamed.TagView;

/**
 * Elevator setup view used for editing the bits of a tag.
 */
public final class TagEditElevatorSetupView extends FloorTagListView {
    /*
     * Constructor.
     */
    public TagEditElevatorSetupView(Context context, AttributeSet attrs) {
        super(Objects.requireNonNull(context), attrs);
        // The mode is fixed to AOnly after the superclass constructor runs, so every instance
        // starts in that mode.
        mode = ElevatorMode.AOnly;
    }

    /*
     * Populates the view.
     */
    @Override
    public void populateViews() {
        // Reaching the else branch with floors still non-null means suspended is true, which is
        // how the per-floor manual layout below is reached.
        if (this.getFloors$app() != null && !suspended) {
            populateFromFloors();
        } else if (tag != null) {
            List<Floor> floors = this.getFloors$app();
            if (floors != null) {
                // The total counts every entry on every floor, including entries past the
                // sixteenth that get no view, and is passed to computeRect as the layout total.
                int tagCount = 0;
                for (Floor floor : floors) {
                    tagCount += floor.nodes.size();
                }

                int index = 0;
                int floorIndex = 0;
                for (Floor floor : floors) {
                    // Only floors with more than one entry get a door letter, so a single-door
                    // floor keeps its plain floor label.
                    final boolean multiDoor = floor.nodes.size() > 1;
                    for (FloorEntry entry : (List<FloorEntry>) floor.nodes) {
                        // This break leaves only the inner loop, so the outer loop keeps running
                        // and counting floors but adds no further views once index reaches 16.
                        if (index >= 16) {
                            break;
                        }
                        // The label is built from the 1-based floor number with prefix "F", so
                        // floor index 0 is shown as floor 1.
                        String text = IteratorUtils.padNumber(floorIndex + 1, "F");
                        if (multiDoor) {
                            // CabinDoorA gives "A" and every other door type gives "C".
                            text += (entry.doorType == DoorType.CabinDoorA) ? "A" : "C";
                        }

                        TagView tagView = new TagView(Objects.requireNonNull(getContext()));
                        // A cleared bit shows as selected, so the displayed state is the inverse
                        // of the flag bit. Index runs across all floors and stops at 16, the
                        // 16-bit range of the flags.
                        final boolean selected = !AppUtils.isWordBitSet(index, Objects.requireNonNull(tag).flags);
                        String label = labels != null ? labels.labelFor(index) : null;
                        // The post-increment hands the current index to setup, so the next line's
                        // index - 1 refers to the same slot; the first entry gets bit 0 and the
                        // rect for slot 0.
                        tagView.setup(index++, text, selected, label);

                        Rect rect = computeRect(index - 1, tagCount);
                        addChild(tagView, rect, true);
                    }
                    // floorIndex counts floors, not entries, so two doors on the same floor share
                    // one floor number and differ only by letter.
                    ++floorIndex;
                }
            } else {
                // Without floors, exactly sixteen views are made, one for each bit from 0 to 15,
                // with "N" labels and rects laid out over a count of 16.
                for (int i = 0; i < 16; ++i) {
                    String index = IteratorUtils.padNumber(i + 1, "N");

                    TagView tagView = new TagView(Objects.requireNonNull(getContext()));
                    final boolean selected = !AppUtils.isWordBitSet(i, Objects.requireNonNull(tag).flags);
                    String label = labels != null ? labels.labelFor(i) : null;
                    tagView.setup(i, index, selected, label);

                    Rect rect = computeRect(i, 16);
                    addChild(tagView, rect, true);
                }
            }
        }
    }

    /*
     * Draws content.
     */
    @Override
    public void drawContent(Canvas c) {
        // In the manual layout nothing is drawn here; the added child views render themselves.
        if (this.getFloors$app() != null && !suspended) {
            drawFloors(c);
        }
    }

    /*
     * Toggles the tag bit of the tapped child view.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean requestChildRectangle(View child, Rect rectangle, int immediate, int focusedSearch) {
        // The rectangle argument is ignored. A direct TagView hit toggles its own index; a
        // TagRowView hit is resolved through findChildAt using the immediate and focusedSearch
        // values.
        TagView tagView = (child instanceof TagView) ? (TagView) child : null;

        if (tagView != null) {
            // When editViewRef is unset or its target has been collected, the tap is still
            // reported as handled but no bit changes.
            if (editViewRef != null) {
                TagEditView target = (TagEditView) editViewRef.get();
                if (target != null) {
                    target.toggleBit(tagView.getIndex());
                }
            }

            return true;
        }

        TagRowView rowView = (child instanceof TagRowView) ? (TagRowView) child : null;

        if (rowView != null) {
            TagRowHolder holder = rowView.findChildAt(immediate, focusedSearch);
            View holderView = holder != null ? holder.view : null;
            TagView heldTagView = (holderView instanceof TagView) ? (TagView) holderView : null;

            if (heldTagView != null) {
                // A row uses the weak reference it was given in createTagRow rather than this
                // view's editViewRef.
                if (rowView.editView != null) {
                    TagEditView target = (TagEditView) rowView.editView.get();
                    if (target != null) {
                        target.toggleBit(heldTagView.getIndex());
                    }
                }

                return true;
            }
        }

        // False is returned when the child is neither kind of view, or when a row has no TagView
        // at the resolved spot.
        return false;
    }

    /*
     * Checks whether a tag is set.
     */
    @Override
    public boolean hasTags() {
        // True whenever a tag is set, whether or not floors exist.
        return tag != null;
    }

    /*
     * Creates a tag row.
     */
    @SuppressWarnings("unchecked")
    @Override
    public View createTagRow(boolean lastRow, boolean visible, int startIndex, ArrayList pendingFloorItems) {
        TagRowView rowView = new TagRowView(Objects.requireNonNull(getContext()), null);
        rowView.index = -1;

        // Creating a row requires a tag; without one requireNonNull throws a NullPointerException.
        TagState tagSnapshot = Objects.requireNonNull(tag);
        TagLabelProvider labelProvider = labels;
        TagEditView editTarget = (editViewRef != null) ? (TagEditView) editViewRef.get() : null;

        rowView.tag = tagSnapshot;
        rowView.labels = labelProvider;
        // A fresh weak reference wraps the current target, which may be null; taps in that row
        // then change nothing.
        rowView.editView = new WeakReference<>(editTarget);
        rowView.flagB = visible;
        rowView.offset = startIndex;
        rowView.items = pendingFloorItems;
        rowView.flagA = lastRow;
        rowView.index = -1;
        // refresh runs only after every field is assigned, so the row is built from the complete
        // state.
        rowView.refresh();

        return rowView;
    }

    /*
     * Fields.
     */
    public WeakReference editViewRef;
    public TagLabelProvider labels;
    /**
     * When true, the inherited floor layout and drawing are bypassed even though floors are
     * present.
     */
    public boolean suspended;
    public TagState tag;
}
