// Stand-in for the language runtime's string helpers, handing on to java.lang.String.
package text;

public final class StringsKt {
  private StringsKt() {}

  /** The text without leading and trailing white space. */
  public static CharSequence trim(String value) {
    return value.strip();
  }
}
