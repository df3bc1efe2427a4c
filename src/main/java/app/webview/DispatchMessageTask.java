/*
 * Posted by GameWebView.sendEvent to the WebView's thread. When it runs, it sends the named event
 * with its data over the view's channel unless the view has closed in the meantime.
 */
package app.webview;

import java.util.Map;

public final class DispatchMessageTask implements Runnable {
  public final GameWebView owner;
  public final String eventName;
  public final Map data;

  public DispatchMessageTask(GameWebView owner, String eventName, Map data) {
    this.owner = owner;
    this.eventName = eventName;
    this.data = data;
  }

  @Override
  public final void run() {
    GameWebView owner = this.owner;
    if (!owner.closed) {
      owner.channel.invokeMethod(eventName, data, null);
    }
  }
}
