/*
 * Receives bridge payloads on whatever thread JavaScript interface calls arrive on. It posts a
 * kind-0 TaskRunnable to the WebView, so the URL check and the channel call happen on the view's
 * thread.
 */
package app.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PayloadPoster implements Function1 {
  public final GameWebView owner;

  public PayloadPoster(GameWebView owner) {
    this.owner = owner;
  }

  @Override
  public final Object invoke(Object obj) {
    String payload = (String) obj;
    Intrinsics.checkNotNullParameter(payload, "payload");
    GameWebView owner = this.owner;
    owner.webView.post(new TaskRunnable(0, owner, payload));
    return Unit.INSTANCE;
  }
}
