/*
 * Stand-in for audio_service's AudioServiceActivity, which no registry here serves: a plain
 * FlutterActivity, with no audio service behind it.
 */
package com.ryanheise.audioservice;

import io.flutter.embedding.android.FlutterActivity;

public class AudioServiceActivity extends FlutterActivity {}
