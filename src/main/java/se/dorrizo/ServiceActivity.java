/*
 * Declares a screen that adds nothing to BaseActivity, so all of its behaviour comes from the base
 * class.
 */
package se.dorrizo;

import unnamed.BaseActivity;

public final class ServiceActivity extends BaseActivity {
}
