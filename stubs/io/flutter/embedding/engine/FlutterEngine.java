/*
 * Stand-in for the Flutter engine, which no registry here serves: it holds only the DartExecutor
 * through which the app's method channels reach the Dart side.
 */
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
  private final DartExecutor dartExecutor = new DartExecutor();

  public FlutterEngine(Context context) {}

  public DartExecutor getDartExecutor() {
    return dartExecutor;
  }
}
