/*
 * Forwards a model task's success value or failure, with the Flutter channel result, to static
 * handlers on GenericModelManager$2 or GenericModelManager$3, picked by the kind given at
 * construction.
 */
package com.sytaza;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import io.flutter.plugin.common.MethodChannel;

public final class ModelOperationListener implements OnSuccessListener, OnFailureListener {
  public final int kind;
  public final MethodChannel.Result result;

  public ModelOperationListener(int kind, MethodChannel.Result result) {
    this.kind = kind;
    this.result = result;
  }

  @Override
  public void onSuccess(Object o) {
    // On success, kind 0 goes to GenericModelManager$2 and every other kind to
    // GenericModelManager$3.
    switch (this.kind) {
      case 0:
        GenericModelManager$2.a(result, (Void) o);
        break;
      default:
        GenericModelManager$3.a(result, (Void) o);
        break;
    }
  }

  @Override
  public void onFailure(Exception e) {
    // On failure, kind 1 goes to GenericModelManager$2 and every other kind, kind 0 included, to
    // GenericModelManager$3.
    switch (this.kind) {
      case 1:
        GenericModelManager$2.b(result, e);
        break;
      default:
        GenericModelManager$3.b(result, e);
        break;
    }
  }
}
