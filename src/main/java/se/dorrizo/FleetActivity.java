/*
 * Sets up a fleet screen whose display modes live in a pager and whose state comes from a shared
 * view model. The constructor creates the lazy view model and registers a result launcher, and
 * onCreate binds the views. onCreate then restores the saved display mode into both the pager and
 * the toggle group, and registers LiveData observers whose callbacks are told apart by an integer
 * code. Only for users with the subregion role, it also fetches the region list over HTTP. Text
 * typed in the search bar flows into the view model's query.
 */
package se.dorrizo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButtonToggleGroup;

import java.lang.ref.WeakReference;

import unnamed.ActionClickListener2;
import unnamed.ViewModelProducer;
import unnamed.ApiConfig;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.AuthState2;
import unnamed.BaseActivity;
import unnamed.BuilderUtil;
import kotlin.jvm.internal.Reflection;
import unnamed.Dispatcher;
import unnamed.Dispatchers;
import unnamed.HttpRequest;
import unnamed.FleetCallback;
import unnamed.FleetPagerAdapter;
import unnamed.FleetViewModel;
import unnamed.RequestTask;
import unnamed.JsonResult;
import unnamed.RegionDto;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import unnamed.IteratorUtils;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.MultiActionFunction;
import unnamed.Pair2;
import unnamed.PreferencesData;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.Role;
import unnamed.SearchDelegate;
import unnamed.HttpClients;
import androidx.lifecycle.MutableLiveData;
import unnamed.ViewModeToggleListener;
import unnamed.ValueObserver;
import unnamed.ViewMode;
import androidx.lifecycle.ViewModelLazy;

public final class FleetActivity extends BaseActivity implements SearchDelegate {
   /**
    * Creates the view model on its first getValue call and caches it, so every getViewModel call
    * returns the same FleetViewModel.
    */
   public final ViewModelLazy viewModelLazy$delegate;
   public ViewPager2 viewPager;
   /**
    * Starts as the signed-in user's region id, set in onCreate together with initialRegionId.
    */
   public Integer selectedRegionId;
   public Integer initialRegionId;
   public Pair2 regionSearch;
   public View regionView;
   public ImageButton selectRegionButton;
   public TextView regionText;
   public RecyclerView regionsRecyclerView;
   public ProgressView progressView;
   public MaterialButtonToggleGroup toggleButtonGroup;
   public final ActivityResultLauncher activityLauncher;
   /**
    * Always 0.
    */
   public static final int defaultTab;

   static {
      defaultTab = 0;
   }

