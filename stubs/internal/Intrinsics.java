// Stand-in for the language runtime's null and equality checks, handing on to java.util.Objects.
package internal;

import java.util.Objects;

public final class Intrinsics {
  private Intrinsics() {}

  public static void checkNotNullParameter(Object value, String name) {
    Objects.requireNonNull(value, () -> "Parameter specified as non-null is null: " + name);
  }

  public static void checkNotNullExpressionValue(Object value, String expression) {
    Objects.requireNonNull(value, () -> expression + " must not be null");
  }

  public static boolean areEqual(Object first, Object second) {
    return Objects.equals(first, second);
  }
}
