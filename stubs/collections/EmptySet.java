// Stand-in for the language runtime's empty set, handing on to java.util.Collections.
package collections;

import java.util.Collections;
import java.util.Set;

public final class EmptySet {
  public static final Set INSTANCE = Collections.emptySet();

  private EmptySet() {}
}
