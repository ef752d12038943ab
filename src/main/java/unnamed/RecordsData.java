/*
 * Collects event-log records for one hsop value and keeps running counts of how often each error
 * number appears. addRecord stores every record, then counts non-operation records as events and,
 * on request, operation records as operations, resolving codes through the matching
 * EventLogMapping. visibleRecords and copyFiltered derive narrower lists from display settings and
 * a filter. equals, hashCode and toString cover all seven fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class RecordsData {
   public final String hsop;
   /**
    * Unlike opMapping, this is not final. While it is null, every event record falls back to an
    * ErrItem labelled with the "msg: " prefix.
    */
   public EventLogMapping applicationMapping;
   public final EventLogMapping opMapping;
   public final List errorTypes;
   /**
    * refreshRecords and copyFiltered replace this list entirely, so a reference taken earlier goes
    * stale after those calls.
    */
   public ArrayList records;
   public final List eventOccurances;
   public final List opOccurances;

   public RecordsData(String hsop, EventLogMapping applicationMapping, EventLogMapping opMapping, List errorTypes, ArrayList records, List eventOccurances, List opOccurances) {
      this.hsop = hsop;
      this.applicationMapping = applicationMapping;
      this.opMapping = opMapping;
      this.errorTypes = errorTypes;
      this.records = records;
      this.eventOccurances = eventOccurances;
      this.opOccurances = opOccurances;
   }

   public RecordsData(String hsop, EventLogMapping applicationMapping, EventLogMapping opMapping, List errorTypes) {
      this(hsop, applicationMapping, opMapping, errorTypes, new ArrayList(), new ArrayList(), new ArrayList());
   }

   /**
    * Searches the event list linearly by errNo. The first match gets its count raised and, when a
    * descriptor is given, that descriptor added as a sub-error; with no match a new entry is
    * appended. Example: with entries for errNo 5 and 9, an item with errNo 9 stops at index 1 and
    * raises that entry's count.
    */
   public final void recordEvent(ErrItem errItem, ErrorDescriptor descriptor) {
      List eventList = this.eventOccurances;
      Iterator iterator = eventList.iterator();

      boolean found = false;
      int index = 0;

      int foundIndex;
      while(true) {
         foundIndex = index;
         if (!iterator.hasNext()) {
            break;
         }

         if (((ErrorOccurrenceInfo)iterator.next()).error.errNo == errItem.errNo) {
            found = true;
            foundIndex = index;
            break;
         }

         ++index;
      }

      if (found) {
         ((ErrorOccurrenceInfo)eventList.get(foundIndex)).occurrences++;
         if (descriptor != null) {
            ((ErrorOccurrenceInfo)eventList.get(foundIndex)).addSubError(descriptor);
         }

      } else {
         eventList.add(new ErrorOccurrenceInfo(errItem, descriptor));
      }
   }

   /**
    * Uses the same search as recordEvent over the operation list, but keeps no sub-errors and
    * flags new entries as opErr.
    */
   public final void recordOperation(ErrItem errItem) {
      List opList = this.opOccurances;
      Iterator iterator = opList.iterator();

      boolean found = false;
      int index = 0;

      int foundIndex;
      while(true) {
         foundIndex = index;
         if (!iterator.hasNext()) {
            break;
         }

         if (((ErrorOccurrenceInfo)iterator.next()).error.errNo == errItem.errNo) {
            found = true;
            foundIndex = index;
            break;
         }

         ++index;
      }

      if (found) {
         ((ErrorOccurrenceInfo)opList.get(foundIndex)).occurrences++;
      } else {
         ErrorOccurrenceInfo info = new ErrorOccurrenceInfo(errItem, (ErrorDescriptor)null);
         info.opErr = true;
         opList.add(info);
      }
   }

   /**
    * Every record is stored, even one that no count includes. Non-operation records are always
    * counted as events. Operation records are counted only when includeOperations is true and the
    * record is not ignored.
    */
   public final void addRecord(CellSource cellSource, boolean includeOperations) {
      this.records.add(cellSource);
      if (!cellSource.isOperation()) {
         EventRecord eventRecord = new EventRecord(cellSource);
         EventLogMapping mapping = this.applicationMapping;
         ErrItem errItem;
         if (mapping != null) {
            errItem = mapping.findErrItem(eventRecord.errNo);
         } else {
            errItem = null;
         }

         // When the mapping knows the errNo, a mapped number taken from the record selects a
         // descriptor. If the mapping has none, one is built from the mapped number with a
         // brace-wrapped label. With no mapped number, the event is counted without a sub-error.
         if (errItem != null) {
            Number mappedNumber = errItem.getMappedErrorNumber(eventRecord);
            if (mappedNumber != null) {
               int mapped = mappedNumber.intValue();
               mapping = this.applicationMapping;
               if (mapping != null) {
                  ErrorDescriptor descriptor = mapping.lookupDescriptor(errItem.value, mapped);
                  if (descriptor != null) {
                     this.recordEvent(errItem, descriptor);
                  } else {
                     this.recordEvent(errItem, new ErrorDescriptor(mapped, IteratorUtils.wrapWithBraces(mapped, "{", "}")));
                  }
               } else {
                  this.recordEvent(errItem, new ErrorDescriptor(mapped, IteratorUtils.wrapWithBraces(mapped, "{", "}")));
               }
            } else {
               this.recordEvent(errItem, (ErrorDescriptor)null);
            }
         } else {
            // An unknown error number gets an ad hoc ErrItem with a "msg: " label, so it is still
            // counted under its errNo.
            this.recordEvent(new ErrItem(eventRecord.errNo, IteratorUtils.labelWithPrefix(eventRecord.errNo, "msg: ")), (ErrorDescriptor)null);
         }
      }

      if (includeOperations && cellSource.isOperation() && !cellSource.isIgnored()) {
         // The operation code is turned into an error number through SysErrCode before the
         // operation mapping is searched.
         int opErrNo = (new SysErrCode(cellSource.code)).errNo;
         EventLogMapping opMapping = this.opMapping;
         ErrItem opItem;
         if (opMapping != null) {
            opItem = opMapping.findErrItem(opErrNo);
         } else {
            opItem = null;
         }

         if (opItem != null) {
            this.recordOperation(opItem);
         } else {
            this.recordOperation(new ErrItem(opErrNo, IteratorUtils.labelWithPrefix(opErrNo, "msg: ")));
         }

      }
   }

   /**
    * The copy starts from the currently visible records and keeps only those the filter does not
    * exclude under the application mapping. Both count lists are passed by reference, so the copy
    * and this object share them, and later counts made on either appear in both.
    */
   public final RecordsData copyFiltered(RecordsFilter filter) {
      EventLogMapping mapping = this.applicationMapping;
      Object copied = JsonInstances.deepCopy((Object)this.visibleRecords());
      ArrayList copiedRecords = CollectionUtils.copyOf((Collection)copied);
      List eventOccurances = this.eventOccurances;
      List opOccurances = this.opOccurances;
      RecordsData copy = new RecordsData(this.hsop, mapping, this.opMapping, this.errorTypes, copiedRecords, eventOccurances, opOccurances);
      EventLogMapping filterMapping = this.applicationMapping;
      List kept = (List)(new ArrayList<>());
      Iterator iterator = copiedRecords.iterator();

      while(iterator.hasNext()) {
         Object record = iterator.next();
         if (!filter.excludes((CellSource)record, filterMapping)) {
            kept.add(record);
         }
      }

      copy.records = new ArrayList(kept);
      return copy;
   }

   public final void refreshRecords() {
      // Hidden records are removed from the stored list permanently. Which ones are removed
      // depends on the display setting at the moment of the call.
      ArrayList visible = this.visibleRecords();
      this.records = new ArrayList(visible);
   }

   // With showAll set only ignored records are hidden, otherwise operations are hidden.
   public final ArrayList visibleRecords() {
      // The setting is read again on each call, so the result can change between calls even when
      // the records have not.
      boolean showAll = AppSettings.loadDisplaySettings().logShowOpEvents;
      List source;
      List result;
      Iterator iterator;
      if (showAll) {
         source = this.records;
         result = new ArrayList<>();
         iterator = source.iterator();

         while(true) {
            if (!iterator.hasNext()) {
               return (ArrayList)result;
            }

            Object record = iterator.next();
            if (!((CellSource)record).isIgnored()) {
               result.add(record);
            }
         }
      } else {
         source = this.records;
         result = new ArrayList<>();
         iterator = source.iterator();

         while(true) {
            if (!iterator.hasNext()) {
               return (ArrayList)result;
            }

            Object record = iterator.next();
            if (!((CellSource)record).isOperation()) {
               result.add(record);
            }
         }
      }
   }

   public String toString() {
      String hsop = this.hsop;
      EventLogMapping applicationMapping = this.applicationMapping;
      ArrayList records = this.records;
      return "RecordsData(hsop=" + hsop + ", applicationMapping=" + applicationMapping + ", opMapping=" + this.opMapping + ", errorTypes=" + this.errorTypes + ", records=" + records + ", eventOccurances=" + this.eventOccurances + ", opOccurances=" + this.opOccurances + ")";
   }

   public int hashCode() {
      // Combines all seven fields with the usual multiply-by-31 chain. hsop, records and both
      // count lists are dereferenced directly and must not be null; the two mappings and
      // errorTypes count as 0 when null. Records and counts are mutable, so the hash changes after
      // addRecord or any count update.
      int result = this.hsop.hashCode() * 31;
      EventLogMapping applicationMapping = this.applicationMapping;
      result = (result + (applicationMapping == null ? 0 : applicationMapping.hashCode())) * 31;
      EventLogMapping opMapping = this.opMapping;
      result = (result + (opMapping == null ? 0 : opMapping.hashCode())) * 31;
      List errorTypes = this.errorTypes;
      result = (result + (errorTypes != null ? errorTypes.hashCode() : 0)) * 31;
      result = (this.records.hashCode() + result) * 31;
      int combined = (this.eventOccurances.hashCode() + result) * 31;
      return this.opOccurances.hashCode() + combined;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RecordsData)) {
         return false;
      } else {
         RecordsData data = (RecordsData)other;
         // Compares the same seven fields as hashCode, null-safely, so equal objects hash alike.
         return Intrinsics.areEqual(this.hsop, data.hsop) && Intrinsics.areEqual(this.applicationMapping, data.applicationMapping) && Intrinsics.areEqual(this.opMapping, data.opMapping) && Intrinsics.areEqual(this.errorTypes, data.errorTypes) && Intrinsics.areEqual(this.records, data.records) && Intrinsics.areEqual(this.eventOccurances, data.eventOccurances) && Intrinsics.areEqual(this.opOccurances, data.opOccurances);
      }
   }
}
