package se.dorrizo;

import unnamed.ParameterBaseActivity;

/**
 * Uses the base parameter screen unchanged.
 */
public final class ParameterSetupActivity extends ParameterBaseActivity {
}
