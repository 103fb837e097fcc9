/*
 * Binds the camera preview and the graphic overlay from a BarcodeScannerActivity layout into the
 * activity's fields, and clears both on unbind.
 */
package com.belravel.nba.mobile.barcodescanner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lucidappeal.appmold.R;
import com.belravel.nba.mobile.barcodescanner.ui.camera.CameraSourcePreview;
import com.belravel.nba.mobile.barcodescanner.ui.camera.GraphicOverlay;

public class BarcodeScannerActivity_ViewBinding implements Unbinder {
  private BarcodeScannerActivity target;

  public BarcodeScannerActivity_ViewBinding(BarcodeScannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BarcodeScannerActivity_ViewBinding(BarcodeScannerActivity target, View source) {
    this.target = target;

    // Both lookups throw if the scanner layout lacks either id, so the activity's content view
    // must be set before binding.
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.barcode_scanner_preview, "field 'mPreview'", CameraSourcePreview.class);
    target.mGraphicOverlay = Utils.findRequiredViewAsType(source, R.id.barcode_scanner_graphic_overlay, "field 'mGraphicOverlay'", GraphicOverlay.class);
  }

  @Override
  public void unbind() {
    BarcodeScannerActivity target = this.target;
    // Unbinding twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreview = null;
    target.mGraphicOverlay = null;
  }
}
