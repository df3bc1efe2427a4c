package app.webview;

import androidx.lifecycle.n_2;

import internal.Intrinsics;

import messaging.BinaryMessenger;
import messaging.DefaultCodec;

public final class ChannelHolder {
  public final BinaryMessenger channel;

  public ChannelHolder(n_2 messenger) {
    Intrinsics.checkNotNullParameter(messenger, "messenger");
    // Reads the shared codec instance; the value is not kept.
    DefaultCodec sentinel = DefaultCodec.INSTANCE;
    // The passed messenger is kept unchanged as the channel; the codec read above plays no part.
    this.channel = messenger;
  }
}
