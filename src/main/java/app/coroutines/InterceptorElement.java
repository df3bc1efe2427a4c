/*
 * Every instance shares one key, so adding another interceptor replaces the previous one.
 */
package app.coroutines;

/** An element under InterceptorKey.INSTANCE. */
public class InterceptorElement extends AbstractContextElement {
  public InterceptorElement() {
    super(InterceptorKey.INSTANCE);
  }
}
