package app.webview;

import android.content.Context;

import io.flutter.plugin.platform.PlatformView;

import kotlin.jvm.internal.Intrinsics;

import messaging.BinaryMessenger;
import messaging.DefaultCodec;

public final class ChannelHolder {
  public final BinaryMessenger channel;

  public ChannelHolder(BinaryMessenger messenger) {
    Intrinsics.checkNotNullParameter(messenger, "messenger");
    // Reads the shared codec instance; the value is not kept.
    DefaultCodec sentinel = DefaultCodec.INSTANCE;
    // The passed messenger is kept unchanged as the channel; the codec read above plays no part.
    this.channel = messenger;
  }

  /** Called by the host for each new view, which gets its own channel over the kept messenger. */
  public final PlatformView create(Context context, int viewId) {
    return new GameWebView(context, viewId, channel);
  }
}
