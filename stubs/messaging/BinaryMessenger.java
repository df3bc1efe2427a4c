// Stand-in for the host engine's messenger: routes method calls between the host and the plug-in by
// channel name.
package messaging;

import calls.MethodCall;

import results.MethodResult;

public interface BinaryMessenger {
  void setMethodCallHandler(String channel, MethodCallHandler handler);

  /** Sends a call from the plug-in to the host on that channel. */
  void send(String channel, MethodCall call, MethodResult result);
}
