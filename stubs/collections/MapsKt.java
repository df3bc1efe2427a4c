// Stand-in for the language runtime's map helpers, handing on to java.util.
package collections;

import base.Pair;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MapsKt {
  private MapsKt() {}

  public static Map mapOf(Pair pair) {
    return Collections.singletonMap(pair.first, pair.second);
  }

  /** Later pairs with the same first value replace earlier ones; the order of first values stays. */
  public static Map toMap(List pairs) {
    Map map = new LinkedHashMap(mapCapacity(pairs.size()));
    for (Object item : pairs) {
      Pair pair = (Pair) item;
      map.put(pair.first, pair.second);
    }
    return map;
  }

  /** A hash table capacity that holds expectedSize entries at the default load factor of 0.75. */
  public static int mapCapacity(int expectedSize) {
    return expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1.0f);
  }
}
