/*
 * Application that stores itself and the last known location in static fields. On start it sets up
 * analytics and copies the label, version, check interval and an update repository into
 * ElevatorConfig.
 */
package se.dorrizo;

import android.app.Application;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.ElevatorConfig;
import unnamed.UpdateRepository;

public final class PSD extends Application {

    public static PSD instance;
    /**
     * Shared state read by OptionsMapView.getLastKnownOrCentre; it stays null until something
     * assigns it.
     */
    public static Location lastKnownLocation;
    public FirebaseAnalytics analytics;

    public PSD() {
        // Assigned in the constructor so that PSD.instance is available before onCreate runs.
        instance = this;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.getClass();
        this.analytics = firebaseAnalytics;
        String str = AppConfig.label;
        str.getClass();
        ElevatorConfig.label = str;
        ElevatorConfig.appVersion = "2.18.0";
        ElevatorConfig.updateCheckTime = 3600L;
        UpdateRepository updateRepository = new UpdateRepository(0);
        // Mode 0 is MODE_PRIVATE; the repository keeps its state in the "updates" preferences
        // file.
        SharedPreferences sharedPreferences = AppContext.get().getSharedPreferences("updates", 0);
        sharedPreferences.getClass();
        updateRepository.preferences = sharedPreferences;
        ElevatorConfig.repo = updateRepository;
    }
}
