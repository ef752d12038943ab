/*
 * Holds one list row view and passes it unchanged to the ViewHolderBase constructor.
 */
package unnamed;

import android.view.View;

public final class LogfileRowHolder extends ViewHolderBase {
  public LogfileRowHolder(View itemView) {
    super(itemView);
  }

}
