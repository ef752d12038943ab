/*
 * Builds a vertical card entirely in code: a caption, an image and a RecyclerView whose three-row
 * adapter it owns. The bind methods store a value on that adapter and redraw only the affected
 * row, so the other rows keep their content. Taps are reported through a listener held by
 * WeakReference, so they are silently dropped when no listener was set or it has been collected.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * One unit of the standalone emergency phone on its start screen (ETSStandaloneMainUnitView,
 * ETSStandaloneVoiceUnitView): the unit's type caption and picture over a three-row list
 * (UnitViewAdapter): 0 the connected unit (tap: its node screen), 1 the phone's state with the
 * signal strength, 2 a message (settings summary or hint; tap: the settings). Taps go to the
 * StartActionListener with isMainUnit() telling which unit was tapped.
 */
public abstract class UnitView extends LinearLayout {
    public final TextView typeTV;
    public final ImageView image;
    public final RecyclerView recyclerView;
    public final UnitViewAdapter viewAdapter;
    /**
     * False until setMainUnit$app is called; it is read at tap time and passed to the listener
     * callbacks.
     */
    public boolean mainUnit;
    public WeakReference<? extends StartActionListener> listenerRef;

    public UnitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 16 dp converted to pixels and truncated: at density 2.75 this gives 44 px. The caption
        // has no bottom padding, so it sits close to the image below it.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        this.typeTV = new TextView(context);
        this.typeTV.setPadding(pad, pad, pad, 0);
        this.typeTV.setTextSize(18f);
        addView(this.typeTV, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.image = new ImageView(context);
        // adjustViewBounds lets the image height follow the drawable's aspect ratio under its
        // wrap_content height.
        this.image.setAdjustViewBounds(true);
        this.image.setPadding(pad, pad, pad, pad);
        addView(this.image, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.recyclerView = new RecyclerView(context);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The list does not take part in nested scrolling with an enclosing scrolling parent.
        this.recyclerView.setNestedScrollingEnabled(false);
        // The adapter keeps this view so its click handlers can read getListener and isMainUnit
        // when a row is tapped.
        this.viewAdapter = new UnitViewAdapter(this);
        this.recyclerView.setAdapter(this.viewAdapter);
        addView(this.recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public final TextView getTypeTV$app() {
        return this.typeTV;
    }

    public final ImageView getImage$app() {
        return this.image;
    }

    public final UnitViewAdapter getViewAdapter$app() {
        return this.viewAdapter;
    }

    public final boolean isMainUnit() {
        return this.mainUnit;
    }

    public final void setMainUnit$app(boolean mainUnit) {
        this.mainUnit = mainUnit;
    }

    public final void setListener(WeakReference<? extends StartActionListener> listenerRef) {
        this.listenerRef = listenerRef;
    }

    public final StartActionListener getListener() {
        // Returns null when no listener was set or its referent has been collected; the adapter
        // checks for null before calling it.
        return this.listenerRef != null ? this.listenerRef.get() : null;
    }

    /** Shows the connected unit (its model, node number and program version) in row 0. */
    public final void bindUnit(DeviceSession unit) {
        this.viewAdapter.unitData = unit;
        this.viewAdapter.notifyItemChanged(0);
    }

    /** The same as bindUnit, for the callers that refresh a unit after its data changed. */
    public final void update(DeviceSession unit) {
        bindUnit(unit);
    }

    /** Shows the phone's call/SIM/network state in row 1. */
    public final void showStatus(StatusMessage status) {
        this.viewAdapter.status = status;
        this.viewAdapter.notifyItemChanged(1);
    }
}
