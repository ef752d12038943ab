/*
 * Callback that pushes the owner view model's filtered elevators onto the fragment's FleetMapView.
 * Kind 0 passes true as the second setFleetItems argument and every other kind passes false. The
 * map field must be set before invoke runs; if it is null, the call throws an
 * uninitialized-property exception naming "map".
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import se.dorrizo.FleetMapView;

public final class FleetMapRefresher implements Function1 {
    public final int kind;
    public final FleetMapFragment owner;

    public FleetMapRefresher(FleetMapFragment fleetScreen, int n) {
        this.kind = n;
        this.owner = fleetScreen;
    }

    @Override
    public final Object invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        FleetMapFragment fleetScreen = this.owner;
        switch (this.kind) {
            default: {
                FleetMapView fleetMapView = fleetScreen.map;
                if (fleetMapView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map");
                    // throw null is never reached; it only tells the compiler that this branch
                    // ends.
                    throw null;
                }
                fleetMapView.setFleetItems(fleetScreen.getViewModel().getFilteredElevators(), false);
                return unit;
            }
            case 0: {
                FleetMapView fleetMapView = fleetScreen.map;
                if (fleetMapView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map");
                    throw null;
                }
                fleetMapView.setFleetItems(fleetScreen.getViewModel().getFilteredElevators(), true);
                return unit;
            }
        }
    }
}
