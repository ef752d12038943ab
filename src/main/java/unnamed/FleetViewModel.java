package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import se.dorrizo.PSD;

public final class FleetViewModel extends BaseConfig {
  public final StateLiveData fleetData = new StateLiveData();
  public final StateLiveData loadingState = new StateLiveData();
  public final StateLiveData searchQuery = new StateLiveData();
  public final StateLiveData selectedRegion = new StateLiveData();

  public FleetViewModel() {
    PSD app = PSD.instance;
    SharedPreferences preferences = AppContext.getContext().getSharedPreferences("fleet",
        0);
    preferences.getClass();
    String jsonData = preferences.getString("kFleetElevatorList", "");

    SearchResult result;
    if (jsonData != null) {
      try {
        result = (SearchResult) JsonInstances.json.decode(SearchResult.Companion.serializer(), jsonData);
      } catch (Exception e) {
        SearchResult fallback = new SearchResult();
        result = fallback;
      }
    } else {
      result = new SearchResult();
    }

    this.fleetData.setValue(result);
    ChallengeDialogs.request(null, new ElevatorActionHandler(this, 0), new ElevatorActionHandler(this, 1));
  }

  public final List getFilteredElevators() {
    SearchResult result = (SearchResult) this.fleetData.getValue();
    if (result != null) {
      StateLiveData searchQuery = this.searchQuery;
      Object sq = searchQuery.getValue();
      List items = result.items;
      if (sq == null) {
        return items;
      }

      Iterable iterable = items;
      ArrayList filteredList = new ArrayList();
      for (Object element : iterable) {
        ExportContext elevator = (ExportContext) element;
        String elevatorName = elevator.name;
        if (elevatorName == null) {
          elevatorName = "";
        }

        Object query = searchQuery.getValue();
        query.getClass();
        if (! StringUtils.contains(elevatorName, (CharSequence) query, true)) {
          String name = elevator.address;
          if (name == null) {
            name = "";
          }
          query = searchQuery.getValue();
          query.getClass();
          if (! StringUtils.contains(name, (CharSequence) query, true)) {
            name = elevator.city;
            if (name == null) {
              name = "";
            }
            query = searchQuery.getValue();
            query.getClass();
            if (! StringUtils.contains(name, (CharSequence) query, true)) {
              continue;
            }
          }
        }

        filteredList.add(element);
      }
      return filteredList;
    }
    return EmptyValues.INSTANCE;
  }

  public final void loadSubregionElevators(int subregionId) {
    ElevatorActionHandler statusAction = new ElevatorActionHandler(this, 2);
    ElevatorActionHandler erroAction = new ElevatorActionHandler(this, 3);

    String path = ApiConfig.baseUrl + "/subregions/" + subregionId + "/elevators";
    int timeout = HttpClients.defaultTimeout;
    Wrapper req = HttpClients.buildRequest(path, false);
    RequestTask task = new RequestTask(req);
    CoroutineContext dispatcher = Dispatchers.io;
    BuilderUtil.launch(dispatcher, dispatcher, task).onComplete(new ResultHandler(erroAction, statusAction, 2));
  }

}
