/*
 * Hosts a WebView for one platform view and drives it from method-channel calls: load, pause,
 * resume, goBack, reload and close. A load call replaces the host allow-list and navigates only
 * when the URL passes isAllowedUrl. The same check gates page messages that arrive through the
 * JavaScript bridge and are forwarded as gameMessage calls. Events to the channel are posted to
 * the WebView's thread and dropped once closed is set, which nothing resets.
 */
package app.webview;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import calls.MethodCall;

import channels.MethodChannel;

import clients.ChromeClient;
import clients.ViewClient;

import io.flutter.plugin.platform.PlatformView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import messaging.BinaryMessenger;
import messaging.MethodCallHandler;

import results.MethodResult;

public final class GameWebView implements PlatformView, MethodCallHandler {
  public final WebView webView;
  public final MethodChannel channel;
  /**
   * Holds lowercased host names that isAllowedUrl matches exactly; it stays empty until a load
   * call sets it, so before that every URL fails the check.
   */
  public Set allowedHosts;
  /**
   * Set once by close and never cleared; posted tasks check it before using the channel.
   */
  public boolean closed;

  public GameWebView(Context context, int viewId, BinaryMessenger binaryMessenger) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(binaryMessenger, "messenger");
    this.allowedHosts = EmptySet.INSTANCE;
    // Putting the view id in the channel name gives each view its own channel, so calls and events
    // don't mix between views.
    this.channel = new MethodChannel(binaryMessenger, "gowin/game-webview/" + viewId);
    this.webView = new WebView(context);
    webView.setBackgroundColor(Color.BLACK);

    WebSettings settings = webView.getSettings();
    // JavaScript is needed for the bridge and page scripts, while file and content access, pop-up
    // windows and mixed content are turned off below.
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setMediaPlaybackRequiresUserGesture(false);
    settings.setSupportMultipleWindows(false);
    settings.setJavaScriptCanOpenWindowsAutomatically(false);
    settings.setBuiltInZoomControls(false);
    settings.setDisplayZoomControls(false);
    settings.setAllowFileAccess(false);
    settings.setAllowContentAccess(false);
    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    // WebView timers are shared across the process, so this undoes a pauseTimers left by an
    // earlier closed view.
    webView.resumeTimers();
    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    // Page calls to the bridge's postMessage reach PayloadPoster, which re-posts them onto this
    // view's thread.
    webView.addJavascriptInterface(new JsBridge(new PayloadPoster(this)), "GoWinBridge");
    webView.setWebChromeClient(new ChromeClient(1, this));
    webView.setWebViewClient(new ViewClient(1, this));

