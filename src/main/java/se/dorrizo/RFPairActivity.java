/*
 * Declares an activity that adds nothing to BaseActivity.
 */
package se.dorrizo;

import unnamed.BaseActivity;

public final class RFPairActivity extends BaseActivity {
}
