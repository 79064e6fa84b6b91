/* Stand-in for Flutter's Android embedding, which no registry serves: only what the app calls and what the Dart side needs to talk. */
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/** Carries method calls by channel name between the app's handlers and the Dart side. */
public class BinaryMessenger {
  private final Map<String, MethodChannel.MethodCallHandler> appHandlers = new HashMap<>();
  private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();

  /** The app's handler for the calls that Dart makes on channel; null removes it. */
  public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
    appHandlers.put(channel, handler);
  }

  /** The Dart side's listener for the calls that the app makes on channel. */
  public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
    dartHandlers.put(channel, handler);
  }

  /** A call from the Dart side: it reaches the app's handler on channel, which replies to reply. */
  public void send(String channel, MethodCall call, MethodChannel.Result reply) {
    MethodChannel.MethodCallHandler handler = appHandlers.get(channel);
    if (handler != null) {
      handler.onMethodCall(call, reply);
    }
  }

  void sendToDart(String channel, MethodCall call) {
    MethodChannel.MethodCallHandler handler = dartHandlers.get(channel);
    if (handler != null) {
      handler.onMethodCall(call, result -> { });
    }
  }
}
