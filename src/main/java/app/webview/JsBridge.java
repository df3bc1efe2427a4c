/*
 * Object exposed to page JavaScript. Each postMessage call from the page goes straight to
 * PayloadPoster, which moves it onto the view's thread.
 */
package app.webview;

import android.webkit.JavascriptInterface;

import kotlin.jvm.internal.Intrinsics;

public final class JsBridge {
  public final PayloadPoster handler;

  public JsBridge(PayloadPoster handler) {
    this.handler = handler;
  }

  @JavascriptInterface
  public final void postMessage(String payload) {
    Intrinsics.checkNotNullParameter(payload, "payload");
    handler.invoke(payload);
  }
}
