/*
 * Shows one license: the text comes from the intent extra "license" and the screen title from
 * "software". A missing extra, or a missing view, leaves that part at its layout default.
 */
package se.dorrizo;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import unnamed.AppUtils;
import unnamed.BaseActivity;

/**
 * Represents third party license activity.
 */
public final class ThirdPartyLicenseActivity extends BaseActivity {
    /*
     * Called when the activity is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492911);
        setupToolbar();
        ScrollView scrollView = (ScrollView) findViewById(2131297106);
        if (scrollView != null) {
            // Inset padding is applied to the scroll view so the text is not hidden behind system
            // bars.
            AppUtils.applyPaddingInsets(scrollView);
        }
        String licenseText = getIntent().getStringExtra("license");
        if (licenseText != null) {
            TextView licenseTextView = (TextView) findViewById(2131297310);
            if (licenseTextView != null) {
                licenseTextView.setText(licenseText);
            }
        }
        String softwareName = getIntent().getStringExtra("software");
        if (softwareName != null) {
            // This replaces any title set during setupToolbar.
            setTitle(softwareName);
        }
    }

}
