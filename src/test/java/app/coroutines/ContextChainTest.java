/*
 * Checks the chain contract through small named elements: merges replace same-key elements and
 * keep the interceptor outermost, look-ups reach any depth, removals return the same object when
 * nothing changes, and fold follows the added order.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ContextChainTest {
  static final ContextKey KEY_A = new ContextKey() {};
  static final ContextKey KEY_B = new ContextKey() {};
  static final ContextKey KEY_C = new ContextKey() {};

  /**
   * Its toString is the name, so the chains' text shows which elements they hold and in what
   * order.
   */
  static final class Named extends AbstractContextElement {
    final String name;

    Named(ContextKey key, String name) {
      super(key);
      this.name = name;
    }

    @Override
    public String toString() {
      return name;
    }
  }

  final Named a = new Named(KEY_A, "A");
  final Named b = new Named(KEY_B, "B");
  final Named c = new Named(KEY_C, "C");
  final InterceptorElement interceptor = new InterceptorElement();

  @Test
  public void plusJoinsChainsAndReplacesAnElementOfTheSameKey() {
    Named newA = new Named(KEY_A, "A2");
    // Folding [C, A2] onto [A, B] appends C, then A2 replaces A and goes last, giving [B, C, A2].
    ContextChain chain = a.plus(b).plus(c.plus(newA));
    assertEquals("[B, C, A2]", chain.toString());
    assertSame(newA, chain.get(KEY_A));
  }

  @Test
  public void plusWithEmptyContextGivesTheOtherSide() {
    ContextChain chain = a.plus(b);
    assertSame(chain, chain.plus(EmptyContext.INSTANCE));
    assertSame(a, a.plus(EmptyContext.INSTANCE));
    assertSame(chain, EmptyContext.INSTANCE.plus(chain));
  }

  @Test
  public void interceptorIsAlwaysOutermost() {
    // Whichever side the interceptor starts on, the merge places it outermost.
    assertSame(interceptor, ((CombinedContext) a.plus(interceptor)).element);
    assertSame(interceptor, ((CombinedContext) interceptor.plus(a)).element);
    CombinedContext chain = (CombinedContext) a.plus(interceptor).plus(b);
    assertSame(interceptor, chain.element);
    assertEquals("[A, B]", chain.rest.toString());
    InterceptorElement newInterceptor = new InterceptorElement();
    // A new interceptor takes the old one's outermost place, leaving rest untouched.
    CombinedContext replaced = (CombinedContext) chain.plus(newInterceptor);
    assertSame(newInterceptor, replaced.element);
    assertEquals("[A, B]", replaced.rest.toString());
  }

  @Test
  public void getFindsAnElementAnywhereInTheChain() {
    ContextChain chain = a.plus(b).plus(c);
    assertSame(a, chain.get(KEY_A));
    assertSame(b, chain.get(KEY_B));
    assertSame(c, chain.get(KEY_C));
    assertNull(a.plus(c).get(KEY_B));
    assertNull(EmptyContext.INSTANCE.get(KEY_A));
  }

  @Test
  public void minusKeyDropsThatElementAndTheLastGivesEmptyContext() {
    ContextChain chain = a.plus(b).plus(c);
    assertEquals("[A, C]", chain.minusKey(KEY_B).toString());
    // No interceptor is present, so nothing is removed and the very same chain comes back.
    assertSame(chain, chain.minusKey(InterceptorKey.INSTANCE));
    assertSame(a, a.plus(b).minusKey(KEY_B));
    assertSame(b, a.plus(b).minusKey(KEY_A));
    // Dropping the last element yields EmptyContext itself, not an empty CombinedContext.
    assertSame(EmptyContext.INSTANCE, a.plus(b).minusKey(KEY_A).minusKey(KEY_B));
    assertSame(EmptyContext.INSTANCE, a.minusKey(KEY_A));
  }

  @Test
  public void foldVisitsElementsInTheOrderAdded() {
    List<Object> visited = new ArrayList<>();
    // Elements are added in the order C, A, B, so the result shows fold follows insertion rather
    // than the order the keys were created.
    ContextChain chain = c.plus(a).plus(b);
    chain.fold(visited, (acc, element) -> {
      visited.add(element);
      return acc;
    });
    assertEquals(List.of(c, a, b), visited);
    assertEquals("[C, A, B]", chain.toString());
  }
}
