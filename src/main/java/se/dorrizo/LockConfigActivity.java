/*
 * Activity whose onCreate registers lockConfigContainer as its container and places a new
 * LockSetupFragment there, also keeping it in the inherited hostedFragment field.
 */
package se.dorrizo;

import android.os.Bundle;

import unnamed.FragmentHostActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.LockSetupFragment;

public final class LockConfigActivity extends FragmentHostActivity {
  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContainer(R.id.lockConfigContainer);
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    fragmentManager.getClass();
    // replace swaps out any fragment already in the container, such as one restored after
    // recreation.
    FragmentTransaction transactionBuilder = fragmentManager.beginTransaction();
    LockSetupFragment lockFragment = new LockSetupFragment();
    this.hostedFragment = lockFragment;
    transactionBuilder.replace(R.id.lockConfigContainer, lockFragment, null);
    transactionBuilder.commit();
  }
}
