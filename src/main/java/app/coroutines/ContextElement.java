/*
 * An element answers for its own key and is also a one-element chain.
 */
package app.coroutines;

/** One element of a chain, and a chain of its own. */
public interface ContextElement extends ContextChain {
  ContextKey getKey();
}
