/*
 * Deferred work that runs on the WebView's thread, with the kind deciding how target and argument
 * are read; PayloadPoster uses kind 0 with a GameWebView and a payload string.
 */
package app.webview;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import results.MethodResult;

public final class TaskRunnable implements Runnable {
  public final int kind;
  public final Object target;
  public final Object argument;

  public TaskRunnable(int kind, Object target, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    // Kind 0 forwards a bridge message to Dart; any other kind hands a value to a wrapped result.
    switch (kind) {
      case 0 -> {
        GameWebView target = (GameWebView) this.target;
        String argument = (String) this.argument;
        String url = target.webView.getUrl();
        if (url == null) {
          url = "";
        }
        // The check uses the page URL at run time, so a payload is dropped if the view has closed
        // or the page has moved to a host not on the list. A null URL becomes an empty string,
        // which has no https scheme and fails.
        if (!target.closed && target.isAllowedUrl(url)) {
          target.channel.invokeMethod("gameMessage", MapsKt.mapOf(new Pair("payload", argument)), null);
        }
      }
      default -> ((MethodResult) ((MethodResult) target).delegate).success(argument);
    }
  }
}
