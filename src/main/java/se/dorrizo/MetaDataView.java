/*
 * Shows the connected lift's metadata: a title, up to four optional text rows, a map that can be
 * toggled, and a status area with a retry button. The constructor inflates the layout, caches each
 * child view in a final field, wires the click handlers, hides the map and posts a first update.
 * refresh, reload and reloadMetaData all go through scheduleUpdate, which posts an UpdateTask to
 * the view's message queue. update reads the shared ExportGlobals state (current lift, last error,
 * busy flag), sets visibility and text from it, and stores the lift's position in location so
 * updateMapCamera can move the map there.
 */
package se.dorrizo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import java.lang.ref.WeakReference;

import unnamed.AppActionDispatcher;
import unnamed.ButtonState;
import unnamed.ClickAction;
import unnamed.ErrorInfo;
import unnamed.ExportContext;
import unnamed.LocationCallbacks;
import unnamed.ExportGlobals;
import unnamed.UpdateTask;

public final class MetaDataView extends ConstraintLayout implements LocationCallbacks {
    public final MaterialButton mapToggleButton;
    public final View headerView;
    public final View bodyView;
    public final TextView titleText;
    public final View dividerOne;
    public final TextView valueOne;
    public final View separator;
    public final TextView statusText;
    public final SpinnerButton tryAgainButton;
    public Location location;
    public final OptionsMapView mapView;
    public final View mapContainer;
    /**
     * A WeakReference does not keep the referenced activity from being collected, so callers of
     * getListener must expect get() to return null.
     */
    public java.lang.ref.WeakReference listenerRef;
    public final TextView valueTwo;
    public final View rowTwo;
    public final View statusIcon;
    public static final int DEFAULT_INDEX = 0;
    public final View rowFour;
    public final View rowThree;
    public final TextView valueThree;
    public final TextView valueFour;

    public MetaDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calling getClass() is a null check: it throws NullPointerException at once if no
        // inflater was returned.
        Object systemService = context.getSystemService("layout_inflater");
        systemService.getClass();
        ((LayoutInflater)systemService).inflate(2131493153, this, true);
        // Every lookup is checked with getClass(), so a layout missing any of these ids makes the
        // constructor throw NullPointerException.
        View header = this.findViewById(2131296815);
        header.getClass();
        headerView = header;

        View body = this.findViewById(2131296844);
        body.getClass();
        bodyView = body;

        View title = this.findViewById(2131296843);
        title.getClass();
        titleText = (TextView)title;

        // Stored in dividerOne, which update pairs with valueOne for the address row
        // (lift.location).
        View divOne = this.findViewById(2131296574);
        divOne.getClass();
        dividerOne = divOne;

        View valOne = this.findViewById(2131296573);
        valOne.getClass();
        valueOne = (TextView)valOne;

        // Stored in the field rowTwo, which update pairs with valueTwo for the description row.
        View rowOne = this.findViewById(2131297009);
        rowOne.getClass();
        rowTwo = rowOne;

        View valTwo = this.findViewById(2131297008);
        valTwo.getClass();
        valueTwo = (TextView)valTwo;

        // Stored in the field rowThree, which update pairs with valueThree for the region row.
        View rowTwo = this.findViewById(2131297078);
        rowTwo.getClass();
        rowThree = rowTwo;

        View valThree = this.findViewById(2131297076);
        valThree.getClass();
        valueThree = (TextView)valThree;

        // Stored in the field rowFour, which update pairs with valueFour for the mainHsop row.
        View rowThree = this.findViewById(2131296636);
        rowThree.getClass();
        rowFour = rowThree;

        View valFour = this.findViewById(2131296635);
        valFour.getClass();
        valueFour = (TextView)valFour;

        View mapCont = this.findViewById(2131296849);
        mapCont.getClass();
        mapContainer = mapCont;

        View mapViewset = this.findViewById(2131296845);
        mapViewset.getClass();
        mapView = (OptionsMapView)mapViewset;

        View btn = this.findViewById(2131297150);
        btn.getClass();
        mapToggleButton = (MaterialButton)btn;

        View sep = this.findViewById(2131296596);
        sep.getClass();
        separator = sep;

        // This button is kept only as a local; no field refers to it after its click handler is
        // set below.
        View tryBtnView = this.findViewById(2131296593);
        tryBtnView.getClass();
        View btnTryBtn= (Button)tryBtnView;

        View divTwo = this.findViewById(2131296633);
        divTwo.getClass();
        statusIcon = divTwo;

        View loop = this.findViewById(2131296622);
        loop.getClass();
        statusText = (TextView)loop;

        View trySpinner = this.findViewById(2131297341);
        trySpinner.getClass();
        tryAgainButton = (SpinnerButton)trySpinner;

