/*
 * A raw List that also carries the MappedMarker type, with no members of its own.
 */
package unnamed;

import java.util.List;

public interface ExtendedItemList extends List, MappedMarker {
}
