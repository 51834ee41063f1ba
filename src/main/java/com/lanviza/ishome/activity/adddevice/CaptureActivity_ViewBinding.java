package com.lanviza.ishome.activity.adddevice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import u0.b_2;
import u0.c_2;

/**
 * Binds the scan area, scan line, torch toggle, QR help link and album button.
 */
public class CaptureActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CaptureActivity target;

    private View lightView;
    private View qrClickView;
    private View photoView;

    public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
        super(target, source);
        this.target = target;

        target.flContent = c_2.d(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.scanLine = c_2.d(source, R.id.capture_scan_line, "field 'scanLine'", ImageView.class);
        // tvLight is both the field and the target for light, so the activity can update the label
        // it toggles.
        View view = c_2.c(source, R.id.tv_light, "field 'tvLight' and method 'light'");
        target.tvLight = c_2.a(view, R.id.tv_light, "field 'tvLight'", TextView.class);
        lightView = view;
        view.setOnClickListener(new b_2() {
            @Override public void b(View v) {
                target.light();
            }
        });
        target.tvQrCotent = c_2.d(source, R.id.tv_qr_content, "field 'tvQrCotent'", TextView.class);
        // tvQrClick is likewise both the field and the target for gotoQrHelp.
        view = c_2.c(source, R.id.tv_qr_click, "field 'tvQrClick' and method 'gotoQrHelp'");
        target.tvQrClick = c_2.a(view, R.id.tv_qr_click, "field 'tvQrClick'", TextView.class);
        qrClickView = view;
        view.setOnClickListener(new b_2() {
            @Override public void b(View v) {
                target.gotoQrHelp();
            }
        });
        // The album view is only a click target and calls album.
        view = c_2.c(source, R.id.tv_photo, "method 'album'");
        photoView = view;
        view.setOnClickListener(new b_2() {
            @Override public void b(View v) {
                target.album();
            }
        });
    }
}
