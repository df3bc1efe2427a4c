// Stand-in for the language runtime's empty map, handing on to java.util.Collections.
package collections;

import java.util.Collections;
import java.util.Map;

public final class EmptyMap {
  public static final Map INSTANCE = Collections.emptyMap();

  private EmptyMap() {}
}
