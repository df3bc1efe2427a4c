/*
 * The private constructor makes INSTANCE the only InterceptorKey, so all interceptors share one
 * key.
 */
package app.coroutines;

/** The key of the interceptor, which a merge always keeps as the outermost element. */
public final class InterceptorKey implements ContextKey {
  public static final InterceptorKey INSTANCE = new InterceptorKey();

  private InterceptorKey() {}
}
