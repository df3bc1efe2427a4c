/*
 * Stores a kind number and its GameWebView owner and overrides no WebChromeClient method.
 */
package clients;

import android.webkit.WebChromeClient;

import app.webview.GameWebView;

public final class ChromeClient extends WebChromeClient {
  public final int kind;
  public final GameWebView owner;

  public ChromeClient(int kind, GameWebView owner) {
    this.kind = kind;
    this.owner = owner;
  }
}
