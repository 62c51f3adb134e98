/*
 * Hands a failed recognition task's exception, with the Flutter channel result it must answer, to
 * a static handler chosen by the kind given at construction.
 */
package com.jalvonia;

import com.google.android.gms.tasks.OnFailureListener;
import com.google_mlkit_text_recognition.TextRecognizer;

import io.flutter.plugin.common.MethodChannel;

public final class RecognitionFailureListener implements OnFailureListener {
  public final int kind;
  public final MethodChannel.Result channelResult;

  public RecognitionFailureListener(int kind, MethodChannel.Result channelResult) {
    this.kind = kind;
    this.channelResult = channelResult;
  }

  @Override
  public final void onFailure(Exception e) {
    // Kind 0 goes to DigitalInkRecognizer.c and kind 1 to DigitalInkRecognizer.b. Any other value,
    // negatives included, falls through to TextRecognizer.b.
    switch (this.kind) {
      case 0:
        DigitalInkRecognizer.c(
            this.channelResult, e);
        break;
      case 1:
        DigitalInkRecognizer.b(
            this.channelResult, e);
        break;
      default:
        TextRecognizer.b(
            this.channelResult, e);
        break;
    }
  }
}
