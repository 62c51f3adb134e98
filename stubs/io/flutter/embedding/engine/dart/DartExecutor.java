/*
 * Stand-in for the Flutter engine's DartExecutor, which no registry here serves. It is the
 * BinaryMessenger: it keeps each channel's handler in memory, with no codec. In place of Dart code,
 * send lets the Dart side (a test, or the start run) call a channel and get the reply through a
 * Result, and getCallsToDart returns what native code sent to a channel with invokeMethod.
 */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
  private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
  private final Map<String, List<MethodCall>> callsToDart = new HashMap<>();

  public BinaryMessenger getBinaryMessenger() {
    return this;
  }

  @Override
  public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
    handlers.put(channel, handler);
  }

  @Override
  public void invokeMethod(String channel, MethodCall call) {
    callsToDart.computeIfAbsent(channel, name -> new ArrayList<>()).add(call);
  }

  /** The Dart side calls a channel; a channel with no handler answers notImplemented. */
  public void send(String channel, MethodCall call, MethodChannel.Result result) {
    MethodChannel.MethodCallHandler handler = handlers.get(channel);
    if (handler == null) {
      result.notImplemented();
    } else {
      handler.onMethodCall(call, result);
    }
  }

  /** What native code has sent to the Dart side on a channel, oldest first. */
  public List<MethodCall> getCallsToDart(String channel) {
    return callsToDart.getOrDefault(channel, new ArrayList<>());
  }
}
