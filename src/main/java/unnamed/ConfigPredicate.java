/*
 * Bundles several one-argument predicates and mappers into one Function1 class, choosing the
 * behaviour by the integer kind fixed at construction. The static instances cover kinds 0 to 5,
 * and other kinds come only from constructing a new instance. Most kinds take a DataContext and
 * test ListSlots entries in its values list for a zero value, some falling back to
 * SessionState.instance.canConnectSilently(). The rest canonicalise a File, format a Map entry or
 * read the night-mode bits of a Resources configuration.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import android.content.res.Resources;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ConfigPredicate extends Lambda implements Function1 {
   public static final ConfigPredicate VALIDITY_CHECK = new ConfigPredicate(1, 0);
   public static final ConfigPredicate FEATURE_ENABLED_CHECK = new ConfigPredicate(1, 1);
   public static final ConfigPredicate FIRST_ITEM_CHECK = new ConfigPredicate(1, 2);
   public static final ConfigPredicate FIRST_EXISTING_ITEM_CHECK = new ConfigPredicate(1, 3);
   public static final ConfigPredicate ANY_SELECTED_CHECK = new ConfigPredicate(1, 4);
   public static final ConfigPredicate PDF_MIME_CHECK = new ConfigPredicate(1, 5);
   /**
    * Selects the switch branch in invoke; any value of 7 or more falls to the default branch.
    */
   public final int kind;

   public ConfigPredicate(int arity, int kind) {
      super(arity);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object input) {
      try {
         switch(this.kind) {
            case 0: {
               DataContext context = (DataContext)input;
               // getClass() serves only as a null check, so a null input throws
               // NullPointerException here.
               context.getClass();
               List sectionPaths = SettingsCatalog.nodePaths;
               List values = context.values;
               Item sixthValue;
               if(values != null) {
                  sixthValue = (Item)ByteConverters.getOrNull(6, values);
               } else {
                  sixthValue = null;
               }

               // Only a ListSlots entry counts; a null list, a null entry or an Item of another
               // type leaves the slot null and sends the check to the fallback.
               ListSlots sixthSlot = sixthValue instanceof ListSlots ? (ListSlots)sixthValue : null;
               if(sixthSlot != null) {
                  Item seventhValue;
                  if(values != null) {
                     seventhValue = (Item)ByteConverters.getOrNull(7, values);
                  } else {
                     seventhValue = null;
                  }

                  ListSlots seventhSlot = seventhValue instanceof ListSlots ? (ListSlots)seventhValue : null;
                  if(seventhSlot != null) {
                     Item ninthValue;
                     if(values != null) {
                        ninthValue = (Item)ByteConverters.getOrNull(9, values);
                     } else {
                        ninthValue = null;
                     }

                     ListSlots ninthSlot = ninthValue instanceof ListSlots ? (ListSlots)ninthValue : null;
                     // True only when entries 6, 7 and 9 are all ListSlots holding 0; e.g. values
                     // 0, 0, 0 return true at once, while 0, 1, 0 fall through.
                     if(ninthSlot != null && sixthSlot.value == 0 && seventhSlot.value == 0 && ninthSlot.value == 0) {
                        return true;
                     }
                  }
               }

               return SessionState.instance.canConnectSilently();
            }
            case 1:
               ((DataContext)input).getClass();
               // Ignores the context's contents after the null check and answers from the session
               // alone.
               return SessionState.instance.canConnectSilently();
            case 2: {
               DataContext context = (DataContext)input;
               context.getClass();
               List values = context.values;
               ListSlots slot = null;
               Item slotValue;
               if(values != null) {
                  slotValue = (Item)ByteConverters.getOrNull(9, values);
               } else {
                  slotValue = null;
               }

               boolean result;
               label64: {
                  if(slotValue instanceof ListSlots) {
                     slot = (ListSlots)slotValue;
                  }

                  // Entry 9 holding 0 gives true outright; a missing entry, a non-ListSlots entry
                  // or a nonzero value leaves the answer to canConnectSilently().
                  if(slot == null || slot.value != 0) {
                     if(!SessionState.instance.canConnectSilently()) {
                        result = false;
                        break label64;
                     }
                  }

                  result = true;
               }

               return result;
            }
            case 3: {
               File file = (File)input;
               file.getClass();
               // getCanonicalFile resolves '.', '..' and symbolic links and may throw IOException,
               // which the catch below rethrows unchecked; this kind returns a path String, not a
               // Boolean.
               File canonicalFile = file.getCanonicalFile();
               String absolutePath = canonicalFile.getAbsolutePath();
               absolutePath.getClass();
               return absolutePath;
            }
            case 4: {
               Map.Entry entry = (Map.Entry)input;
               entry.getClass();
               Object value = entry.getValue();
               String text;
               if(value instanceof byte[]) {
                  byte[] bytes = (byte[])value;
                  StringBuilder builder = new StringBuilder();
                  ((Appendable)builder).append((CharSequence)"[");
                  int length = bytes.length;
                  int position = 0;
                  int count = 0;

                  while(true) {
                     if(position >= length) {
                        ((Appendable)builder).append((CharSequence)"]");
                        text = builder.toString();
                        break;
                     }

                     byte element = bytes[position];
                     ++count;
                     // count puts the separator before every element but the first; e.g. bytes {1,
                     // -2} become "[1, -2]" and an empty array becomes "[]".
                     if(count > 1) {
                        ((Appendable)builder).append((CharSequence)", ");
                     }

                     ((Appendable)builder).append((CharSequence)String.valueOf(element));
                     ++position;
                  }
               } else {
                  // Values other than byte arrays go through String.valueOf, so a null value
                  // prints as "null".
                  text = String.valueOf(entry.getValue());
               }

               // Hands two leading spaces, the key, the separator " = " and the value text to
               // IteratorUtils.buildString to form the result line.
               return IteratorUtils.buildString(new StringBuilder("  "), String.valueOf(entry.getKey()), " = ", text);
            }
            case 5: {
               Resources resources = (Resources)input;
               resources.getClass();
               boolean nightMode;
               // Masks uiMode with the night bits (Configuration.UI_MODE_NIGHT_MASK, 48) and
               // compares with UI_MODE_NIGHT_YES (32); "not night" and "undefined" both give
               // false.
               if((resources.getConfiguration().uiMode & 48) == 32) {
                  nightMode = true;
               } else {
                  nightMode = false;
               }

               return nightMode;
            }
            case 6: {
               DataContext context = (DataContext)input;
               context.getClass();
               List values = context.values;
               boolean result;
               if(values != null) {
                  // True when the list holds at least 16 entries; a null list gives false.
                  result = ((Collection)values).size() > 15;
               } else {
                  result = false;
               }

               return result;
            }
            default: {
               DataContext context = (DataContext)input;
               context.getClass();
               List values = context.values;
               boolean result = false;
               // Needs at least four entries because indexes 2 and 3 are read without bounds
               // checks; shorter or null lists give false.
               if(values != null && values.size() > 3) {
                  Object thirdValue = values.get(2);
                  ListSlots thirdSlot = thirdValue instanceof ListSlots ? (ListSlots)thirdValue : null;
                  if(thirdSlot != null) {
                     Object fourthValue = values.get(3);
                     ListSlots fourthSlot = fourthValue instanceof ListSlots ? (ListSlots)fourthValue : null;
                     if(fourthSlot != null) {
                        // False only when entry 2 is nonzero and entry 3 is zero: values 1, 0 give
                        // false, while 0, 0 and 1, 5 give true.
                        result = !(thirdSlot.value != 0 && fourthSlot.value == 0);
                     }
                  }
               }

               return result;
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // rethrows checked exceptions (such as the IOException of getCanonicalFile) unchanged
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
