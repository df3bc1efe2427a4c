/*
 * Tests the game web view through the same host messenger the engine would use. Each test makes a
 * fresh view in @Before, sends methods with call, and inspects the WebView's Robolectric shadow
 * and the events the view sent. call and postFromPage idle the main looper so that posted replies
 * and events are in place before asserting.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import clients.ChromeClient;
import clients.ViewClient;

import io.flutter.plugin.platform.PlatformView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import messaging.HostMessenger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import results.MethodResult;

@RunWith(RobolectricTestRunner.class)
public class GameWebViewTest {
  static final String CHANNEL = "gowin/game-webview/1";
  /**
   * The upper-case host checks that matching against the lower-case allowed host ignores case.
   */
  static final String GAME_URL = "https://GAME.example.com/play";

  final HostMessenger host = new HostMessenger();
  PlatformView view;
  WebView webView;
  ShadowWebView shadow;

  @Before
  public void createView() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    view = new ChannelHolder(host).create(activity, 1);
    activity.setContentView(view.getView());
    webView = (WebView) view.getView();
    shadow = shadowOf(webView);
  }

  MethodResult call(String method, Object arguments) {
    MethodResult result = host.call(CHANNEL, method, arguments);
    shadowOf(Looper.getMainLooper()).idle();
    return result;
  }

  /**
   * A HashMap, unlike Map.of, accepts the null hosts and the later header entries that some tests
   * add.
   */
  static Map<String, Object> launch(String url, List<String> hosts) {
    Map<String, Object> arguments = new HashMap<>();
    arguments.put("url", url);
    arguments.put("allowedHosts", hosts);
    return arguments;
  }

  MethodResult loadGame() {
    return call("load", launch(GAME_URL, List.of("game.example.com")));
  }

  /**
   * Calls the JavaScript bridge directly, as the page's script would.
   */
  void postFromPage(String payload) {
    ((JsBridge) shadow.getJavascriptInterface("GoWinBridge")).postMessage(payload);
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void createMakesAConfiguredWebViewOnItsOwnChannel() {
    WebSettings settings = webView.getSettings();
    assertTrue(settings.getJavaScriptEnabled());
    assertFalse(settings.getAllowFileAccess());
    assertFalse(settings.getAllowContentAccess());
    assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
    assertTrue(shadow.getJavascriptInterface("GoWinBridge") instanceof JsBridge);
    assertTrue(shadow.getWebViewClient() instanceof ViewClient);
    assertTrue(shadow.getWebChromeClient() instanceof ChromeClient);
    assertTrue(host.handlers.get(CHANNEL) instanceof GameWebView);
  }

  @Test
  public void loadOpensAnAllowedUrlWithHeadersAndCleanedHosts() {
    // Arrays.asList allows the null entry; padded, mixed-case, empty and null hosts still give a
    // successful load.
    Map<String, Object> arguments =
        launch(GAME_URL, Arrays.asList(" Game.Example.COM ", "", null, "cdn.example.com"));
    Map<String, Object> headers = new HashMap<>();
    headers.put("X-Token", "abc");
    headers.put("X-Empty", null);
    arguments.put("headers", headers);
    assertEquals("success", call("load", arguments).outcome);
    assertEquals(GAME_URL, shadow.getLastLoadedUrl());
    // The null-valued header is left out of the headers passed to the WebView.
    assertEquals(Map.of("X-Token", "abc"), shadow.getLastAdditionalHttpHeaders());
    assertTrue(host.events.isEmpty());
  }

  @Test
  public void loadRefusesMissingArgumentsAndBlockedUrls() {
    // MethodResult's text is the outcome and, for an error, its code.
    assertEquals("error invalid_arguments", call("load", "not a map").toString());
    assertEquals("error invalid_url", call("load", new HashMap<>()).toString());
    // Plain http is refused even though the host is allowed.
    String plain = "http://game.example.com/play";
    assertEquals(
        "error blocked_url", call("load", launch(plain, List.of("game.example.com"))).toString());
    // Null allowed hosts refuse every URL.
    assertEquals("error blocked_url", call("load", launch(GAME_URL, null)).toString());
    // Each refusal also sends a blockedNavigation event with its URL, and nothing is loaded.
    assertEquals(
        "[blockedNavigation {url=" + plain + "}, blockedNavigation {url=" + GAME_URL + "}]",
        host.events.toString());
    assertNull(shadow.getLastLoadedUrl());
  }

  @Test
  public void pageMessageReachesTheHostOnlyFromAnAllowedHost() {
    // A message sent before any load produces no event, as the single event asserted below shows.
    postFromPage("before load");
    loadGame();
    postFromPage("score=3");
    assertEquals("[gameMessage {payload=score=3}]", host.events.toString());
    // A refused load still puts its hosts in force, and the page is not on them.
    call("load", launch(GAME_URL, List.of("other.example.com")));
    host.events.clear();
    postFromPage("score=4");
    assertTrue(host.events.isEmpty());
  }

  @Test
  public void navigationOffTheAllowedHostsIsStopped() {
    loadGame();
    ViewClient client = (ViewClient) shadow.getWebViewClient();
    // A path on the allowed host proceeds; a foreign host is cancelled and reported.
    assertFalse(client.shouldOverrideUrlLoading(webView, "https://game.example.com/level2"));
    assertTrue(client.shouldOverrideUrlLoading(webView, "https://ads.example.net/"));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("[blockedNavigation {url=https://ads.example.net/}]", host.events.toString());
  }

  @Test
  public void goBackAnswersWhetherItWentBack() {
    // With one history entry there is nothing to go back to, so goBack reports false and never
    // calls the WebView's goBack.
    shadow.pushEntryToHistory(GAME_URL);
    assertEquals("success false", call("goBack", null).toString());
    shadow.pushEntryToHistory(GAME_URL + "/2");
    assertEquals("success true", call("goBack", null).toString());
    assertEquals(1, shadow.getGoBackInvocations());
  }

  @Test
  public void reloadReloadsThePage() {
    assertEquals("success", call("reload", null).toString());
    assertEquals(1, shadow.getReloadInvocations());
  }

  @Test
  public void pauseAndResumeTellThePage() {
    call("pause", null);
    // The page is told through evaluated JavaScript, and the WebView itself is paused too.
    assertTrue(shadow.getLastEvaluatedJavascript().contains("gowinpause"));
    assertTrue(shadow.wasOnPauseCalled());
    assertEquals("success", call("resume", null).toString());
    assertTrue(shadow.getLastEvaluatedJavascript().contains("gowinresume"));
    assertTrue(shadow.wasOnResumeCalled());
  }

  @Test
  public void disposeAndCloseBlankThePageOnceAndSilenceTheView() {
    // With page-load callbacks on, loads run ViewClient.onPageFinished, which is what clears
    // history once the view is closed.
    shadow.performSuccessfulPageLoadClientCallbacks();
    loadGame();
    view.dispose();
    // Disposing runs a script calling element.pause() in the page, pauses the WebView and loads
    // about:blank.
    assertTrue(shadow.getLastEvaluatedJavascript().contains("element.pause()"));
    assertTrue(shadow.wasOnPauseCalled());
    assertEquals("about:blank", shadow.getLastLoadedUrl());
    assertTrue(shadow.wasClearHistoryCalled());
    // The engine commits about:blank after close returns, with the game page still behind it.
    shadow.pushEntryToHistory(GAME_URL);
    shadow.pushEntryToHistory("about:blank");
    shadowOf(Looper.getMainLooper()).idle();
    // With the game page still behind about:blank, goBack answers false.
    assertEquals("success false", call("goBack", null).toString());
    loadGame();
    assertEquals("success", call("close", null).toString());
    // The second close answers success but does not blank again, so the game URL loaded just
    // before stays the last loaded.
    assertEquals(GAME_URL, shadow.getLastLoadedUrl());
    postFromPage("score=5");
    call("load", launch("https://ads.example.net/", List.of("game.example.com")));
    // After disposal neither page messages nor refused loads send events.
    assertTrue(host.events.isEmpty());
  }

  @Test
  public void otherMethodsAreNotImplemented() {
    // Any method the view does not handle answers notImplemented.
    assertEquals("notImplemented", call("fullscreen", null).toString());
  }
}
