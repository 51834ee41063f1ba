/*
 * Binds a screen with a QR image, a scaled copy, a full-area container and a confirm button, and
 * sends taps to zoomImage, hideScalView and freshImage. It uses the same ids as the QR share
 * screen, so one layout shape serves both bindings.
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;
import android.widget.ImageView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TraslateDeviceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TraslateDeviceActivity target;

  private View viewZoomImage;

  private View viewHideScalView;

  private View viewFreshImage;

  public TraslateDeviceActivity_ViewBinding(final TraslateDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // iv_qrcode is both the zoomImage click target and the ivQrcodeImg field.
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'zoomImage'");
    target.ivQrcodeImg = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcodeImg'", ImageView.class);
    viewZoomImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zoomImage();
      }
    });
    // iv_qrcode_scale is required but is only stored, with no listener.
    target.ivScaleImg = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_scale, "field 'ivScaleImg'", ImageView.class);
    // cl_content is stored in scaleView as a plain View without a class check, and a tap on it
    // calls hideScalView.
    view = Utils.findRequiredView(source, R.id.cl_content, "method 'hideScalView'");
    target.scaleView = view;
    viewHideScalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideScalView();
      }
    });
    // btn_confirm is bound only for its click, which calls freshImage, so the activity holds no
    // reference to the button itself.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'freshImage'");
    viewFreshImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.freshImage();
      }
    });
  }
}
