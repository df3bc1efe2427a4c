/*
 * Lookup by key, folding, key removal and joining, implemented by EmptyContext, elements and
 * CombinedContext.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;

public interface ContextChain {
  ContextElement get(ContextKey key);

  Object fold(Object initial, Function2 operation);

  ContextChain minusKey(ContextKey key);

  ContextChain plus(ContextChain context);
}
