/*
 * Declares eleven abstract methods and holds no state. getNestedType returns another JobHandle, so
 * handles can form a tree.
 */
package unnamed;

import java.util.List;

public interface JobHandle {
   String getName();

   int getNumber();

   Checks getFieldType();

   boolean isRepeated();

   List getOptions(int index);

   JobHandle getNestedType(int index);

   String getEnumName(int index);

   List getAnnotations();

   int indexOfName(String name);

   boolean isDeprecated(int index);

   boolean isPacked();
}
