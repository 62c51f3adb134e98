package com.google.mlkit.vision.digitalink.recognition.internal;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzaho;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzaig;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzaih;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzaiz;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzaxv;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzaxw;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzaxx;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzaya;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzayb;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzayc;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzayd;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzaye;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzayf;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzayh;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzayi;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzayj;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzayk;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzayl;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzaym;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzayn;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzayp;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzayq;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbgg;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbgh;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbtf;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbti;
import com.google.mlkit.vision.digitalink.common.RecognitionCandidate;
import com.google.mlkit.vision.digitalink.common.RecognitionResult;
import com.google.mlkit.vision.digitalink.common.Stroke;
import com.google.mlkit.vision.digitalink.common.internal.DigitalInkModelIdentifier;
import com.google.mlkit.vision.digitalink.common.internal.RawStrokeConverter;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognizerOptions;
import com.google.mlkit.vision.digitalink.recognition.Ink;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Accumulates recognition stats in statsBuilder and sends them through zza; the recording methods
 * return this so calls can be chained.
 */
public final class zza {

  final zzc zza;
  private final zzaxx statsBuilder;
  // Measures the time since the last flush.
  private final zzaiz flushTimer;
  // Sampled recognition records, at most 30.
  private final ArrayList<zzayd> samples = new ArrayList<>();
  // Number of recognitions recorded since the last reset.
  private int recognitionCount = 0;
  // Flush timeout in seconds.
  private long flushTimeoutSecs = 30L;
  // Whether there is recorded data that has not been sent yet.
  private boolean hasPendingData = false;
  private final int clientId;

  public zza(zzc client, int clientId, zzb recognitionLogger) {
    // A null client fails here rather than at the first send.
    this.zza = Objects.requireNonNull(client);
    this.statsBuilder = zzayq.zza();
    this.flushTimer = zzaiz.zzb(zzaho.zza());
    this.clientId = clientId;
  }

  /** Summarizes an ink object as a number of strokes and points. */
  private static final zzayi zzo(Ink ink) {
    // An ink with no strokes yields zero strokes and zero points.
    int pointCount = 0;
    List<Stroke> strokes = ink.getStrokes();
    for (Stroke stroke : strokes) {
      pointCount += RawStrokeConverter.getPointCount(stroke);
    }
    zzayi inkSummary = zzayj.zza();
    inkSummary.zza(strokes.size());
    inkSummary.zzb(pointCount);
    return inkSummary;
  }

  public final zzayp zza() {
    return statsBuilder.zzk();
  }

  public final zza zzb(List segments) {
    statsBuilder.zza(segments);
    return this;
  }

  /** Records a recognition, keeping a random sample of at most 30 of them. */
  public final synchronized zza zzc(
      Ink ink, RecognitionResult response, long elapsedMsecs) {
    // Reservoir sampling: the n-th recognition (n is recognitionCount after the increment) enters
    // the sample with probability 30/n. On the 40th call, nextInt(40) picks a slot below 30 three
    // times in four.
    int sampleIndex = recognitionCount++;
    if (sampleIndex >= 30) {
      sampleIndex = zzc.zzb().nextInt(recognitionCount);
    }
    // Indexes of 30 and up drop this recognition, but it still counts in recognitionCount.
    if (sampleIndex >= 30) {
      return this;
    }

    zzayc strokeSample = zzayd.zza();
    strokeSample.zzb(zzo(ink));

    // Counts code points, so a character outside the Basic Multilingual Plane adds 1 even though
    // it takes two chars.
    int length = 0;
    for (RecognitionCandidate candidate : response.getCandidates()) {
      String text = candidate.getText();
      length += text.codePointCount(0, text.length());
    }
    zzayk candidatesSummary = zzayl.zza();
    candidatesSummary.zza(response.getCandidates().size());
    candidatesSummary.zzb(length);

    strokeSample.zzc(candidatesSummary);
    strokeSample.zza(elapsedMsecs);

    zzayd sample = (zzayd)strokeSample.zzy();
    // While fewer than 30 are recorded, sampleIndex equals the list size and the sample is
    // appended; later it overwrites a random slot.
    if (sampleIndex < samples.size()) {
      samples.set(sampleIndex, sample);
    } else {
      samples.add(sample);
    }

    hasPendingData = true;
    return this;
  }

