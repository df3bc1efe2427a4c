/*
 * Demonstrates the merge rules by printing each result's text; the interceptor stays the outermost
 * element though it was added in the middle.
 */
package app.coroutines;

/** Builds a chain of keyed elements and an interceptor, then prints a merge, look-up and removal. */
public class ContextChainExample {
  static final ContextKey USER = new ContextKey() {};
  static final ContextKey LEVEL = new ContextKey() {};

  /**
   * The anonymous subclass only supplies toString, so printed chains show this text.
   */
  static AbstractContextElement element(ContextKey key, String text) {
    return new AbstractContextElement(key) {
      @Override
      public String toString() {
        return text;
      }
    };
  }

  public static void main(String[] args) {
    InterceptorElement interceptor = new InterceptorElement() {
      @Override
      public String toString() {
        return "Interceptor";
      }
    };
    ContextChain chain = element(USER, "user=ann").plus(interceptor).plus(element(LEVEL, "level=1"));
    System.out.println("merged: " + chain);
    System.out.println("outermost: " + ((CombinedContext) chain).element);
    System.out.println("get USER: " + chain.get(USER));
    // Removing LEVEL rebuilds the chain around the interceptor with only user=ann inside it.
    System.out.println("minus LEVEL: " + chain.minusKey(LEVEL));
    System.out.println("replace USER: " + chain.plus(element(USER, "user=bob")));
  }
}
