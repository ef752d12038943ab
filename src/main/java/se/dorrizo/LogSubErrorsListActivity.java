/*
 * Reads the log key and a CaseEntry from the intent, using the typed IntentExtras getter on API 33
 * and up. It titles the screen with the entry and fills a SubErrorsAdapter whose row callback is
 * DispatchCallbackApp(11, this, subError). The adapter is given its entry and refreshed before it
 * is attached to the RecyclerView. reloadSubErrors refreshes that adapter again once it exists.
 */
package se.dorrizo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.Checks;
import unnamed.DispatchCallbackApp;
import unnamed.IntentExtras;
import unnamed.DividerDecoration;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.CaseEntry;
import unnamed.SubErrorsAdapter;

/**
 * Lists the sub-errors of one error. It needs both a non-empty "hsop" key and a CaseEntry extra,
 * and finishes otherwise.
 */
public final class LogSubErrorsListActivity extends BaseActivity {
    /** Read by other classes only to make sure this class is initialised. */
    public static final int DEFAULT_INDEX = 0;
    public CaseEntry subErrorItem;
    public SubErrorsAdapter subListAdapter;
    /**
     * Starts empty so the length check in onCreate also catches a missing extra.
     */
    public String logKey = "";
    public final ActivityResultLauncher resultLauncher;

    public LogSubErrorsListActivity() {
        ActivityResultContracts.StartActivityForResult callback2_or_contract = new ActivityResultContracts.StartActivityForResult();
        // Registered in the constructor, before the activity starts, as AndroidX requires.
        this.resultLauncher = registerForActivityResult(callback2_or_contract, new ResultCallback(15, this));
    }

    /** Back from a translation: the stored texts may have changed, so the list is read again. */
    public final void reloadSubErrors() {
        // Safe to call before onCreate has created the adapter, or after it finished early;
        // nothing happens then.
        if (this.subListAdapter != null) {
            this.subListAdapter.refresh();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492926);
        setSystemBarThemeLight();
        String stringExtra = getIntent().getStringExtra("hsop");
        if (stringExtra != null) {
            this.logKey = stringExtra;
        }
        if (this.logKey.length() == 0) {
            finish();
            return;
        }
        Intent intent = getIntent();
        Serializable serializable;
        if (Build.VERSION.SDK_INT >= 33) {
            serializable = IntentExtras.getSubErrorExtra(intent);
        } else {
            serializable = (CaseEntry) intent.getSerializableExtra("subErr");
        }
        CaseEntry subError;
        // The instanceof check turns a missing extra, or one of another type, into null, which
        // leads to finish().
        if (serializable instanceof CaseEntry) {
            subError = (CaseEntry) serializable;
        } else {
            subError = null;
        }
        if (subError != null) {
            this.subErrorItem = subError;
            setTitle(subError.getTitle());
            SubErrorsAdapter adapter = new SubErrorsAdapter(new DispatchCallbackApp(11, this, subError));
            this.subListAdapter = adapter;
            // The adapter gets its entry and refreshes before it is attached to the RecyclerView.
            adapter.subError = subError;
            adapter.refresh();
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.errors_rc_view);
            recyclerView.setHasFixedSize(true);
            recyclerView.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            SubErrorsAdapter subErrorsAdapter3 = this.subListAdapter;
            if (subErrorsAdapter3 != null) {
                recyclerView.setAdapter(subErrorsAdapter3);
                DividerDecoration lineDivider = new DividerDecoration(recyclerView.getContext());
                Drawable drawable = recyclerView.getContext().getDrawable(R.drawable.line_divider);
                lineDivider.setDrawable(drawable);
                recyclerView.addItemDecoration(lineDivider);
                AppUtils.applyPaddingInsets(recyclerView);
                return;
            }
            Checks.failNotInitialized("subListAdapter");
            throw null;
        }
        // Reached when the key is present but no CaseEntry came with the intent.
        finish();
    }
}
