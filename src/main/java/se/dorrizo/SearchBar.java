/*
 * Builds a search bar view from its own layout: a text field, a search button, a clear button and
 * a keyboard editor-action handler. Each of these is routed to a dispatcher bound to this bar. The
 * delegate that receives search events is held through a WeakReference, so the bar does not keep
 * it alive.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;

import unnamed.AppActionDispatcher;
import unnamed.EditorActionDispatcher;
import unnamed.SearchBarClickListener;
import unnamed.SearchDelegate;
import unnamed.TextWatcherDispatcher;

public final class SearchBar extends ConstraintLayout {

    public static final int DEFAULT_ZERO = 0;
    public final EditText searchEdit;
    public WeakReference<SearchDelegate> delegateRef; // allowed to be null

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        context.getClass();
        // "layout_inflater" is the system service name for the LayoutInflater. Inflating with
        // attachToRoot true adds the layout's children directly to this view.
        Object service = context.getSystemService("layout_inflater");
        service.getClass();
        LayoutInflater inflater = (LayoutInflater) service;
        inflater.inflate(2131493170, this, true);
        View view = findViewById(2131297116);
        view.getClass();
        EditText editView = (EditText) view;
        searchEdit = editView;
        // Clearing focus stops the field from being selected as soon as the bar appears.
        editView.clearFocus();
        ImageButton searchBtn = (ImageButton) findViewById(2131297115);
        // The two buttons share one listener class and are told apart by the indices 0 and 1.
        searchBtn.setOnClickListener(new SearchBarClickListener(this, 0));
        Button clearBtn = (Button) findViewById(2131296467);
        clearBtn.setOnClickListener(new SearchBarClickListener(this, 1));
        AppActionDispatcher action = new AppActionDispatcher(29, this);
        EditorActionDispatcher listener = new EditorActionDispatcher(0, action);
        editView.setOnEditorActionListener(listener);
        editView.addTextChangedListener(new TextWatcherDispatcher(9, this));
    }

    public final WeakReference<SearchDelegate> getDelegate() {
        WeakReference<SearchDelegate> ref = delegateRef;
        return ref;
    }

    public final void setDelegate(WeakReference<SearchDelegate> delegate) {
        // May be set to null. The reference itself may also be cleared once its delegate is
        // collected, so readers must check both.
        delegateRef = delegate;
    }
}
