/*
 * Supplies the removal and merge behaviour that single elements and CombinedContext delegate to.
 */
package contexts;

import app.coroutines.ContextChain;
import app.coroutines.ContextElement;
import app.coroutines.ContextKey;
import app.coroutines.EmptyContext;
import app.coroutines.FoldFunction;

import kotlin.jvm.internal.Intrinsics;

/** Removal and merging shared by the chains. */
public final class ElementDefaults {
  private ElementDefaults() {}

  /** EmptyContext.INSTANCE when the element has that key, else the element. */
  public static ContextChain minusKey(ContextElement element, ContextKey key) {
    Intrinsics.checkNotNullParameter(key, "key");
    // Keys match through a null-safe equals; the keys shown keep Object's identity equality.
    return Intrinsics.areEqual(element.getKey(), key) ? EmptyContext.INSTANCE : element;
  }

  /** Adds each element of context to chain, replacing those of the same key (FoldFunction kind 1). */
  public static ContextChain plus(ContextChain chain, ContextChain context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // An empty context hands back chain itself rather than a new chain; otherwise context's
    // elements are folded onto chain innermost first, which keeps their added order.
    return context == EmptyContext.INSTANCE
        ? chain
        : (ContextChain) context.fold(chain, new FoldFunction(1));
  }
}
