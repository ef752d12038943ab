/*
 * Inflates the elevator setup layout into this ConstraintLayout and caches its title, setup view,
 * scroll view, text input and tab views. It also wires the delete and save buttons and a text
 * watcher. bind fills the title and text for one entry, records the entry's index, and stores the
 * fragment to report to through a WeakReference. Accessor pairs expose the delegate, index,
 * segments and scroll view to other code.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

import se.dorrizo.TagEditElevatorSetupView;
import se.dorrizo.UnderlinedTextView;

public abstract class ElevatorSetupLayout extends ConstraintLayout {
    
    public final UnderlinedTextView titleView;
    public final TagEditElevatorSetupView setupView;
    public final EditText textInput;

    public WeakReference delegate;
    public int index;

    public ElevatorSetupLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating with attachToRoot true adds the children to this layout. Every findViewById
        // below depends on that, and running them before inflation would leave the fields null.
        Object service = context.getSystemService("layout_inflater");
        ((LayoutInflater) service).inflate(R.layout.elevator_setup, this, true);
        View v = findViewById(R.id.title_text);
        titleView = (UnderlinedTextView) v;
        View v2 = findViewById(R.id.setup_view);
        setupView = (TagEditElevatorSetupView) v2;
        View v3 = findViewById(R.id.tag_editor_scroll);
        setupScrollView = (ScrollView) v3;
        View v4 = findViewById(R.id.text_input);
        textInput = (EditText) v4;
        View v5 = findViewById(R.id.section_segments);
        segments = (TabLayout) v5;
        
        // Both buttons share SetupClickListener, built with this layout and a different integer
        // for each button.
        Button delete = (Button) findViewById(R.id.delete_btn);
        delete.setOnClickListener(new SetupClickListener(this, 0));
        
        Button save = (Button) findViewById(R.id.save_btn);
        save.setOnClickListener(new SetupClickListener(this, 1));
        
        textInput.addTextChangedListener(new TextWatcherDispatcher(11, this));
    }

    public final WeakReference<ElevatorTagFragment> getDelegate$app() {
        return delegate;
    }

    public final int getIndex$app() {
        return index;
    }

    public TabLayout segments;

    public final TabLayout getSegments$app() {
        return segments;
    }

    public ScrollView setupScrollView;

    public final ScrollView getSetupScrollView$app() {
        return setupScrollView;
    }

    public final TagEditElevatorSetupView getSetupView$app() {
        return setupView;
    }

    
    public final void setDelegate$app(WeakReference<ElevatorTagFragment> weakReference) {
        delegate = weakReference;
    }

    
    public final void setIndex$app(int i) {
        index = i;
    }

    
    public final void setSegments$app(TabLayout tabLayout) {
        segments = tabLayout;
    }

    
    public final void setSetupScrollView$app(ScrollView scrollView) {
        setupScrollView = scrollView;
    }

    /**
     * Index and delegate are assigned before setText because setText notifies the text watcher
     * added in the constructor. Any listener that reads them during that notification then sees
     * this entry's values, not the previous entry's.
     */
    public final void bind(int index, String title, String text, ElevatorTagFragment delegate) {
        
        titleView.setTitle(title);
        this.index = index;
        // Wrapping the fragment in a new WeakReference on every bind stops the view from keeping
        // the fragment reachable. Readers of delegate must allow get() to return null.
        this.delegate = new WeakReference<>(delegate);
        textInput.setText(text);
    }
}
