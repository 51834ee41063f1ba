/*
 * Binds the QR share screen: the QR image and a full-screen container, each with a click handler,
 * plus a scaled image and a confirm button. Taps reach zoomImage, hideView and freshQrCode through
 * debounced listeners, so rapid repeated taps produce one call.
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;
import android.widget.ImageView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ShareQrActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShareQrActivity target;

  private View viewZoomImage;

  private View viewHideView;

  private View viewFreshQrCode;

  public ShareQrActivity_ViewBinding(final ShareQrActivity target, View source) {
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
    // iv_qrcode_scale is looked up only; it gets no listener here.
    target.ivScaleImg = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_scale, "field 'ivScaleImg'", ImageView.class);
    // cl_content is stored as a plain View in vlContent, with no type check, and a tap on it calls
    // hideView.
    view = Utils.findRequiredView(source, R.id.cl_content, "method 'hideView'");
    target.vlContent = view;
    viewHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideView();
      }
    });
    // btn_confirm gets no field; the activity can reach it only through this click, which calls
    // freshQrCode.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'freshQrCode'");
    viewFreshQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.freshQrCode();
      }
    });
  }
}
