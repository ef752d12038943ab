/*
 * Single-method callback that takes a view and an i43 and returns an i43.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {
   i43 onApplyWindowInsets(View view, i43 insets);
}
