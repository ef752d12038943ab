/*
 * Builder-style wrapper around a MeasurementBundle kept in the message field inherited from
 * ViewDragBase. Each mutator calls the inherited ensureMutable first and then forwards its
 * argument to the same-named method on the bundle. The two getters read the bundle and
 * getUserProperties returns a read-only list; neither calls ensureMutable. Arguments given as
 * builders are built at call time and cast to the bundle's expected type.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MeasurementWrapper extends ViewDragBase {
    /**
     * Passes the host to ViewDragBase; the class declares no state of its own.
     */
    public MeasurementWrapper(DragHost host) {
        super(host);
    }

    public final void setSessionEvent(SessionEvent event) {
        // Every write runs ensureMutable before touching message, and new setters need the same
        // order.
        ensureMutable();
        ((MeasurementBundle) message).setSessionEvent(event);
    }

    public final void setSessionTimeout(long value) {
        ensureMutable();
        ((MeasurementBundle) this.message).setSessionTimeout(value);
    }

    public final void setConsentState(ConsentStateBuilder builder) {
        // The cast needs build() to return a ConsentState; any other type throws
        // ClassCastException.
        ensureMutable();
        ((MeasurementBundle) message).setConsentState((ConsentState) builder.build());
    }

    public final void setUserId(String str) {
        ensureMutable();
        ((MeasurementBundle) message).setUserId(str);
    }

    public final void setInstallReferrer(String str) {
        ensureMutable();
        ((MeasurementBundle) message).setInstallReferrer(str);
    }

    public final void resetStorage() {
        ensureMutable();
        ((MeasurementBundle) message).resetStorage();
    }

    public final void setAppInstanceId(String str) {
        ensureMutable();
        ((MeasurementBundle) message).setAppInstanceId(str);
    }

    public final void endSession() {
        ensureMutable();
        ((MeasurementBundle) message).endSession();
    }

    /**
     * Takes an ArrayList specifically and forwards it unchanged.
     */
    public final void setUserProperties(ArrayList arrayList) {
        ensureMutable();
        ((MeasurementBundle) message).setUserProperties(arrayList);
    }

    public final void setOrigin(String str) {
        ensureMutable();
        ((MeasurementBundle) message).setOrigin(str);
    }

    public final void setSampleRate(int i) {
        ensureMutable();
        ((MeasurementBundle) message).setSampleRate(i);
    }

    public final void clearEvents() {
        ensureMutable();
        ((MeasurementBundle) message).clearEvents();
    }

    /**
     * Forwards the list as given; the wrapper keeps no copy.
     */
    public final void setEventsList(List list) {
        ensureMutable();
        ((MeasurementBundle) message).setEventsList(list);
    }

    public final void setFetchInterval(long value) {
        ensureMutable();
        ((MeasurementBundle) this.message).setFetchInterval(value);
    }

    public final void setLastTimestamp(long value) {
        ensureMutable();
        ((MeasurementBundle) this.message).setLastTimestamp(value);
    }

    public final void setTrackingDomain(String str) {
        ensureMutable();
        ((MeasurementBundle) message).setTrackingDomain(str);
    }

    public final void setEventName(String str) {
        ensureMutable();
        ((MeasurementBundle) message).setEventName(str);
    }

    public final void setRetryInterval(long value) {
        ensureMutable();
        ((MeasurementBundle) this.message).setRetryInterval(value);
    }

    public final void setCollectionEnabled(boolean enabled) {
        ensureMutable();
        ((MeasurementBundle) message).setCollectionEnabled(enabled);
    }

    public final List getUserProperties() {
        // Collections.unmodifiableList returns a view: add or remove through it throws
        // UnsupportedOperationException, while later changes to the bundle's list still show
        // through.
        return Collections.unmodifiableList(((MeasurementBundle) message).getUserProperties());
    }

    /**
     * Like getAppId, it reads without calling ensureMutable.
     */
    public final int getSessionCount() {
        return ((MeasurementBundle) message).getSessionCount();
    }

    public final void setEventPriority(int i, EventFilterBuilder builder) {
        // The index i and the built filter go to the bundle together; build() must return an
        // EventFilter.
        ensureMutable();
        ((MeasurementBundle) message).setEventPriority(i, (EventFilter) builder.build());
    }

    public final void setEventFilter(EventFilterBuilder builder) {
        ensureMutable();
        ((MeasurementBundle) message).setEventFilter((EventFilter) builder.build());
    }

    public final void setMaxRetries(int i) {
        ensureMutable();
        ((MeasurementBundle) message).setMaxRetries(i);
    }

    public final void setAdConfig(AdConfigBuilder builder) {
        // build() must return an AdConfig, or the cast throws ClassCastException.
        ensureMutable();
        ((MeasurementBundle) message).setAdConfig((AdConfig) builder.build());
    }

    public final void clearAdConfig() {
        ensureMutable();
        ((MeasurementBundle) message).clearAdConfig();
    }

    public final void setCacheTimeout(long value) {
        ensureMutable();
        ((MeasurementBundle) this.message).setCacheTimeout(value);
    }

    public final void flushQueue() {
        ensureMutable();
        ((MeasurementBundle) message).flushQueue();
    }

    public final void setRetryDelay(long value) {
        ensureMutable();
        ((MeasurementBundle) this.message).setRetryDelay(value);
    }

    public final void startSession() {
        ensureMutable();
        ((MeasurementBundle) message).startSession();
    }

    public final void stopSession() {
        ensureMutable();
        ((MeasurementBundle) message).stopSession();
    }

    public final void logDevice() {
        String model = Build.MODEL;
        ensureMutable();
        ((MeasurementBundle) message).logDevice();
    }

    public final void setLogFile(String str) {
        ensureMutable();
        ((MeasurementBundle) message).setLogFile(str);
    }

    public final void setLogLevel(int i) {
        ensureMutable();
        ((MeasurementBundle) message).setLogLevel(i);
    }

    public final void setDebugTag(String str) {
        ensureMutable();
        ((MeasurementBundle) message).setDebugTag(str);
    }

    /**
     * Read-only access straight from the bundle.
     */
    public final String getAppId() {
        return ((MeasurementBundle) message).getAppId();
    }

    public final void setCampaign(String str) {
        ensureMutable();
        ((MeasurementBundle) message).setCampaign(str);
    }

    public final void setSource(String str) {
        ensureMutable();
        ((MeasurementBundle) message).setSource(str);
    }

    public final void setTimeoutMillis(long value) {
        ensureMutable();
        ((MeasurementBundle) this.message).setTimeoutMillis(value);
    }

    public final void resetIdentity() {
        ensureMutable();
        ((MeasurementBundle) message).resetIdentity();
    }

    public final void setRegion(String str) {
        ensureMutable();
        ((MeasurementBundle) message).setRegion(str);
    }

    public final void setDebugMode(boolean enabled) {
        ensureMutable();
        ((MeasurementBundle) message).setDebugMode(enabled);
    }

    public final void setServerUrl(String str) {
        ensureMutable();
        ((MeasurementBundle) message).setServerUrl(str);
    }

    public final void setSessionId(long value) {
        ensureMutable();
        ((MeasurementBundle) this.message).setSessionId(value);
    }

    public final void setBatchSize(int i) {
        ensureMutable();
        ((MeasurementBundle) message).setBatchSize(i);
    }

    public final void clearCache() {
        ensureMutable();
        ((MeasurementBundle) message).clearCache();
    }

    public final void setPriorityLevel(int i) {
        ensureMutable();
        ((MeasurementBundle) message).setPriorityLevel(i);
    }

    public final void setScreenView(ScreenViewInfo screenView) {
        // Forwards the ScreenViewInfo object itself rather than a builder.
        ensureMutable();
        ((MeasurementBundle) message).setScreenView(screenView);
    }
}