        btnTryBtn.setOnClickListener(new ClickAction(this, 0));
        tryAgainButton.setCaptionWithClick("TRY AGAIN", new AppActionDispatcher(21, this));
        // The map starts hidden, with the matching icon on the toggle, before any update has run.
        setMapVisibility(false);
        mapToggleButton.setOnClickListener(new ClickAction(this, 1));
        // View.post queues the work on the UI thread instead of running it inside the constructor.
        scheduleUpdate();
    }

    /**
     * Sets only the inner map view and the toggle's icon; the container, toggle and separator
     * visibility is set in update from whether a location exists.
     */
    private final void setMapVisibility(boolean visible) {
        if (visible) {
            mapView.setVisibility(View.VISIBLE);
            Resources res = this.getResources();
            // A null theme loads the drawable without applying theme attributes.
            Drawable vect = res.getDrawable(2131165441, (Resources.Theme)null);
            mapToggleButton.setIcon(vect);
        } else {
            mapView.setVisibility(View.GONE);
            Resources res = this.getResources();
            Drawable icon = res.getDrawable(2131165404, (Resources.Theme)null);
            mapToggleButton.setIcon(icon);
        }
    }

    /**
     * Progress while a lookup runs (ExportGlobals.busy), Enabled otherwise; called from update and
     * refreshTryAgain.
     */
    private static final void setTryAgainButtonState(MetaDataView $this) {
        SpinnerButton btn = $this.tryAgainButton;
        if (ExportGlobals.busy) {
            btn.setState(ButtonState.Progress);
        } else {
            btn.setState(ButtonState.Enabled);
        }

    }



    /**
     * Updates only the retry button's state, leaving the rest of the view as it is.
     */
    public static void refreshTryAgain(MetaDataView be_this){
        setTryAgainButtonState(be_this);
    }
    /**
     * Only GONE counts as hidden: GONE becomes shown, and VISIBLE or INVISIBLE become GONE. Since
     * the constructor hides the map, the first toggle shows it.
     */
    public static void toggleMap(MetaDataView be_this){
        int vis = be_this.mapView.getVisibility();
        boolean itsVisible;
        if(vis == View.GONE){
            itsVisible = true;
        }else {
            itsVisible = false;
        }
        be_this.setMapVisibility(itsVisible);
    }

    public final WeakReference<ElevatorActivity> getListener() {
        return listenerRef;
    }

    public final void setListener(WeakReference<ElevatorActivity> ref) {
        listenerRef = ref;
    }

    /**
     * Does nothing until update has stored a position; when a lift has no position, update sets
     * location to null and the camera stays where it was.
     */
    @Override
    public final void updateMapCamera() {
        Location loc = this.location;
        if (loc != null) {
            this.mapView.moveCamera(loc);
        }

    }

    public final void scheduleUpdate() {
        post(new UpdateTask(this, 0));
    }

    /** Redraws the lift's data (posted, see scheduleUpdate). */
    public final void refresh() {
        scheduleUpdate();
    }

    /** Shows the lift's data again (e.g. after its fleet identity was changed or cleared). */
    public final void reload() {
        scheduleUpdate();
    }

    public final void reloadMetaData() {
        scheduleUpdate();
    }

    /**
     * Shows the connected lift as the fleet server knows it (ExportGlobals.current): its object
     * number as title, address, description, region and control system rows (a row without a
     * value is hidden), and the map at its position (the map part is hidden without one). A
     * failed lookup (ExportGlobals.lastError) shows its message with the TRY AGAIN button, which
     * shows progress while a lookup runs. Without lift, lookup or error the view is hidden.
     */
    public final void update() {
        ExportContext lift = ExportGlobals.current;
        ErrorInfo error = ExportGlobals.lastError;
        boolean busy = ExportGlobals.busy;
        // With no lift, no error and no lookup running there is nothing to show; returning early
        // leaves the children as the previous call set them.
        if (lift == null && error == null && !busy) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Header and body depend on the lift alone, so an error without a lift shows only the
        // status area.
        headerView.setVisibility(lift != null ? View.VISIBLE : View.GONE);
        bodyView.setVisibility(lift != null ? View.VISIBLE : View.GONE);
        if (lift != null) {
            String name = lift.objectNumber;
            // A null or empty object number shows "-" rather than an empty title.
            titleText.setText(name != null && name.length() > 0 ? name : "-");
            showRow(dividerOne, valueOne, lift.location);
            showRow(rowTwo, valueTwo, lift.description);
            // A region without a name hides the row, as an empty value does.
            showRow(rowThree, valueThree, lift.region != null ? lift.region.name : null);
            showRow(rowFour, valueFour, lift.mainHsop);
            this.location = lift.getLocation();
        } else {
            // Clearing the position stops an old lift's map from showing once there is no lift.
            this.location = null;
        }
        // Container, toggle and separator share one visibility; the inner map view keeps its own
        // toggled state.
        int mapVisibility = this.location != null ? View.VISIBLE : View.GONE;
        mapContainer.setVisibility(mapVisibility);
        mapToggleButton.setVisibility(mapVisibility);
        separator.setVisibility(mapVisibility);
        updateMapCamera();
        // While busy with no error, the status icon shows with empty text and the button shows
        // Progress.
        boolean showError = error != null || busy;
        statusIcon.setVisibility(showError ? View.VISIBLE : View.GONE);
        statusText.setText(error != null ? error.message : "");
        setTryAgainButtonState(this);
    }

    /**
     * Non-empty text shows the row and sets its value; null or empty hides the row and leaves the
     * old text in the hidden TextView.
     */
    private static void showRow(View row, TextView value, String text) {
        if (text != null && text.length() > 0) {
            row.setVisibility(View.VISIBLE);
            value.setText(text);
        } else {
            row.setVisibility(View.GONE);
        }
    }

    /**
     * Device location is ignored; the camera follows only the lift position that update stores.
     */
    @Override
    public final void onLocationChanged(Location loc) {}

    @Override
    public final void onLocationRequestFailed(){}

    @Override
    public final void onLocationUnavailable(){}
}
