// Stand-in for the language runtime's no-value result.
package base;

public final class Unit {
  public static final Unit INSTANCE = new Unit();

  private Unit() {}
}
