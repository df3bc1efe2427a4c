/*
 * Singleton neutral context: lookup finds nothing, fold returns the initial value untouched,
 * removing any key leaves it unchanged, and joining returns the other context as is.
 */
package app.coroutines;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyContext implements ContextChain, Serializable {
  /**
   * FoldFunction recognises an empty result by reference comparison with this instance, so any
   * other instance would not count as empty.
   */
  public static final EmptyContext INSTANCE = new EmptyContext();

  @Override
  public final ContextElement get(ContextKey key) {
    Intrinsics.checkNotNullParameter(key, "key");
    return null;
  }

  @Override
  public final Object fold(Object initial, Function2 operation) {
    return initial;
  }

  @Override
  public final ContextChain minusKey(ContextKey key) {
    Intrinsics.checkNotNullParameter(key, "key");
    return this;
  }

  @Override
  public final int hashCode() {
    return 0;
  }

  @Override
  public final ContextChain plus(ContextChain context) {
    Intrinsics.checkNotNullParameter(context, "context");
    return context;
  }

  @Override
  public final String toString() {
    return "EmptyCoroutineContext";
  }
}
