/*
 * Handles a tag-read frame on the UI thread by matching its first code against the records of the
 * fragment's tag file. A match opens that record's editor, with the reset record using its own
 * editor. With no match, it fills the add panel with both codes and a picker over the free records
 * plus the reset record, then shows it. It acts only while the activity hosts the tag fragment and
 * that fragment has its view, add panel and adapter.
 */
package unnamed;

import android.widget.NumberPicker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import se.dorrizo.TagAddView;
import se.dorrizo.TagConfigActivity;

/**
 * A signal of the tags screen on the UI thread: a tag read by the lift (TagBroadcastTask.TAG_READ,
 * then the tag's two 32-bit codes). A tag that is stored already opens its editor; a new one
 * opens the add panel, whose picker offers the empty records and the reset tag.
 */
public final class TagSignalRunnable implements Runnable {
    public final byte code;
    public final List data;
    public final TagConfigActivity activity;

    public TagSignalRunnable(byte code, List data, TagConfigActivity activity) {
        this.code = code;
        this.data = data;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Ignores anything except a read frame carrying both 4-byte codes. For example, a 6-byte
        // payload returns here.
        if (this.code != TagBroadcastTask.TAG_READ || this.data.size() < 8) {
            return;
        }
        if (!(this.activity.hostedFragment instanceof ElevatorTagFragment)) {
            return;
        }
        ElevatorTagFragment fragment = (ElevatorTagFragment) this.activity.hostedFragment;
        if (fragment.getView() == null || fragment.tagAddView == null || fragment.tagAdapter == null) {
            return;
        }
        // The two codes are read little-endian at offsets 0 and 4.
        int first = AppUtils.readIntLE(0, this.data);
        int second = AppUtils.readIntLE(4, this.data);
        List records = fragment.tagData.items;
        for (int i = 0; i < records.size(); i++) {
            List values = ((TagState) records.get(i)).values;
            // Only a record's first code is compared, and a zero code never matches, so a read can
            // never open an empty record.
            if (values != null && !values.isEmpty() && first != 0 && ((EventFormatter) values.get(0)).value == first) {
                // Record 38 is the reset tag and has an editor separate from the user tags.
                if (i == TagEditConstants.RESET_INDEX) {
                    fragment.showResetTagEditor();
                } else {
                    fragment.showTagEditor(i);
                }
                return;
            }
        }
        ArrayList slots = new ArrayList();
        ArrayList labels = new ArrayList();
        for (int i = 0; i < records.size(); i++) {
            // Offers every empty user record plus, always, the reset record, in record order. The
            // reset entry therefore comes last, e.g. ID 3, ID 7, RESET TAG.
            if (i == TagEditConstants.RESET_INDEX || BaseTagAdapter.isEmpty((TagState) records.get(i))) {
                String label = i == TagEditConstants.RESET_INDEX ? "RESET TAG" : "ID " + (i + 1);
                // Keeps the record index beside its label, in the same order as the picker rows.
                slots.add(new Pair2(i, label));
                labels.add(label);
            }
        }
        TagAddView addView = fragment.tagAddView;
        // Both codes are stored on the panel for the record the user picks.
        addView.tagItems = ListFactory.listOf(new EventFormatter[]{new EventFormatter(first), new EventFormatter(second)});
        addView.selectedTags = slots;
        addView.listenerRef = new WeakReference(fragment);
        NumberPicker picker = addView.tagPicker;
        // Clears the displayed values first, so the old label array never has to fit the new range
        // while it is being set.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // The maximum is never below 0, even when there are no slots.
        picker.setMaxValue(Math.max(0, slots.size() - 1));
        picker.setDisplayedValues((String[]) labels.toArray(new String[0]));
        picker.setValue(0);
        fragment.showPanel(addView);
    }
}