  public final synchronized zza zzd() {
    // Resets only when something was recorded, so statsBuilder is left alone after an idle period.
    if (hasPendingData) {
      samples.clear();
      recognitionCount = 0;
      statsBuilder.zzb();
    }
    hasPendingData = false;
    return this;
  }

  /** Sends pending stats and resets logger state. */
  public final synchronized zza zze() {
    // Nothing is sent unless zzc ran since the last reset. zzn reads recognitionCount and samples,
    // so it must run before zzd() clears them; the flush clock is only touched after a send.
    if (hasPendingData) {
      zzn();
      zzd();
      flushTimer.zzc();
      flushTimer.zzd();
    }
    return this;
  }

  /** Sends pending stats if the clock has expired. */
  public final synchronized zza zzf() {
    // Strictly greater, so exactly flushTimeoutSecs elapsed seconds does not flush. A flush happens
    // only when this method is called.
    if (flushTimer.zza(TimeUnit.SECONDS) > flushTimeoutSecs) {
      zze();
    }
    return this;
  }

  public final zza zzg(long intervalMsecs) {
    statsBuilder.zzd(intervalMsecs);
    return this;
  }

  /** Records the model's language tag. */
  public final zza zzi(DigitalInkRecognitionModel model) {
    statsBuilder.zzf(zzayh.zzb());
    DigitalInkModelIdentifier model_identifier = model.getModelIdentifier();
    zzaye languageInfo = zzayf.zza();
    languageInfo.zza(model_identifier.getLanguageTag());
    statsBuilder.zze(languageInfo);
    return this;
  }

  /** Records a recognition error. */
  public final zza zzj(zzm error) {
    zzaya errorDetails = zzayb.zza();
    errorDetails.zzc(error.zza());
    zzaig errorLocation = error.zzb();
    // The file and line are set only when the message ended in a parsable location.
    if (errorLocation.zzc()) {
      errorDetails.zza((String) ((zzaih) errorLocation.zza()).zza);
      errorDetails.zzb((Integer) ((zzaih) errorLocation.zza()).zzb);
    }
    statsBuilder.zzg(errorDetails);
    return this;
  }

  /** Records a set of recognition options. */
  public final zza zzk(DigitalInkRecognizerOptions options) {
    zzaym recognizerProfile = zzayn.zza();
    recognizerProfile.zza(options.getMaxResultCount());
    statsBuilder.zzh(recognizerProfile);

    // Also records the model's language tag.
    zzi(options.getModel());

    return this;
  }

  /** Records a summary of the ink. */
  public final zza zzl(Ink ink) {
    statsBuilder.zzi(zzo(ink));
    return this;
  }

  public final zza zzm(zzayp stats) {
    statsBuilder.zzj(stats);
    return this;
  }

  /** Sends a recognition stats log. */
  public final synchronized void zzn() {
    zzaxv recognitionProfileStrokeSamples = zzaxw.zza();
    // This is the total count, not the sample size: after 100 recognitions it is 100 while at most
    // 30 samples are attached.
    recognitionProfileStrokeSamples.zzb(recognitionCount);
    recognitionProfileStrokeSamples.zza(samples);
    statsBuilder.zzc(recognitionProfileStrokeSamples);

    zzbtf transport = zzc.zza(zza);

    zzbgg event = zzbgh.zza();
    event.zzc(3);
    event.zzh(zzayq.zza, (zzayq)statsBuilder.zzy());

    // Every event carries the clientId given at construction.
    transport.zzc(zzbti.zzc(event, 0), clientId);
  }

  /** Sets the flush timeout in seconds. */
  public final zza zzh(long timeoutSecs) {
    this.flushTimeoutSecs = timeoutSecs;
    return this;
  }
}
