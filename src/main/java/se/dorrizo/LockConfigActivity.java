package se.dorrizo;

import android.os.Bundle;

import unnamed.FragmentHostActivity;
import unnamed.FragmentStack;
import unnamed.LockSetupFragment;
import unnamed.TransactionBuilder;

/**
 * Hosts LockSetupFragment in the lock config container and keeps it as the hosted fragment.
 */
public final class LockConfigActivity extends FragmentHostActivity {
  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    FragmentStack fragmentManager = this.getFragmentStack();
    fragmentManager.getClass();
    TransactionBuilder transactionBuilder = new TransactionBuilder(fragmentManager);
    LockSetupFragment lockFragment = new LockSetupFragment();
    // This is assigned before the transaction so that the host holds the fragment reference even
    // before commit runs.
    this.hostedFragment = lockFragment;
    transactionBuilder.replace(R.id.lockConfigContainer, lockFragment, null, 2);
    transactionBuilder.commit();
  }
}
