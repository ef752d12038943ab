/*
 * Runs the screen that offers the ways to identify a lift: nearby lifts, searching or adding. The
 * nearby option appears only when the launching intent carries a location. The explanatory text
 * names a board that depends on the app mode and leaves out the nearby option when no location was
 * given. The options are rows in a RecyclerView, each with a click listener bound to this screen
 * by index.
 */
package se.dorrizo;

import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.DeviceSession;
import unnamed.DividerDecoration;
import unnamed.IntentExtras;
import unnamed.IteratorUtils;
import unnamed.LogInfo;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.OptionClickListener;
import unnamed.ListItem;
import unnamed.ItemAdapter;
import unnamed.ResultCallback;
import unnamed.SessionState;
import androidx.activity.result.contract.ActivityResultContracts;

public final class SelectElevatorActivity extends BaseActivity {
    public static final int DEFAULT_ZERO = 0;
    public Location elevatorLocation; // allowed to be null
    public final ActivityResultLauncher resultLauncher;

    /**
     * The activity-result launcher is registered in the constructor because the ActivityResult API
     * requires registration before the activity is started.
     */
    public SelectElevatorActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        ResultCallback callback = new ResultCallback(19, this);
        resultLauncher = registerForActivityResult(contract, callback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492931);
        setupToolbar();
        Toolbar currentToolbar = toolbar;
        if (currentToolbar != null) {
            currentToolbar.setNavigationIcon(2131165402);
        }
        setTitle("IDENTIFY LIFT");
        Intent intent = getIntent();
        intent.getClass();
        // From API 33 a helper reads the "location" extra. Older versions use getParcelableExtra
        // directly. The value may be null.
        Location loc = Build.VERSION.SDK_INT >= 33
            ? (Location) IntentExtras.getLocationExtra(intent)
            : (Location) intent.getParcelableExtra("location");
        elevatorLocation = loc;
        String boardName;
        // Mode ordinal 0 uses the primary session's device label and falls back to a fixed model
        // string when there is no session or label, so with no session describeDeviceModel
        // receives that fixed string. Ordinal 2 always uses a second fixed model string. Every
        // other ordinal uses "main board".
        switch (AppConfig.mode.ordinal()) {
            case 0x0:
                char[] digitsTemp = AppUtils2.hexDigits;
                DeviceSession session = SessionState.instance.findPrimaryEntry();
                LogInfo devInfo = null;
                if (session != null) {
                    devInfo = session.deviceInfo;
                }
                String model = "CIC1";
                if (devInfo != null) {
                    String devLabel = devInfo.label;
                    if (devLabel != null) {
                        model = devLabel;
                    }
                }
                boardName = AppUtils2.describeDeviceModel(model, (byte) 0, (byte) 0);
                break;
            case 0x2:
                boardName = AppUtils2.describeDeviceModel("TLC1", (byte) 0, (byte) 0);
                break;
            default:
                boardName = "main board";
                break;
        }
        View info = findViewById(2131296767);
        InfoView iv = (InfoView) info;
        iv.getClass();
        AppUtils.applyPaddingInsets(iv);
        // The two texts differ only in the "from 'nearby lifts'" phrase, which appears only when a
        // location exists.
        String infoMsg = elevatorLocation == null
            ? IteratorUtils.concatThree("By identifying a lift it will be present in the fleet functionality.\n\nIf this is a new lift not yet present in the fleet - please select 'add'.\n\nIf this is an old lift already present in the fleet - please find it by searching for it. This is the case for example if the lift was reset or the ", boardName, " was replaced.")
            : IteratorUtils.concatThree("By identifying a lift it will be present in the fleet functionality.\n\nIf this is a new lift not yet present in the fleet - please select 'add'.\n\nIf this is an old lift already present in the fleet - please find it from 'nearby lifts' or by searching for it. This is the case for example if the lift was reset or the ", boardName, " was replaced.");
        iv.setInfo(infoMsg);
        // Both adapter colours come from the same colour resource.
        int colorBg = getColor(2131034244);
        int colorText = getColor(2131034244);
        ItemAdapter adapter = new ItemAdapter(colorBg, colorText);
        ArrayList<ListItem> items = new ArrayList<>();
        // Rows are added in the order nearby, search, add. The listener indices 0, 1 and 2 stay
        // fixed, so without a location the list shows two rows, with indices 1 and 2.
        if (elevatorLocation != null) {
            OptionClickListener optNearby = new OptionClickListener(this, 0);
            items.add(new ListItem("NEARBY LIFTS", true, optNearby));
        }
        OptionClickListener optSearch = new OptionClickListener(this, 1);
        items.add(new ListItem("SEARCH FOR LIFT", true, optSearch));
        OptionClickListener optAdd = new OptionClickListener(this, 2);
        items.add(new ListItem("ADD LIFT", true, optAdd));
        adapter.items = items;
        // The adapter is filled and refreshed before it is attached to the RecyclerView.
        adapter.refresh();
        View rv = findViewById(2131296998);
        RecyclerView recycler = (RecyclerView) rv;
        recycler.setHasFixedSize(true);
        recycler.getContext();
        // A vertical linear layout with divider decorations between the rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(recycler.getContext());
        recycler.setLayoutManager(layoutManager);
        android.content.Context ctx = recycler.getContext();
        DividerDecoration decor = new DividerDecoration(ctx);
        recycler.addItemDecoration(decor);
        recycler.setAdapter(adapter);
    }
}
