/*
 * Builds the DataEntry list for one parameter block by working out field data indices from the
 * block index, the codec's stride and its layout, and looking each up among the page fields.
 * Compact mode yields three entries and full mode five. equals, hashCode and toString depend only
 * on that list.
 */
package unnamed;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Holds the data entries for one block of a page's parameters, or an empty list when the page type
 * is not a InstructionCodec.
 */
public final class ResultDataSet {
   public List results;

   public ResultDataSet(ResultParams codes, boolean compact, SettingsPage page, int index) {
      // Stays empty when the page codec is not an InstructionCodec.
      this.results = kotlin.collections.EmptyList.INSTANCE;
      Codec type = page.codec;
      InstructionCodec dataSetType;
      if (type instanceof InstructionCodec) {
         dataSetType = (InstructionCodec)type;
      } else {
         dataSetType = null;
      }

      if (dataSetType != null) {
         int stride = dataSetType.stride;
         // shifted layouts place the later parameters one index further
         int shift = dataSetType.extendedLayout ? 1 : 0;
         ArrayList list = new ArrayList<>();
         if (compact) {
            // Compact mode ignores the codec offset and the third and fifth codes; for example,
            // index 1, stride 20 and an extended layout give indices 28, 29 and 36.
            int offset = index * stride;
            list.add(findEntry(page, codes.firstCode, offset + 8));
            list.add(findEntry(page, codes.secondCode, offset + 9));
            list.add(findEntry(page, codes.fourthCode, offset + 15 + shift));
         } else {
            // For example, index 2, stride 20 and offset 4 give 44, 45, 46, 52 and 53, or 53 and
            // 54 for the last two with the extended layout.
            int offset = index * stride + dataSetType.offset;
            list.add(findEntry(page, codes.firstCode, offset));
            list.add(findEntry(page, codes.secondCode, offset + 1));
            list.add(findEntry(page, codes.thirdCode, offset + 2));
            list.add(findEntry(page, codes.fourthCode, offset + 8 + shift));
            list.add(findEntry(page, codes.fifthCode, offset + 9 + shift));
         }

         this.results = list;
      }

   }

   /**
    * Returns an entry for the first field whose dataIndex equals parameterIndex and skips fields
    * without one. If none match it throws, so the constructor fails whenever an expected index is
    * absent.
    */
   public static final DataEntry findEntry(SettingsPage page, short code, int parameterIndex) {
      for (ParameterEditConfig parameter : (List<ParameterEditConfig>)page.fields) {
         Integer index = parameter.dataIndex;
         if (index == null || index.intValue() != parameterIndex) {
            continue;
         }
         return new DataEntry(parameter, code);
      }
      throw new NoSuchElementException("Collection contains no element matching the predicate.");
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ResultDataSet)) {
         return false;
      } else {
         ResultDataSet dataSet = (ResultDataSet)other;
         return !Checks.areEqual(this.results, dataSet.results) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      return this.results.hashCode();
   }

   @Override
   public String toString() {
      return "ResultDataSet(results=" + this.results + ")";
   }
}
