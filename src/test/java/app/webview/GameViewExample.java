/*
 * Drives one GameWebView under Robolectric the way the host would, sending each method over view
 * 1's channel and printing the reply and the events the view sent. Events are cleared after each
 * print, so each block shows only what that step caused.
 */
package app.webview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import io.flutter.plugin.platform.PlatformView;

import java.util.List;
import java.util.Map;

import messaging.HostMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plays the host's part: creates view 1, sends it each method and prints replies and events. */
@RunWith(RobolectricTestRunner.class)
public class GameViewExample {
  final HostMessenger host = new HostMessenger();

  void send(String method, Object arguments) {
    Object reply = host.call("gowin/game-webview/1", method, arguments);
    // Idling runs work the view posted to the main looper, so replies and events are complete
    // before printing.
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println(method + " -> " + reply);
    printEvents();
  }

  void printEvents() {
    host.events.forEach(event -> System.out.println("  event: " + event));
    host.events.clear();
  }

  @Test
  public void run() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    PlatformView view = new ChannelHolder(host).create(activity, 1);
    activity.setContentView(view.getView());
    List<String> hosts = List.of("game.example.com");
    send("load", Map.of("url", "https://game.example.com/play", "allowedHosts", hosts,
        "headers", Map.of("Authorization", "Bearer demo")));
    ((JsBridge) shadowOf((WebView) view.getView()).getJavascriptInterface("GoWinBridge"))
        .postMessage("{\"score\":3}");
    // The bridge call above is made as the page's script would; idling then lets its event reach
    // the host.
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("page posted {\"score\":3}");
    printEvents();
    send("goBack", null);
    send("reload", null);
    send("pause", null);
    send("resume", null);
    send("share", null);
    // The ad host is not in the allowed list, so this load is refused with blocked_url and a
    // blockedNavigation event.
    send("load", Map.of("url", "https://ads.example.net/", "allowedHosts", hosts));
    send("close", null);
  }
}
