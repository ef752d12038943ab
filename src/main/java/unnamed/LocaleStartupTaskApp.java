/*
 * A Runnable that carries an action number and a context and acts on them only when run.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import se.dorrizo.MainActivity;

/**
 * The app's kind of LocaleStartupTask (split from it; the other kinds are AppCompat's app-locale
 * sync and service start, which the app never creates): 1 restarts the main screen.
 */
public final class LocaleStartupTaskApp implements Runnable {
   public final int action;
   public final Context context;

   public LocaleStartupTaskApp(Context context, int action) {
      this.action = action;
      this.context = context;
   }

   @Override
   public final void run() {
      // The context is cast to BaseActivity before startActivity, so for action 1 it must be one;
      // any other number is accepted by the constructor and throws IllegalArgumentException only
      // when run.
      switch (this.action) {
         case 1:
            Intent intent = new Intent(this.context, MainActivity.class);
            // The flag clears activities above an existing MainActivity instead of stacking a new
            // one.
            intent.addFlags(67108864);
            ((BaseActivity) this.context).startActivity(intent);
            break;
         default:
            throw new IllegalArgumentException("No task " + this.action);
      }
   }
}
