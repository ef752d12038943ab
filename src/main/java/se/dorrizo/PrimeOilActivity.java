/*
 * An activity with no behaviour of its own beyond what BaseActivity provides.
 */
package se.dorrizo;

import unnamed.BaseActivity;

public final class PrimeOilActivity extends BaseActivity {}
