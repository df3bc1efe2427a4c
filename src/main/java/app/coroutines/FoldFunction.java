/*
 * Two-argument operation passed to fold, with the kind choosing the behaviour. One kind builds a
 * comma-separated text of the elements. The other adds one element into an accumulated context,
 * replacing any element with the same key and placing an interceptor element first in the
 * combination.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class FoldFunction implements Function2 {
  public final int kind;

  public FoldFunction(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object acc, Object element) {
    // Kind 0 joins element texts for toString; any other kind merges contexts for plus.
    switch (kind) {
      case 0:
        String str = (String) acc;
        ContextElement context = (ContextElement) element;
        Intrinsics.checkNotNullParameter(str, "acc");
        // The first element prints alone and later ones follow a comma: "" then A gives "A", and
        // then B gives "A, B".
        return str.length() == 0 ? context.toString() : str + ", " + context;
      default:
        ContextChain contextChain = (ContextChain) acc;
        ContextElement contextElement = (ContextElement) element;
        ContextChain contextChain2 = contextElement;
        Intrinsics.checkNotNullParameter(contextChain, "acc");
        // Dropping the element's key first makes an added element replace an existing one with the
        // same key instead of duplicating it; if nothing remains, the element alone is the result.
        ContextChain contextChainMinusKey = contextChain.minusKey(contextElement.getKey());
        EmptyContext emptyContext = EmptyContext.INSTANCE;
        if (contextChainMinusKey != emptyContext) {
          InterceptorKey interceptorKey = InterceptorKey.INSTANCE;
          InterceptorElement interceptorElement =
              (InterceptorElement) contextChainMinusKey.get(interceptorKey);
          if (interceptorElement == null) {
            contextChain2 = new CombinedContext(contextElement, contextChainMinusKey);
          } else {
            ContextChain contextChainMinusKey2 = contextChainMinusKey.minusKey(interceptorKey);
            contextChain2 =
                contextChainMinusKey2 == emptyContext
                    ? new CombinedContext(interceptorElement, contextChain2)
                    : new CombinedContext(
                    interceptorElement,
                    new CombinedContext(contextElement, contextChainMinusKey2));
          }
        }
        return contextChain2;
    }
  }
}
