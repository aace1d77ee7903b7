// Stand-in for Firestore's ImmutableSortedMap (the get the code calls), kept in insertion order on a JDK map.
package collections;

import java.util.LinkedHashMap;

/**
 * Keys keep insertion order here, not the comparator order of Firestore's ImmutableSortedMap.
 */
public class SortedKeyMap extends LinkedHashMap<Object, Object> {
}
