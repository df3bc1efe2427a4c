package app.webview;

import android.content.Context;

import io.flutter.plugin.platform.PlatformView;

import kotlin.jvm.internal.Intrinsics;

import messaging.BinaryMessenger;

public final class ChannelHolder {
  public final BinaryMessenger messenger;

  public ChannelHolder(BinaryMessenger messenger) {
    Intrinsics.checkNotNullParameter(messenger, "messenger");
    this.messenger = messenger;
  }

  /** Called by the host for each new view, which gets its own channel over the kept messenger. */
  public final PlatformView create(Context context, int viewId) {
    return new GameWebView(context, viewId, messenger);
  }
}
