/*
 * One callback class whose kind, fixed at construction, picks how a result reaches the owning
 * FleetViewModel. Kind 0 takes a SearchResult and stores it in fleetState only when it differs
 * from the current value, then writes it as JSON to the "fleet" preferences under
 * kFleetElevatorList. Kind 2 stores a SearchResult without comparing or saving. Kind 1 and every
 * other value put an ErrorInfo's message into errorText. Each call returns Unit.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import kotlinx.serialization.KSerializer;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.KSerializer;

public final class ElevatorActionHandler implements Function1 {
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
                MutableLiveData elevatorList = owner.fleetState;
                // Skipping equal values avoids a redundant LiveData notification and a disk write.
                if (!Intrinsics.areEqual(elevatorList.getValue(), elevators)) {
                    elevatorList.setValue(elevators);
                    // Persist the new elevator list so it survives restarts
                    String json = JsonInstances.json.encodeToString((KSerializer) SearchResult.Companion.serializer(), elevators);
                    SharedPreferences.Editor editor = AppContext.getContext().getSharedPreferences("fleet", 0).edit();
                    editor.putString("kFleetElevatorList", json);
                    // commit writes synchronously on the calling thread, so the save has finished
                    // before invoke returns.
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
                owner.fleetState.setValue(elevators);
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
