/*
 * Holds the fleet screen's state as LiveData. Construction restores a stored fleet list from the
 * "fleet" preferences, falling back to a new SearchResult if decoding throws, and then starts a
 * nearby-lift fetch with handlers 0 and 1, both bound to this model. getFilteredElevators combines
 * the current fleet state with the search text. loadSubregionElevators fetches one subregion's
 * list on the IO dispatcher, decodes it with the same SearchResult serializer and hands it to
 * handlers 2 and 3.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.ViewModel;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import se.dorrizo.PSD;

public final class FleetViewModel extends ViewModel {
  /**
   * Holds the current SearchResult, which is set in the constructor and read by
   * getFilteredElevators.
   */
  public final MutableLiveData fleetState = new MutableLiveData();
  public final MutableLiveData progress = new MutableLiveData();
  /** The last error of a fleet request, as text. */
  public final MutableLiveData errorText = new MutableLiveData();
  /** How the fleet is shown (ViewMode), the lift count shown, and the list position picked. */
  public final MutableLiveData viewMode = new MutableLiveData();
  public final MutableLiveData machineCount = new MutableLiveData();
  public final MutableLiveData selectedIndex = new MutableLiveData();
  /**
   * Holds the text matched by getFilteredElevators; while it is null, no filtering happens.
   */
  public final MutableLiveData searchQuery = new MutableLiveData();
  public final MutableLiveData selectedRegion = new MutableLiveData();

  public FleetViewModel() {
    PSD app = PSD.instance;
    SharedPreferences preferences = AppContext.getContext().getSharedPreferences("fleet",
        0);
    preferences.getClass();
    String jsonData = preferences.getString("kFleetElevatorList", "");

    SearchResult result;
    if (jsonData != null) {
      try {
        result = (SearchResult) JsonInstances.json.decodeFromString(SearchResult.Companion.serializer(), jsonData);
      } catch (Exception e) {
        SearchResult fallback = new SearchResult();
        result = fallback;
      }
    } else {
      result = new SearchResult();
    }

    this.fleetState.setValue(result);
    // Both handlers receive this model; the first argument is passed as null.
    ChallengeDialogs.fetchNearbyLifts(null, new ElevatorActionHandler(this, 0), new ElevatorActionHandler(this, 1));
  }

  /**
   * With no fleet state it returns an empty list, and with no query it returns the whole list.
   * Otherwise it keeps the elevators whose object number, location or city contains the query,
   * ignoring case, with null fields treated as "". For example, the query "sto" keeps an elevator
   * whose city is "Stockholm".
   */
  public final List getFilteredElevators() {
    SearchResult result = (SearchResult) this.fleetState.getValue();
    if (result != null) {
      MutableLiveData searchQuery = this.searchQuery;
      Object sq = searchQuery.getValue();
      List items = result.elevators;
      if (sq == null) {
        return items;
      }

      Iterable iterable = items;
      ArrayList filteredList = new ArrayList();
      for (Object element : iterable) {
        ExportContext elevator = (ExportContext) element;
        String elevatorName = elevator.objectNumber;
        if (elevatorName == null) {
          elevatorName = "";
        }

        Object query = searchQuery.getValue();
        query.getClass();
        // The fields are tried in order: object number, then location, then city. The first match
        // keeps the element, and it is skipped only when all three miss.
        if (! StringsKt.contains(elevatorName, (CharSequence) query, true)) {
          String name = elevator.location;
          if (name == null) {
            name = "";
          }
          query = searchQuery.getValue();
          query.getClass();
          if (! StringsKt.contains(name, (CharSequence) query, true)) {
            name = elevator.city;
            if (name == null) {
              name = "";
            }
            query = searchQuery.getValue();
            query.getClass();
            if (! StringsKt.contains(name, (CharSequence) query, true)) {
              continue;
            }
          }
        }

        filteredList.add(element);
      }
      return filteredList;
    }
    return EmptyList.INSTANCE;
  }

  public final void loadSubregionElevators(int subregionId) {
    ElevatorActionHandler statusAction = new ElevatorActionHandler(this, 2);
    ElevatorActionHandler erroAction = new ElevatorActionHandler(this, 3);

    // For subregion 7, for example, this builds baseUrl followed by "/subregions/7/elevators".
    String path = ApiConfig.baseUrl + "/subregions/" + subregionId + "/elevators";
    int timeout = HttpClients.defaultTimeout;
    HttpRequest req = HttpClients.newRequest(path, false);
    RequestTask task = new RequestTask(req);
    Dispatcher dispatcher = Dispatchers.io;
    // The response is decoded as a SearchResult and passed, together with handlers 2 and 3, to the
    // completion callback.
    BuilderUtil.create(dispatcher, dispatcher, task).onComplete(new JsonResult(SearchResult.Companion.serializer(), statusAction, erroAction));
  }

}
