/*
 * Builds one of seven database-bound objects, chosen by the kind code fixed at construction, each
 * given the same WorkDatabase_Impl.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

public final class DaoFactory implements ActionCallback {
   public final int kind;
   public final WorkDatabase_Impl database;

   public DaoFactory(WorkDatabase_Impl database, int kind) {
      this.kind = kind;
      this.database = database;
   }

   @Override
   public final Object create() {
      int kind = this.kind;
      WorkDatabase_Impl db = this.database;
      switch(kind) {
      case 0:
         return new v53(db);
      case 1:
         return new g90(db);
      case 2:
         return new x53(db);
      case 3:
         return new hp2(db);
      case 4:
         return new m53(db);
      case 5:
         return new n53(db);
      // Any kind outside 0 through 5, including negative values, produces a qz1.
      default:
         return new qz1(db);
      }
   }
}
