// Stand-in for the host engine's messenger as the host hands it to the plug-in: it keeps the handler
// of each channel, lets the host call one (call), and keeps every call the plug-in sends (events).
package messaging;

import calls.MethodCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import results.MethodResult;

public class HostMessenger implements BinaryMessenger {
  public final Map<String, MethodCallHandler> handlers = new HashMap<>();
  public final List<MethodCall> events = new ArrayList<>();

  @Override
  public void setMethodCallHandler(String channel, MethodCallHandler handler) {
    handlers.put(channel, handler);
  }

  @Override
  public void send(String channel, MethodCall call, MethodResult result) {
    // Only records the call and never answers result; a real messenger hands the receiver's reply
    // back to it.
    events.add(call);
  }

  /** The host's side: sends a call to the handler on that channel and gives back its reply. */
  public MethodResult call(String channel, String method, Object arguments) {
    MethodResult result = new MethodResult();
    MethodCallHandler handler = handlers.get(channel);
    if (handler == null) {
      result.notImplemented();
    } else {
      handler.onMethodCall(new MethodCall(method, arguments), result);
    }
    return result;
  }
}
