/*
 * Binds the QR scanning screen: a content frame, the scan line image, a torch toggle text view
 * (light), the QR content text, a help link (gotoQrHelp) and an album picker (album). Three views
 * receive debounced click listeners; the first two are also stored as TextView fields, while the
 * album view only hosts a listener.
 */
package com.lanviza.ishome.activity.adddevice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CaptureActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CaptureActivity target;

    private View lightView;
    private View qrClickView;
    private View photoView;

    public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
        super(target, source);
        this.target = target;

        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.scanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'scanLine'", ImageView.class);
        // Found once and used twice: cast to TextView for the field and given the click listener,
        // so both refer to the same view.
        View view = Utils.findRequiredView(source, R.id.tv_light, "field 'tvLight' and method 'light'");
        target.tvLight = Utils.castView(view, R.id.tv_light, "field 'tvLight'", TextView.class);
        lightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.light();
            }
        });
        target.tvQrCotent = Utils.findRequiredViewAsType(source, R.id.tv_qr_content, "field 'tvQrCotent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_qr_click, "field 'tvQrClick' and method 'gotoQrHelp'");
        target.tvQrClick = Utils.castView(view, R.id.tv_qr_click, "field 'tvQrClick'", TextView.class);
        qrClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.gotoQrHelp();
            }
        });
        // tv_photo gets no activity field; the View is kept in photoView only.
        view = Utils.findRequiredView(source, R.id.tv_photo, "method 'album'");
        photoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.album();
            }
        });
    }
}
