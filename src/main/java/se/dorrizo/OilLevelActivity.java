/*
 * Activity with no code of its own; everything comes from BaseActivity.
 */
package se.dorrizo;

import unnamed.BaseActivity;

public final class OilLevelActivity extends BaseActivity {}