    channel.setMethodCallHandler(this);
  }

  @Override
  public final View getView() {
    return webView;
  }

  @Override
  public final void dispose() {
    close();
  }

  public final void close() {
    // Guards against running twice when close is called and dispose follows, or the reverse.
    if (closed) {
      return;
    }
    closed = true;
    // The script tells the page it is pausing, then stops and unloads every audio and video
    // element; an error on one element is ignored so the rest still stop.
    webView.evaluateJavascript(
        """

                (() => {
                  window.dispatchEvent(new Event('gowinpause'));
                  document.querySelectorAll('audio, video').forEach((element) => {
                    try {
                      element.pause();
                      element.removeAttribute('src');
                      element.load();
                    } catch (_) {}
                  });
                })();
            """,
        null);
    webView.onPause();
    webView.pauseTimers();
    webView.stopLoading();
    // Loading about:blank unloads the game page. The load commits later, so ViewClient clears
    // history again once it finishes, which keeps goBack from returning to the game page.
    webView.loadUrl("about:blank");
    webView.clearHistory();
  }

  public final void sendEvent(String eventName, Map data) {
    // Posting keeps channel calls on the WebView's thread even when sendEvent is called from
    // elsewhere; DispatchMessageTask checks closed again when it runs.
    DispatchMessageTask task = new DispatchMessageTask(this, eventName, data);
    webView.post(task);
  }

  public final boolean isAllowedUrl(String url) {
    Uri uri = Uri.parse(url);
    String scheme = uri.getScheme();
    // Only https passes, compared case-insensitively; http, about:blank and an empty or
    // scheme-less string all return false.
    if (scheme != null && scheme.equalsIgnoreCase("https")) {
      String host = uri.getHost();
      if (host != null) {
        // Hosts match exactly after lowercasing, so each subdomain needs its own entry; e.g. host
        // "Cdn.A.B" becomes "cdn.a.b" and matches only that entry.
        String lowerCaseHost = host.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCaseHost, "toLowerCase(...)");
        return this.allowedHosts.contains(lowerCaseHost);
      }
    }
    return false;
  }

  @Override
  public final void onMethodCall(MethodCall call, MethodResult result) {
    Intrinsics.checkNotNullParameter(call, "call");
    String method = call.method;
    // Switching on the name's hash and then checking equals picks the branch; an unknown name, or
    // a colliding one that fails equals, breaks out to notImplemented.
    switch (method.hashCode()) {
      case -1241591313:
        if (method.equals("goBack")) {
          // The reply says whether a back step happened; false leaves the view where it is.
          boolean canGoBack = webView.canGoBack();
          if (canGoBack) {
            webView.goBack();
          }
          result.success(Boolean.valueOf(canGoBack));
          return;
        }
        break;
      case -934641255:
        if (method.equals("reload")) {
          webView.reload();
          result.success(null);
          return;
        }
        break;
      case -934426579:
        if (method.equals("resume")) {
          // Restarts the view and the process-wide timers, which close pauses, before the page is
          // told to resume.
          webView.onResume();
          webView.resumeTimers();
          webView.evaluateJavascript("window.dispatchEvent(new Event('gowinresume'));", null);
          result.success(null);
          return;
        }
        break;
      case 94756344:
        if (method.equals("close")) {
          close();
          result.success(null);
          return;
        }
        break;
      case 106440182:
        if (method.equals("pause")) {
          // Unlike close, pause leaves the timers running; it only signals the page and then
          // pauses the view.
          webView.evaluateJavascript("window.dispatchEvent(new Event('gowinpause'));", null);
          webView.onPause();
          result.success(null);
          return;
        }
        break;
      case 3327206:
        if (method.equals("load")) {
          Object arguments = call.arguments;
          // Arguments must be a map; anything else, including null, gets invalid_arguments, and a
          // missing or non-string url gets invalid_url.
          Map data = arguments instanceof Map ? (Map) arguments : null;
          if (data == null) {
            result.error(
                "invalid_arguments",
                "Missing game launch configuration.",
                null);
            return;
          }
          Object urlValue = data.get("url");
          String url = urlValue instanceof String ? (String) urlValue : null;
          if (url == null) {
            result.error("invalid_url", "Missing game launch URL.", null);
            return;
          }
          // Each entry is stringified, trimmed and lowercased, and null and blank entries drop
          // out: [" Foo.Test ", "", null] becomes {"foo.test"}. A missing or non-list value leaves
          // an empty set, which blocks every URL.
          Object hostsRaw = data.get("allowedHosts");
          List hostsList = hostsRaw instanceof List ? (List) hostsRaw : null;
          Set allowedHostsSet = null;
          if (hostsList != null) {
            ArrayList<String> mapped = new ArrayList<>();
            for (Object item : hostsList) {
              String value = item != null ? item.toString() : null;
              String str = null;
              if (value != null) {
                String trimmed = StringsKt.trim(value).toString();
                if (trimmed != null) {
                  str = trimmed.toLowerCase(Locale.ROOT);
                  Intrinsics.checkNotNullExpressionValue(str, "toLowerCase(...)");
                }
              }
              if (str != null) {
                mapped.add(str);
              }
            }
            ArrayList<String> nonEmpty = new ArrayList<>();
            for (String item : mapped) {
              if (item.length() > 0) {
                nonEmpty.add(item);
              }
            }
            switch (nonEmpty.size()) {
              case 0: allowedHostsSet = EmptySet.INSTANCE; break;
              case 1: allowedHostsSet = Collections.singleton(nonEmpty.get(0)); Intrinsics.checkNotNullExpressionValue(allowedHostsSet, "singleton(...)"); break;
              default: allowedHostsSet = new LinkedHashSet<>(MapsKt.mapCapacity(nonEmpty.size())); Intrinsics.checkNotNullParameter(nonEmpty, "<this>"); for (String item : nonEmpty) { allowedHostsSet.add(item); } break;
            }
          }
          Set newAllowedHosts = allowedHostsSet;
          if (newAllowedHosts == null) {
            newAllowedHosts = EmptySet.INSTANCE;
          }
          // The list is replaced before the URL check, so a rejected load still leaves the new
          // list in force for later bridge messages.
          this.allowedHosts = newAllowedHosts;
          // A rejected URL raises a blockedNavigation event and also fails the call with
          // blocked_url; nothing is loaded.
          if (!isAllowedUrl(url)) {
            sendEvent("blockedNavigation", MapsKt.mapOf(new Pair("url", url)));
            result.error("blocked_url", "Game URL is not in the allowed host list.", null);
            return;
          }
          Object headersRaw = data.get("headers");
          Map headersMap = headersRaw instanceof Map ? (Map) headersRaw : null;
          Map headersResult = null;
          if (headersMap != null) {
            ArrayList<Pair<String, String>> entries = new ArrayList<>();
            // Entries with a null key or value are skipped and the rest are stringified; a missing
            // or non-map headers value sends no extra headers.
            for (Map.Entry entry : (Set<Map.Entry>) headersMap.entrySet()) {
              Object key = entry.getKey();
              Object value = entry.getValue();
              Pair pair = null;
              if (key != null && value != null) {
                pair = new Pair(key.toString(), value.toString());
              }
              if (pair != null) {
                entries.add(pair);
              }
            }
            headersResult = MapsKt.toMap(entries);
          }
          if (headersResult == null) {
            headersResult = MapsKt.emptyMap();
          }
          // Success is reported once loading starts, not when the page finishes.
          webView.loadUrl(url, headersResult);
          result.success(null);
          return;
        }
        break;
    }
    result.notImplemented();
  }
}
