// Stand-in for the host engine's handler of calls that arrive on a channel.
package messaging;

import calls.MethodCall;

import results.MethodResult;

public interface MethodCallHandler {
  void onMethodCall(MethodCall call, MethodResult result);
}
