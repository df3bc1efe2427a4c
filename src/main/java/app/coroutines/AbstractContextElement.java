/*
 * Base for a context element that holds exactly one key. Lookup returns the element itself only
 * for an equal key, and folding applies the operation once to it. Removal and joining are left to
 * ElementDefaults.
 */
package app.coroutines;

import contexts.ElementDefaults;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractContextElement implements ContextElement {
  public final ContextKey key;

  public AbstractContextElement(ContextKey key) {
    this.key = key;
  }

  @Override
  public ContextElement get(ContextKey key) {
    Intrinsics.checkNotNullParameter(key, "key");
    // Equality decides the match, not identity, so a distinct but equal key still finds this
    // element.
    return Intrinsics.areEqual(getKey(), key) ? this : null;
  }

  @Override
  public final Object fold(Object initial, Function2 operation) {
    return operation.invoke(initial, this);
  }

  @Override
  public ContextChain minusKey(ContextKey key) {
    return ElementDefaults.minusKey(this, key);
  }

  @Override
  public final ContextKey getKey() {
    return this.key;
  }

  @Override
  public final ContextChain plus(ContextChain context) {
    return ElementDefaults.plus(this, context);
  }
}
