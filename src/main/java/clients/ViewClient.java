/*
 * Filters in-page navigations against the owner's allowed hosts and clears history once the view
 * is closed.
 */
package clients;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.webview.GameWebView;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Keeps the page on the allowed hosts; a blocked navigation is reported as load reports a URL. */
public final class ViewClient extends WebViewClient {
  public final int kind;
  public final GameWebView owner;

  public ViewClient(int kind, GameWebView owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Returning false lets the WebView load the allowed URL itself; returning true cancels the
    // navigation after the event reaches the host.
    if (owner.isAllowedUrl(url)) {
      return false;
    }
    owner.sendEvent("blockedNavigation", MapsKt.mapOf(new Pair("url", url)));
    return true;
  }

  /** close's about:blank enters history only when its load finishes, so history is cleared then. */
  @Override
  public final void onPageFinished(WebView view, String url) {
    // The flag is checked on every finished load, so any page finishing after close also clears
    // history.
    if (owner.closed) {
      view.clearHistory();
    }
  }
}
