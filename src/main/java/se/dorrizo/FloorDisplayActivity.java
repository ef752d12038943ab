/*
 * Activity that adds nothing to BaseActivity beyond its own type.
 */
package se.dorrizo;

import unnamed.BaseActivity;

public final class FloorDisplayActivity extends BaseActivity
{
}
