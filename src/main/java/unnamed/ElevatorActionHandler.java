package unnamed;

import android.content.SharedPreferences;

public final class ElevatorActionHandler implements Callback {
    public final int kind;
    public final FleetViewModel owner;

    public ElevatorActionHandler(FleetViewModel fleetViewModel, int n) {
        this.kind = n;
        this.owner = fleetViewModel;
    }

    @Override
    public final Object invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        FleetViewModel owner = this.owner;
        switch (this.kind) {
            case 0: {
                SearchResult elevators = (SearchResult) object;
                ObservableValue elevatorList = owner.elevatorList;
                if (!Intrinsics.areEqual(elevatorList.getValue(), elevators)) {
                    elevatorList.setValue(elevators);
                    // Persist the new elevator list so it survives restarts
                    String json = JsonConfig.json.encodeToString((KSerializer) SearchResult.Companion.serializer(), elevators);
                    SharedPreferences.Editor editor = ContextProvider.getContext().getSharedPreferences("fleet", 0).edit();
                    editor.putString("kFleetElevatorList", json);
                    editor.commit();
                }
                return unit;
            }
            case 1: {
                ErrorInfo error = (ErrorInfo) object;
                owner.errorText.setValue(error.message);
                return unit;
            }
            case 2: {
                SearchResult elevators = (SearchResult) object;
                owner.elevatorList.setValue(elevators);
                return unit;
            }
            default: {
                ErrorInfo error = (ErrorInfo) object;
                owner.errorText.setValue(error.message);
                return unit;
            }
        }
    }
}
