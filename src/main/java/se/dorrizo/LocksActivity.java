/*
 * Activity with no members of its own; all behavior comes from BaseActivity.
 */
package se.dorrizo;

import unnamed.BaseActivity;

public final class LocksActivity extends BaseActivity {
}
