/*
 * Lists the event-log error mappings of one device, named by the "hsop" intent extra, and finishes
 * at once when that extra is missing or empty. The EventLogMappingAdapter receives two
 * ErrorListClickHandlers that share the key and differ only in their last argument (0 and 1). When
 * any activity started through resultLauncher returns, reloadErrors asks the adapter to load its
 * mappings again.
 */
package se.dorrizo;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.Checks;
import unnamed.ErrorListClickHandler;
import unnamed.DividerDecoration;
import unnamed.EventLogMappingAdapter;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public final class LogErrorsListActivity extends BaseActivity {
    /**
     * Stays null when onCreate finishes early, which is why reloadErrors checks it first.
     */
    public EventLogMappingAdapter logErrAdapter;
    public final ActivityResultLauncher resultLauncher;

    public LogErrorsListActivity() {
        ActivityResultContracts.StartActivityForResult callback2_or_contract = new ActivityResultContracts.StartActivityForResult();
        // Registered in the constructor because AndroidX only accepts registerForActivityResult
        // before the activity is started; the callback ignores the result code and reloads on
        // every return.
        this.resultLauncher = registerForActivityResult(callback2_or_contract, result -> this.reloadErrors());
    }

    /** Back from a translation or a case list: the stored texts may have changed, so they are read again. */
    public final void reloadErrors() {
        if (this.logErrAdapter != null) {
            this.logErrAdapter.loadMappings();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492926);
        setSystemBarThemeLight();
        String extra = getIntent().getStringExtra("hsop");
        if (extra == null) {
            extra = "";
        }
        // A null extra was turned into "" just above, so both cases end here; returning skips all
        // setup and leaves logErrAdapter null.
        if (extra.length() == 0) {
            finish();
            return;
        }
        setTitle(AppUtils2.describeDeviceModel(extra, (byte) 0, (byte) 0));
        this.logErrAdapter = new EventLogMappingAdapter(extra, new ErrorListClickHandler(this, extra, 0), new ErrorListClickHandler(this, extra, 1));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.errors_rc_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        EventLogMappingAdapter logErrorAdapter = this.logErrAdapter;
        if (logErrorAdapter != null) {
            recyclerView.setAdapter(logErrorAdapter);
            // Rows are separated with the line_divider drawable, and padding insets are applied
            // only after the adapter and decoration are in place.
            DividerDecoration lineDivider = new DividerDecoration(recyclerView.getContext());
            Drawable drawable = recyclerView.getContext().getDrawable(R.drawable.line_divider);
            lineDivider.setDrawable(drawable);
            recyclerView.addItemDecoration(lineDivider);
            AppUtils.applyPaddingInsets(recyclerView);
            return;
        }
        Checks.failNotInitialized("logErrAdapter");
        throw null;
    }
}
