// Stand-in for the language runtime's one-argument function type.
package functions;

public interface Function1 {
  Object invoke(Object argument);
}
