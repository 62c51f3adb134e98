/*
 * Forwards a successful recognition task's output, with this recognizer and the Flutter channel
 * result, to a static DigitalInkRecognizer handler chosen by kind.
 */
package com.jalvonia;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.digitalink.common.RecognitionResult;

import io.flutter.plugin.common.MethodChannel;

public final class RecognitionSuccessListener implements OnSuccessListener {
  public final int kind;
  public final DigitalInkRecognizer recognizer;
  public final MethodChannel.Result channelResult;

  public RecognitionSuccessListener(
      DigitalInkRecognizer recognizer, MethodChannel.Result channelResult, int kind) {
    this.kind = kind;
    this.recognizer = recognizer;
    this.channelResult = channelResult;
  }

  @Override
  public final void onSuccess(Object o) {
    // Only kind 0 selects a; every other value selects d. Both branches cast the task value to
    // RecognitionResult, so a non-null value of another type throws ClassCastException here.
    switch (this.kind) {
      case 0:
        DigitalInkRecognizer.a(
            this.recognizer, this.channelResult, (RecognitionResult) o);
        break;
      default:
        DigitalInkRecognizer.d(
            this.recognizer, this.channelResult, (RecognitionResult) o);
        break;
    }
  }
}
