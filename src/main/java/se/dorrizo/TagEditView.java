/*
 * Hosts the Normal and KeyLocked segment tabs and edits a tag's 16-bit flag word one bit at a
 * time. toggleBit flips the chosen bit in the tag field, then copies the new flags into the
 * delegate fragment's tag list at this view's index. Finally it tells the matching adapter that
 * the item changed and refreshes the fragment. The tag field must be set before any toggle.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Objects;

import unnamed.AppUtils;
import unnamed.BaseAdapter2;
import unnamed.Checks;
import unnamed.ElevatorSetupLayout;
import unnamed.ElevatorTagFragment;
import unnamed.ListFactory;
import unnamed.SegmentSelectionListener;
import unnamed.TagBit;
import unnamed.TagEditConstants;
import unnamed.TagLabelProvider;
import unnamed.TagState;

/**
 * Tag edit view with "Normal" and "KeyLocked" segments.
 */
public final class TagEditView extends ElevatorSetupLayout {
    /*
     * Constructor.
     */
    public TagEditView(Context context, AttributeSet attrs) {
        super(Objects.requireNonNull(context), attrs);

        TabLayout segments = getSegments$app();

        // addTab's second argument selects the new tab only when the layout is still empty, so
        // "Normal" becomes selected and "KeyLocked" does not.
        segments.addTab(segments.newTab().setText("Normal"), segments.getTabCount() == 0);
        segments.addTab(getSegments$app().newTab().setText("KeyLocked"), segments.getTabCount() == 0);
        getSegments$app().addOnTabSelectedListener(new SegmentSelectionListener(this, 3));
    }

    /*
     * Toggles a bit.
     */
    public void toggleBit(int index) {
        TagState state = tag;
        if (state == null) {
            // Toggling without a tag raises an uninitialized-property error instead of changing
            // anything.
            Checks.throwUninitialized("tag");
            throw null;
        }
        boolean oldSet = AppUtils.isWordBitSet(index, state.flags);
        boolean newSet = !oldSet;
        short flags = state.flags;

        // Entry i holds the value of bit i, so the list index matches the bit index used by
        // isWordBitSet; indexes above 15 have no entry.
        List<TagBit> bitValues = ListFactory.asList(
                new TagBit((short) 0x1),
                new TagBit((short) 0x2),
                new TagBit((short) 0x4),
                new TagBit((short) 0x8),
                new TagBit((short) 0x10),
                new TagBit((short) 0x20),
                new TagBit((short) 0x40),
                new TagBit((short) 0x80),
                new TagBit((short) 0x100),
                new TagBit((short) 0x200),
                new TagBit((short) 0x400),
                new TagBit((short) 0x800),
                new TagBit((short) 0x1000),
                new TagBit((short) 0x2000),
                new TagBit((short) 0x4000),
                new TagBit((short) 0x8000)
        );

        // The condition compares the current bit with its negation, so it always holds and the
        // else branch keeps flags unchanged. A clear bit is added and a set bit subtracted.
        // Masking with 0xFFFF treats the short as unsigned: flags 0x0005 at index 2 gives 5 - 4 =
        // 0x0001, and flags 0 at index 15 gives 0x8000, stored as short -32768.
        state.flags = AppUtils.isWordBitSet(index, flags) != newSet
                ? !oldSet
                    ? (short) ((flags & 0xFFFF) + (bitValues.get(index).value & 0xFFFF))
                    : (short) ((flags & 0xFFFF) - (bitValues.get(index).value & 0xFFFF))
                    : flags;

        // The delegate is weakly held; if it is unset or collected, only this view's tag changes.
        if (getDelegate$app() != null) {
            ElevatorTagFragment fragment = (ElevatorTagFragment) getDelegate$app().get();
            if (fragment != null) {
                // getIndex$app gives this view's position in fragment.tagData.items, which
                // receives the new flags.
                final int i = getIndex$app();
                TagState current = tag;
                if (current == null) {
                    Checks.throwUninitialized("tag");
                    throw null;
                }
                ((TagState) fragment.tagData.items.get(i)).flags = current.flags;
                // The reset tag is shown by its own adapter as row 0, so it is notified there
                // instead of at position i.
                if (i == TagEditConstants.RESET_INDEX) {
                    BaseAdapter2 resetAdapter = fragment.resetTagAdapter;
                    if (resetAdapter == null) {
                        Checks.throwUninitialized("resetTagAdapter");
                        throw null;
                    }
                    resetAdapter.notifyItemChanged(0);
                } else {
                    BaseAdapter2 tagAdapter = fragment.tagAdapter;
                    if (tagAdapter == null) {
                        Checks.throwUninitialized("tagAdapter");
                        throw null;
                    }
                    tagAdapter.notifyItemChanged(i);
                }
                // The fragment refreshes only after the adapter notification, so it sees the
                // updated item.
                fragment.refresh();
            }
        }
    }

    /*
     * Properties.
     */
    public TagState tag;
    public TagLabelProvider labelProvider;
    public TagLabelProvider secondaryLabelProvider;
}
