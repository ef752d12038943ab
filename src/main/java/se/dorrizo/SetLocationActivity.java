/*
 * Shows a map for setting or removing a lift's position. The starting position comes from the
 * launching intent. Once the map is ready, updateLocationView shows one of two states, depending
 * on whether a position exists: a camera on that position with a "Remove location" button, or an
 * empty map centred on the last known location with an "Add location" button. Marker moves arrive
 * in onLocationChanged, which stores the position and sets the activity result. The result reuses
 * the launching intent with a "resultPos" extra.
 */
package se.dorrizo;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.Checks;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import unnamed.IntentExtras;
import unnamed.LocationCallbacks;
import unnamed.LocationClickListener;
import unnamed.MapViewWrapper;

public final class SetLocationActivity extends BaseActivity implements LocationCallbacks {

    public static final int DEFAULT_ZERO = 0;
    /**
     * The current lift position. Null means no location is set.
     */
    public Location elevatorPos; // allowed to be null
    public OptionsMapView map;
    public TextView infoText;
    public Button button;

    @Override
    public final void onMapReady() {
        updateLocationView();
    }

    @Override
    public final void onMapIdle() {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before super.onCreate and
        // before any content is set.
        supportRequestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setContentView(2131492932);
        setupToolbar();
        View padView = findViewById(2131296765);
        if (padView != null) {
            AppUtils.applyPaddingInsets(padView);
        }
        setTitle("");
        Intent intent = getIntent();
        intent.getClass();
        // API 33 and later read the "elevatorPos" extra through a helper. Older versions read it
        // with getParcelableExtra.
        Location startPos = Build.VERSION.SDK_INT >= 33
            ? (Location) IntentExtras.getElevatorPosition(intent)
            : (Location) intent.getParcelableExtra("elevatorPos");
        elevatorPos = startPos;
        View mapView = findViewById(2131296845);
        mapView.getClass();
        map = (OptionsMapView) mapView;
        View infoView = findViewById(2131296766);
        infoView.getClass();
        infoText = (TextView) infoView;
        View btnView = findViewById(2131296433);
        btnView.getClass();
        button = (Button) btnView;
        // The marker is made draggable before the map is bound, and this screen is passed as the
        // context and as the listener.
        getMap().setDraggableMarker(true);
        OptionsMapView optionsMap = getMap();
        Context options = this;
        options.getClass();
        optionsMap.bind(options, this, this);
        MapViewWrapper wrapper = getMap();
        MapView handle = wrapper.getMapView$app();
        if (handle != null) {
            // The map is requested asynchronously with the wrapper as receiver, and only when the
            // wrapper has a MapView.
            handle.getMapAsync(wrapper);
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Each marker move replaces the stored position and updates the result at once, so the
        // latest position is returned whenever the screen closes.
        elevatorPos = location;
        setResultLocation();
    }

    @Override
    public final void onDragEnd() {}

    public final OptionsMapView getMap() {
        OptionsMapView current = map;
        // Throws when called before onCreate has assigned the map.
        if (current != null) return current;
        Checks.throwUninitialized("map");
        throw null;
    }

    public final void setResultLocation() {
        // The result data is the launching intent itself with "resultPos" added. -1 is RESULT_OK.
        // The position stored under "resultPos" may be null.
        getIntent().putExtra("resultPos", elevatorPos);
        int resultFlag = -1;
        Intent data = getIntent();
        setResult(resultFlag, data);
    }

    public final void updateLocationView() {
        Location loc = elevatorPos;
        // With a position, the camera moves to it and the button becomes "Remove location" with
        // listener 0. The listener is replaced on each call, so the button's action always matches
        // the state currently shown.
        if (loc != null) {
            getMap().moveCamera(loc);
            TextView text = infoText;
            if (text == null) { Checks.throwUninitialized("infoText"); throw null; }
            text.setText("Press and drag the marker to desired location. Press button below to remove the location for the lift.");
            Button actionButton = button;
            if (actionButton == null) { Checks.throwUninitialized("button"); throw null; }
            actionButton.setText("Remove location");
            Button clickButton = button;
            if (clickButton == null) { Checks.throwUninitialized("button"); throw null; }
            clickButton.setOnClickListener(new LocationClickListener(this, 0));
            return;
        }
        MapViewWrapper wrapper = getMap();
        GoogleMap mapHandle = wrapper.getGm$app();
        if (mapHandle != null) {
            // Clearing the map removes any marker left from an earlier position.
            mapHandle.clear();
        }
        Location lastLocation = PSD.lastKnownLocation;
        // The map is centred on PSD.lastKnownLocation at the wrapper's zoom level when one is
        // known. Otherwise the camera stays where it is.
        if (lastLocation != null) {
            LatLng position = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            GoogleMap currentHandle = wrapper.getGm$app();
            if (currentHandle != null) {
                currentHandle.moveCamera(CameraUpdateFactory.newLatLngZoom(position, wrapper.getKZoomLevel$app()));
            }
        }
        TextView text = infoText;
        if (text == null) { Checks.throwUninitialized("infoText"); throw null; }
        text.setText("No location is specified for the lift.");
        Button actionButton = button;
        if (actionButton == null) { Checks.throwUninitialized("button"); throw null; }
        actionButton.setText("Add location");
        Button clickButton = button;
        if (clickButton == null) { Checks.throwUninitialized("button"); throw null; }
        // Listener 1 is attached for the state in which no location exists.
        clickButton.setOnClickListener(new LocationClickListener(this, 1));
    }
}