   public FleetActivity() {
      ViewModelProducer producer = new ViewModelProducer(this, 0);
      this.viewModelLazy$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FleetViewModel.class), new ViewModelProducer(this, 1), producer, new ViewModelProducer(this, 2));
      ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
      // Android requires registerForActivityResult before the activity reaches the created state,
      // which is why this runs in the constructor and not in onCreate.
      this.activityLauncher = this.registerForActivityResult(contract, new FleetCallback(this, 4));
   }

   public final FleetViewModel getViewModel() {
      return (FleetViewModel)this.viewModelLazy$delegate.getValue();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131492905);
      this.setupToolbar();
      this.setTitle("FLEET");
      ((SearchBar)this.findViewById(2131297118)).setDelegate(new WeakReference<>(this));
      this.regionView = this.findViewById(2131297078);
      this.selectRegionButton = (ImageButton)this.findViewById(2131297132);
      this.regionText = (TextView)this.findViewById(2131297073);
      this.viewPager = (ViewPager2)this.findViewById(2131297390);
      this.progressView = (ProgressView)this.findViewById(2131297055);
      this.toggleButtonGroup = (MaterialButtonToggleGroup)this.findViewById(2131297318);
      this.regionsRecyclerView = (RecyclerView)this.findViewById(2131297079);
      // The region list starts hidden (GONE).
      this.regionsRecyclerView.setVisibility(8);

      AppUtils.applyPaddingInsets(this.regionsRecyclerView);
      AuthState2 authState = AppUtils.getAuthState();
      boolean canViewSubregions = authState.hasRole(Role.fleet_View_Subregion);
      // Users without fleet_View_Subregion get no region row at all; GONE also removes it from the
      // layout.
      this.regionView.setVisibility(canViewSubregions ? 0 : 8);
      this.progressView.setVisibility(8);
      // The button starts disabled, and nothing in onCreate enables it.
      this.selectRegionButton.setEnabled(false);
      this.regionText.setText(authState.regionName);
      this.initialRegionId = this.selectedRegionId = authState.regionId;

      this.viewPager.setAdapter(new FleetPagerAdapter(this));
      // Swiping is off, so the page changes only from code.
      this.viewPager.setUserInputEnabled(false);
      PreferencesData prefs = AppSettings.loadDisplaySettings();
      // The page index is the saved mode's ordinal, so a mode with ordinal 1 opens the second
      // page; false skips the scroll animation.
      this.viewPager.setCurrentItem(prefs.fleetDisplayType.ordinal(), false);

      // The saved mode is checked before the listener is added on the next lines, so restoring it
      // does not fire that listener.
      this.toggleButtonGroup.check(prefs.fleetDisplayType == ViewMode.LIST ? 2131296423 : 2131296424);
      ViewModeToggleListener checkedListener = new ViewModeToggleListener(this, 1);
      this.toggleButtonGroup.addOnButtonCheckedListener(checkedListener);
      this.selectRegionButton.setOnClickListener(new ActionClickListener2(6, this));

      // Each observer is bound to this activity's lifecycle. Its callback runs only while the
      // activity is started and is removed when the activity is destroyed.
      MutableLiveData viewMode = this.getViewModel().viewMode;
      FleetCallback viewModeCallback = new FleetCallback(this, 0);
      viewMode.observe(this, new ValueObserver(viewModeCallback, 0));
      MutableLiveData progress = this.getViewModel().progress;
      FleetCallback progressCallback = new FleetCallback(this, 1);
      progress.observe(this, new ValueObserver(progressCallback, 0));
      MutableLiveData machineCount = this.getViewModel().machineCount;
      FleetCallback machineCountCallback = new FleetCallback(this, 2);
      machineCount.observe(this, new ValueObserver(machineCountCallback, 0));
      // A lift picked in the list or on the map opens the lift's screen.
      this.getViewModel().selectedIndex.observe(this, new ValueObserver(new FleetCallback(this, 5), 0));
      // The fleet list or a picked region's lifts arrived: the spinner goes, the region is the shown one.
      this.getViewModel().fleetState.observe(this, new ValueObserver(new FleetCallback(this, 6), 0));

      // This uses the same role check that decides whether the region row is shown, so the list is
      // never fetched for a hidden row.
      if(canViewSubregions) {
         // Load the subregions from the server in the background
         FleetCallback subregionsCallback = new FleetCallback(this, 3);
         String url = BuilderUtil.concat(ApiConfig.baseUrl, "/subregions");
         HttpRequest service = HttpClients.newRequest(url, false);
         RequestTask adapter = new RequestTask(service);
         Dispatcher dispatcher = Dispatchers.io;
         // The request runs on the IO dispatcher. The response is decoded as a list of RegionDto,
         // and subregionsCallback is passed as both handler arguments.
         BuilderUtil.create(dispatcher, dispatcher, adapter).onResult(new JsonResult(BuiltinSerializersKt.ListSerializer(RegionDto.Companion.serializer()), subregionsCallback, subregionsCallback));
      }
   }

   @Override
   public final void onPause() {
      super.onPause();
      // Hides the soft keyboard whenever the screen loses focus.
      this.hideKeyboard();
   }

   @Override
   public final void onQueryChanged(String query) {
      // Each text change replaces the view model's query; LiveData's setValue must run on the main
      // thread.
      this.getViewModel().searchQuery.setValue(query);
   }

   /**
    * Submitting a search adds nothing here; the query already follows each text change through
    * onQueryChanged.
    */
   @Override
   public final void onSearch(String query) {
   }
}
