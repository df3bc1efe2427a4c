// Stand-in for the host engine's named method channel over a messenger.
package channels;

import calls.MethodCall;

import messaging.BinaryMessenger;
import messaging.MethodCallHandler;

import results.MethodResult;

public final class MethodChannel {
  public final BinaryMessenger messenger;
  public final String name;

  public MethodChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void setMethodCallHandler(MethodCallHandler handler) {
    messenger.setMethodCallHandler(name, handler);
  }

  public void invokeMethod(String method, Object arguments, MethodResult result) {
    // Sent as an object, where a real channel encodes it first.
    messenger.send(name, new MethodCall(method, arguments), result);
  }
}
