// Stand-in for the host engine's method call: a method name and its arguments.
package calls;

public final class MethodCall {
  public final String method;
  public final Object arguments;

  public MethodCall(String method, Object arguments) {
    this.method = method;
    this.arguments = arguments;
  }

  @Override
  public String toString() {
    return method + " " + arguments;
  }
}
