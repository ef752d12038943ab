/*
 * Screen titled NEARBY LIFTS that, when the base class has a location, requests nearby lifts for
 * it, passing a result callback and a second callback.
 */
package se.dorrizo;

import android.location.Location;
import android.os.Bundle;

import unnamed.ChallengeDialogs;
import unnamed.Context3;
import unnamed.DispatchCallbackApp;
import unnamed.ElevatorBaseActivity2;

public final class NearbyELevatorActivity extends ElevatorBaseActivity2 {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        setContentView(2131492920);
        setupToolbar();
        super.onCreate(bundle);
        ElevatorBaseActivity2 $this$apply = (ElevatorBaseActivity2)this;
        $this$apply.setTitle("NEARBY LIFTS");
        Location loc = $this$apply.location;
        // Without a location no request is made.
        if (loc != null) {
            ChallengeDialogs.fetchNearbyLifts(loc, new DispatchCallbackApp(16, this, loc), new Context3(2, this));
        }

    }
}
