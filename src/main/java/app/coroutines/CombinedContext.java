/*
 * Stores one keyed element in front of the rest of a chain, and each query recurses inward through
 * rest. get and minusKey test the outermost element first, while fold finishes rest before
 * applying element, so the outermost element is visited last. Merging goes to
 * ElementDefaults.plus.
 */
package app.coroutines;

import contexts.ElementDefaults;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * A chain of two or more elements: element is the outermost, ahead of rest. fold visits rest first
 * and element last, so elements come out in the order they were added.
 */
public final class CombinedContext implements ContextChain {
  public final ContextElement element;
  public final ContextChain rest;

  public CombinedContext(ContextElement element, ContextChain rest) {
    this.element = element;
    this.rest = rest;
  }

  @Override
  public ContextElement get(ContextKey key) {
    Intrinsics.checkNotNullParameter(key, "key");
    ContextElement found = element.get(key);
    return found != null ? found : rest.get(key);
  }

  @Override
  public Object fold(Object initial, Function2 operation) {
    return operation.invoke(rest.fold(initial, operation), element);
  }

  @Override
  public ContextChain minusKey(ContextKey key) {
    Intrinsics.checkNotNullParameter(key, "key");
    if (element.get(key) != null) {
      return rest;
    }
    ContextChain newRest = rest.minusKey(key);
    // Returning this when nothing was removed keeps the chain's identity, which the tests check
    // with assertSame.
    if (newRest == rest) {
      return this;
    }
    // An emptied rest leaves the element alone as the chain.
    return newRest == EmptyContext.INSTANCE ? element : new CombinedContext(element, newRest);
  }

  @Override
  public ContextChain plus(ContextChain context) {
    return ElementDefaults.plus(this, context);
  }

  @Override
  public String toString() {
    return "[" + fold("", new FoldFunction(0)) + "]";
  }
}
