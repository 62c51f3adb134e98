/*
 * Adapts one task's outcome to a CheckModelIsDownloadedCallback, sending failures to onError and
 * success values to onCheckResult.
 */
package com.sytaza;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class ModelDownloadCheckListener implements OnFailureListener, OnSuccessListener {
  public final GenericModelManager.CheckModelIsDownloadedCallback callback;

  public ModelDownloadCheckListener(GenericModelManager.CheckModelIsDownloadedCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onFailure(final Exception e) {
    this.callback.onError(e);
  }

  @Override
  public void onSuccess(Object o) {
    // The task value is cast to Boolean, so a task yielding another non-null type throws
    // ClassCastException here.
    this.callback.onCheckResult((Boolean) o);
  }
}
