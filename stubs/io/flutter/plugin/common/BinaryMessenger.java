/*
 * Stand-in for Flutter's BinaryMessenger, which no registry here serves: what a MethodChannel needs
 * to register its handler and to send a call to the Dart side. It carries calls as they are, with
 * no codec.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {
  void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

  void invokeMethod(String channel, MethodCall call);
}
