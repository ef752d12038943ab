/*
 * Reacts to SQLite corruption by deleting the affected database files. The shared ComponentHolder
 * keeps one FrameworkDatabase wrapper, which is replaced when it wraps another database. A closed
 * database loses only its main file. An open one is closed first, and then each attached database
 * file is deleted, falling back to the main path when the attached list could not be read.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Pair;

import java.io.IOException;
import java.util.List;

public final class CorruptionHandler implements DatabaseErrorHandler {
   public final CharBufferWriter databaseFileDeleter;
   public final ComponentHolder dbRef;

   public CorruptionHandler(CharBufferWriter databaseFileDeleter, ComponentHolder dbRef) {
      this.databaseFileDeleter = databaseFileDeleter;
      this.dbRef = dbRef;
   }

   @Override
   public final void onCorruption(SQLiteDatabase database) {
      int flags = DatabaseHelper.flags;
      database.getClass();
      ComponentHolder holder = this.dbRef;
      FrameworkDatabase wrapper = (FrameworkDatabase)holder.value;
      // Reuses the cached wrapper only when it wraps a database equal to this one; otherwise the
      // holder is updated so later users of it see the new wrapper.
      if (wrapper == null || !wrapper.database.equals(database)) {
         wrapper = new FrameworkDatabase(database);
         holder.value = wrapper;
      }

      SQLiteDatabase db = wrapper.database;
      this.databaseFileDeleter.getClass();
      if (!db.isOpen()) {
         String path = db.getPath();
         if (path != null) {
            CharBufferWriter.deleteDatabaseFile(path);
         }
         return;
      }

      List<Pair<String, String>> attachedDbs = null;
      try {
         try {
            attachedDbs = db.getAttachedDbs();
         } catch (SQLiteException e) {
            // without the attached list only the main file gets deleted
         }

         try {
            wrapper.close();
         } catch (Exception e) {
            // only an IOException from closing is ignored
            if (!(e instanceof IOException)) {
               throw e;
            }
         }
      } finally {
         // Runs even when close throws something other than IOException, so the files are deleted
         // before that exception propagates.
         if (attachedDbs != null) {
            for (Pair<String, String> pair : attachedDbs) {
               Object second = pair.second;
               second.getClass();
               CharBufferWriter.deleteDatabaseFile((String)second);
            }
         } else {
            String path = db.getPath();
            if (path != null) {
               CharBufferWriter.deleteDatabaseFile(path);
            }
         }
      }
   }
}
