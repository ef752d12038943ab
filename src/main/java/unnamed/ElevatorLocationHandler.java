/*
 * A Function1 whose behaviour is chosen by kind. With kind 0, it turns a LocationResult into a
 * CheckState on the activity's messagesView and rebuilds the messages. With kind 1, it posts the
 * ErrorInfo to the main looper in a UiTaskRunner. With any other kind, which the
 * FusedLocationProviderClient constructor sets as 2, it takes a raw Location, stores it in
 * PSD.lastKnownLocation and passes a Success or Failed LocationResult on to the activity's
 * locationHandler, itself an instance of this class.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

import se.dorrizo.ElevatorActivity;
import se.dorrizo.MessagesView;
import se.dorrizo.PSD;

import com.google.android.gms.location.FusedLocationProviderClient;

public final class ElevatorLocationHandler implements Function1 {
    /**
     * Picks the branch of invoke: 0, 1, or any other value for the raw-Location branch.
     */
    public final int kind;
   public final ElevatorActivity activity;

    /**
     * The location client is not stored; this constructor only fixes kind at 2 and keeps the
     * activity.
     */
    public ElevatorLocationHandler(FusedLocationProviderClient locationRequester, ElevatorActivity elevatorActivity) {
        this.kind = 2;
        this.activity = elevatorActivity;
    }

    public ElevatorLocationHandler(ElevatorActivity elevatorActivity, int i) {
        this.kind = i;
        this.activity = elevatorActivity;
    }

            @Override
            public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i){
            case 0:
                LocationResult locationResult = (LocationResult) obj;
                int i2 = ElevatorActivity.requestCode;
                locationResult.getClass();
                // Branches on the status ordinal. Ordinal 0 reports a failure, 1 reports that the
                // app is denied location, 2 reports that location services are disabled, and 3
                // reports success with the location. Any other ordinal reaches throwDefault.
                int i3 = locationResult.status.ordinal();
                ElevatorActivity elevatorActivity = this.activity;
                if (i3 != 0) {
                    // The denied case and the disabled case share this status and carry a message
                    // instead of a location.
                    CheckStatus checkStatus = CheckStatus.NOT_PERFORMED_DEVICE_BLOCKED;
                    if (i3 != 1) {
                        if (i3 != 2) {
                            if (i3 != 3) {
                                Checks.throwDefault();
                                return null;
                            }
                            // In every one of the four branches, a messagesView that is still
                            // unset throws through throwUninitialized, so the result is not
                            // dropped silently.
                            MessagesView messagesView = elevatorActivity.messagesView;
                            if (messagesView != null) {
                                // On success the check is DONE and carries the location with no
                                // message.
                                messagesView.checkState = new CheckState(CheckStatus.DONE, null, locationResult.location, 2);
                                messagesView.buildMessages();
                            } else {
                                Checks.throwUninitialized("messagesView");
                                throw null;
                            }
                        } else {
                            MessagesView messagesView2 = elevatorActivity.messagesView;
                            if (messagesView2 != null) {
                                messagesView2.checkState = new CheckState(checkStatus, "Location services seems disabled for the device. Location is used to verify the identity of the lift. Please enable and try again.", null, 4);
                                messagesView2.buildMessages();
                            } else {
                                Checks.throwUninitialized("messagesView");
                                throw null;
                            }
                        }
                    } else {
                        MessagesView messagesView3 = elevatorActivity.messagesView;
                        if (messagesView3 != null) {
                            messagesView3.checkState = new CheckState(checkStatus, "Seems this app is denied to use location services. Location is used to verify the identity of the lift. To allow app to use location services - visit app settins page.", null, 4);
                            messagesView3.buildMessages();
                        } else {
                            Checks.throwUninitialized("messagesView");
                            throw null;
                        }
                    }
                } else {
                    MessagesView messagesView4 = elevatorActivity.messagesView;
                    if (messagesView4 != null) {
                        messagesView4.checkState = new CheckState(CheckStatus.FAILED, "Failed to retrieve GPS location.", null, 4);
                        messagesView4.buildMessages();
                    } else {
                        Checks.throwUninitialized("messagesView");
                        throw null;
                    }
                }
                return unit;
            case 1:
                ErrorInfo errorInfo = (ErrorInfo) obj;
                int i4 = ElevatorActivity.requestCode;
                // The UI work for the error runs on the main looper, whatever thread called
                // invoke.
                new Handler(Looper.getMainLooper()).post(new UiTaskRunner(26, errorInfo, this.activity));
                return unit;
            default:
                Location location = (Location) obj;
                Objects.toString(location);
                Unit delivered = null;
                // A null location skips storage and falls through to the Failed report below.
                if (location != null) {
                    PSD.lastKnownLocation = location;
                    // If the activity has no locationHandler, delivered stays null and control
                    // falls through as well. The Failed report then does nothing, because that
                    // handler is still null.
                    ElevatorLocationHandler elevatorLocationHandler = this.activity.locationHandler;
                    if (elevatorLocationHandler != null) {
                        elevatorLocationHandler.invoke(new LocationResult(LocationStatus.Success, location));
                        delivered = unit;
                    }
                    if (delivered != null) {
                        return unit;
                    }
                }
                ElevatorLocationHandler elevatorLocationHandler2 = this.activity.locationHandler;
                if (elevatorLocationHandler2 != null) {
                    elevatorLocationHandler2.invoke(new LocationResult(LocationStatus.Failed));
                }
                return unit;
        }
    }
}
