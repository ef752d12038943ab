/*
 * A compound view that inflates its layout into itself, with a number picker for choosing a tag,
 * an "ADD TAG" title and two buttons. The add button and the other button send clicks to
 * TagAddClickListener with codes 0 and 1. tagItems, selectedTags and listenerRef are not set by
 * the constructor and stay null until assigned.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.TagAddClickListener;

public class TagAddView extends ConstraintLayout {
    public final Button addButton;
    public List tagItems;
    public final NumberPicker tagPicker;
    public ArrayList selectedTags;
    public WeakReference listenerRef;

    public TagAddView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Object systemService = context.getSystemService("layout_inflater");

        ((LayoutInflater) systemService).inflate(2131493175, this, true);

        View view = this.findViewById(2131297030);

        this.tagPicker = (NumberPicker) view;
        // With wrapping off, the picker stops at its first and last entries instead of cycling
        // around.
        this.tagPicker.setWrapSelectorWheel(false);
        ((UnderlinedTextView) this.findViewById(2131297014)).setTitle("ADD TAG");

        View findViewById = this.findViewById(2131296575);

        this.addButton = (Button) findViewById;

        this.addButton.setOnClickListener(new TagAddClickListener(this, 0));

        ((Button) findViewById(2131296445)).setOnClickListener(new TagAddClickListener(this, 1));
    }
}
