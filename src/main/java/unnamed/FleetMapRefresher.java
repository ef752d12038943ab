package unnamed;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import se.dorrizo.FleetMapView;

public final class FleetMapRefresher implements Callback {
    public final int kind;
    public final FleetScreen owner;

    public FleetMapRefresher(FleetScreen fleetScreen, int n) {
        this.kind = n;
        this.owner = fleetScreen;
    }

    @Override
    public final Object invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        FleetScreen fleetScreen = this.owner;
        switch (this.kind) {
            default: {
                FleetMapView fleetMapView = fleetScreen.mapView;
                if (fleetMapView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map");
                    throw null;
                }
                fleetMapView.setFleetItems(fleetScreen.getViewModel().getFleetItems(), false);
                return unit;
            }
            case 0: {
                FleetMapView fleetMapView = fleetScreen.mapView;
                if (fleetMapView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map");
                    throw null;
                }
                fleetMapView.setFleetItems(fleetScreen.getViewModel().getFleetItems(), true);
                return unit;
            }
        }
    }
}
