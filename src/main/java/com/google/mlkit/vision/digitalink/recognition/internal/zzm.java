package com.google.mlkit.vision.digitalink.recognition.internal;

import com.google.android.apps.common.proguard.UsedByNative;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzaig;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzaih;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Recognition Java exception. */
public final class zzm extends Exception {

  // Matches a message that ends with a "(file:line)" location.
  private static final Pattern LOCATION_PATTERN =
      Pattern.compile(".* \\(([^:]*):([0-9]+)\\)$");

  @UsedByNative("hadwriting_recognizer_jni.cc")
  public zzm(int errorCode, String message) {
    this.errorCode = errorCode;
    this.errorMessage = message;
  }

  /** Returns the file name and line given at the end of the message, if any. */
  public final zzaig zzb() {
    // matches() needs the whole message to fit, and since . does not match line breaks, a
    // multi-line message yields no location.
    Matcher matcher = LOCATION_PATTERN.matcher(errorMessage);
    if (matcher.matches()) {
      try {
        // Only the last path part is kept: "load failed (src/ink/model.cc:42)" gives ("model.cc",
        // 42).
        return zzaig.zzf(
            zzaih.zza(
                new File(Preconditions.checkNotNull(matcher.group(1))).getName(),
                Integer.parseInt(Preconditions.checkNotNull(matcher.group(2)))));
      } catch (NumberFormatException nfe) {
        // The line number does not fit in an int.
        return zzaig.zzd();
      }
    } else {
      return zzaig.zzd();
    }
  }

  private final int errorCode;
  private final String errorMessage;

  /** Returns the error code. */
  public final int zza() {
    return errorCode;
  }
}
