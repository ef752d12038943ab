/*
 * Ties a WorkDatabase_Impl to an mv2 tracker built from the shadow-table map, view map and table
 * names. The tracker gets a callback reference that routes sets of invalidated tables back to this
 * object's notifyInvalidatedObservers. The object also holds an observer map, a reentrant lock,
 * two TransactionLock instances and a token object.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class DatabaseInvalidator {
   public final WorkDatabase_Impl database;
   public final mv2 invalidationTracker;
   public final LinkedHashMap observers;
   public final ReentrantLock lock;
   public final TransactionLock readTransactionLock;
   public final TransactionLock writeTransactionLock;
   public final Object token;

   public DatabaseInvalidator(WorkDatabase_Impl database, LinkedHashMap shadowTableNames, LinkedHashMap viewTables, String... tableNames) {
      this.database = database;
      this.invalidationTracker = new mv2(database, shadowTableNames, viewTables, tableNames, database.j, new InvalidatedObserversRef(1, this, DatabaseInvalidator.class, "notifyInvalidatedObservers", "notifyInvalidatedObservers(Ljava/util/Set;)V", 0, 0, 0));
      this.observers = new LinkedHashMap();
      this.lock = new ReentrantLock();
      this.readTransactionLock = new TransactionLock(this, 11);
      this.writeTransactionLock = new TransactionLock(this, 12);
      Collections.newSetFromMap(new IdentityHashMap()).getClass();
      this.token = new Object();
      // Set after the tracker exists, because the dispatcher is handed this instance.
      this.invalidationTracker.k = new ActionDispatcher(17, this);
   }

   /**
    * Hands the block to the tracker's f only when the database is closed or already in a
    * transaction. Only a COROUTINE_SUSPENDED result is passed back; every other case returns
    * nx2.a.
    */
   public final Object runInTransaction(oo2 block) {
      Database database = this.database;
      if (!database.isOpen() || database.inTransaction()) {
         Object result = this.invalidationTracker.f(block);
         if (result == z00.COROUTINE_SUSPENDED) {
            return result;
         }
      }

      return nx2.a;
   }
}
