/*
 * Base screen for choosing an elevator. onCreate reads an optional Location from the launching
 * intent, binds the progress, error and select views, and builds a LiftList adapter that shows
 * details relative to that location. It then wires the adapter into the recycler view. The select
 * button starts disabled and hidden. The getters and showError throw if they are used before
 * onCreate has assigned their fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

import se.dorrizo.ErrorView;

import androidx.core.view.ViewCompat;
import se.dorrizo.ProgressView;
import se.dorrizo.SpinnerButton;

public abstract class ElevatorBaseActivity2 extends BaseActivity {
    public ProgressView progressView;
    public ErrorView errorView;
    public SpinnerButton selectButton;
    public LiftList elevatorAdapter;
    public Location location;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // From API 33 the location is read through IntentExtras.getLocationExtra. Older versions
        // use the untyped getParcelableExtra with key "location". Either way it is null when the
        // extra is absent.
        this.location = (Location) (Build.VERSION.SDK_INT >= 33 ? (Parcelable) IntentExtras.getLocationExtra(intent) : intent.getParcelableExtra("location"));
        View findViewById = findViewById(2131297055);
        this.progressView = (ProgressView) findViewById;
        View findViewById2 = findViewById(2131296633);
        this.errorView = (ErrorView) findViewById2;
        View findViewById3 = findViewById(2131297131);
        this.selectButton = (SpinnerButton) findViewById3;
        // The same view id is looked up again to configure its caption and click action.
        ProgressButton button = (SpinnerButton) findViewById(2131297131);
        // The button gets the caption "Select" and the click action ElevatorActivityAction(this,
        // 0).
        button.setCaptionWithClick("Select", new ElevatorActivityAction(this, 0));
        InsetsCallback insetsCallback = new InsetsCallback(17);
        ViewCompat.setOnApplyWindowInsetsListener(button, insetsCallback);
        // The adapter must be assigned here before getElevatorAdapter is called on the next line,
        // or that getter throws.
        this.elevatorAdapter = new LiftList(new ReadCallbackApp(22, this));
        LiftList elevatorAdapter = getElevatorAdapter();
        Location location = this.location;
        // The adapter receives the possibly null location together with showDetails, before it is
        // attached to the list.
        elevatorAdapter.currentLocation = location;
        elevatorAdapter.showDetails = true;
        RecyclerView recyclerView = (RecyclerView) findViewById(2131296604);
        // The list setup is skipped entirely if the layout has no view with this id.
        if (recyclerView != null) {
            recyclerView.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(getElevatorAdapter());
            recyclerView.addItemDecoration(new DividerDecoration(recyclerView.getContext()));
            recyclerView.setHasFixedSize(true);
            AppUtils.applyPaddingInsets(recyclerView);
        }
        // 8 is View.GONE, so the button takes no space until other code changes its state and
        // visibility.
        getSelectButton().setState(ButtonState.Disabled);
        getSelectButton().setVisibility(8);
    }

    /**
     * Throws UninitializedPropertyAccessException while the field is still null, which is the case
     * before onCreate has run.
     */
    public final LiftList getElevatorAdapter() {
        LiftList liftList = this.elevatorAdapter;
        if (liftList != null) {
            return liftList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("elevatorAdapter");
        return null;
    }

    public final SpinnerButton getSelectButton() {
        SpinnerButton spinnerButton = this.selectButton;
        if (spinnerButton != null) {
            return spinnerButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectButton");
        return null;
    }

    /**
     * A null details string is shown as an empty string. The error view is then made visible,
     * since 0 is View.VISIBLE.
     */
    public final void showError(String text, String details) {
        ErrorView errorView = this.errorView;
        if (errorView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorView");
            errorView = null;
        }
        errorView.setError(text, details != null ? details : "");
        ErrorView errorView2 = this.errorView;
        if (errorView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorView");
            errorView2 = null;
        }
        errorView2.setVisibility(0);
    }
}
