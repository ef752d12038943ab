/*
 * Runs one of four startup jobs, picked by the action code. Action 0 copies stored app language
 * tags to the system locale service once and marks the locale check done. Action 1 opens
 * MainActivity from a BaseActivity. Action 2 queues a task with action 3 on a one-thread executor,
 * so that task starts a service through ServiceHelper off the caller's thread.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.LocaleList;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import se.dorrizo.MainActivity;

public final class LocaleStartupTask implements Runnable {
   public final int action;
   public final Context context;

   public LocaleStartupTask(Context context, int action) {
      this.action = action;
      this.context = context;
   }
   @Override
   public final void run() {
      int action = this.action;
      Context context = this.context;
      switch (action){
         case 0:
            // On API 33+, hand the stored language tags to the system once, then enable the holder service.
            if (Build.VERSION.SDK_INT >= 33) {
               ComponentName holderService = new ComponentName(context,"androidx.appcompat.app.AppLocalesMetadataHolderService");

               // The holder component's enabled state serves as a done-once marker. The migration
               // runs only while that state is not 1, and enabling the component afterwards skips
               // this block on later starts.
               if (context.getPackageManager().getComponentEnabledSetting(holderService) != 1) {
                  LocaleList2 locales;
                  Object localeManager;
                  if (Build.VERSION.SDK_INT >= 33) {
                     // The first live delegate with a non-null host context supplies the locale
                     // service, and delegates that were already collected are skipped. If none is
                     // found, localeManager stays null and the app locales count as empty.
                     WeakDelegateList delegates = DelegateBase.sActiveDelegates;

                     WeakIterator iterator = new WeakIterator(delegates);

                     while(true) {
                        if (iterator.hasNext()) {
                           Object next = iterator.next();
                           DelegateBase delegate = (DelegateBase)((WeakReference)next).get();
                           if (delegate != null) {
                              Context hostContext = ((ActivityDelegate)delegate).hostContext;
                              if (hostContext != null) {
                                 localeManager = hostContext.getSystemService("locale");

                                 break;
                              }
                           }
                           continue;
                        }

                        localeManager = null;
                        break;
                     }

                     if (localeManager != null) {
                        locales = new LocaleList2(new PlatformLocaleList(LocaleManagerApi.getApplicationLocales(localeManager)));
                     } else {
                        locales = LocaleList2.EMPTY;
                     }
                  } else {
                     locales = DelegateBase.sRequestedLocales;
                     if (locales == null) {
                        locales = LocaleList2.EMPTY;
                     }
                  }

                  // Stored tags are pushed only when the system holds no app locales, so a choice
                  // already made at the system level is not overwritten.
                  if (locales.delegate.isEmpty()) {
                     String languageTags = DefaultSettings.getStoredLanguageTags(context);
                     Object systemLocaleManager = context.getSystemService("locale");
                     if (systemLocaleManager != null) {
                        LocaleList storedLocales = LocaleListHelper.forLanguageTags(languageTags);
                        LocaleManagerApi.setApplicationLocales(systemLocaleManager, storedLocales);
                     }
                  }

                  context.getPackageManager().setComponentEnabledSetting(holderService, 1, 1);
               }
            }

            // Set on every run of action 0, including below API 33 and when the migration already
            // happened.
            DelegateBase.sLocalesChecked = true;
         break;

         case 1:
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(67108864);
            ((BaseActivity)context).startActivity(intent);
         break;

         case 2:
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();

            TimeUnit unit = TimeUnit.MILLISECONDS;

            // With zero core threads, a maximum of one thread and zero keep-alive, one worker
            // starts for the queued task and may end as soon as it is idle.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0L, unit, queue);
            executor.execute(new LocaleStartupTask(context, 3));
         break;

         default:
            ServiceHelper.start(context, new ServiceCallback(1), ServiceHelper.DEFAULT_OPTIONS, false);
            break;
      }
   }
}
