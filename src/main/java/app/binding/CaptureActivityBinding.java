/*
 * Binds the activity_capture layout, either by inflating it or by taking an existing root, and
 * resolves twelve required descendant views that it keeps with the FrameLayout root in final
 * fields. Both inflate overloads end in bind, so every path runs the same lookup sequence and
 * fails the same way on a missing view. An instance is built only when every lookup succeeds, and
 * its fields never change afterward.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ViewIds;

/**
 * View Binding implementation for the activity_capture layout.
 */
public final class CaptureActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final LinearLayout addLoading;

    @NonNull
    public final RelativeLayout cropView;

    @NonNull
    public final ImageView maskLeft;

    @NonNull
    public final ImageView maskRight;

    @NonNull
    public final ImageView maskTop;

    @NonNull
    public final ImageView scanLine;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final LinearLayout inputLayout;

    @NonNull
    public final TextView tvLight;

    @NonNull
    public final TextView tvPhoto;

    @NonNull
    public final TextView tvQrClick;

    @NonNull
    public final TextView tvQrContent;

    private CaptureActivityBinding(@NonNull FrameLayout root, @NonNull LinearLayout addLoading,
            @NonNull RelativeLayout cropView, @NonNull ImageView maskLeft,
            @NonNull ImageView maskRight, @NonNull ImageView maskTop,
            @NonNull ImageView scanLine, @NonNull FrameLayout flContent,
            @NonNull LinearLayout inputLayout, @NonNull TextView tvLight, @NonNull TextView tvPhoto,
            @NonNull TextView tvQrClick, @NonNull TextView tvQrContent) {
        this.root = root;
        this.addLoading = addLoading;
        this.cropView = cropView;
        this.maskLeft = maskLeft;
        this.maskRight = maskRight;
        this.maskTop = maskTop;
        this.scanLine = scanLine;
        this.flContent = flContent;
        this.inputLayout = inputLayout;
        this.tvLight = tvLight;
        this.tvPhoto = tvPhoto;
        this.tvQrClick = tvQrClick;
        this.tvQrContent = tvQrContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CaptureActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere; the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CaptureActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. The parent
        // only supplies layout params here, and attachment happens explicitly below. If
        // attachToParent is true and parent is null, addView throws a NullPointerException.
        View root = inflater.inflate(LayoutRes.activity_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CaptureActivityBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and id is reassigned before each one. On a break, id
        // therefore names exactly the first missing view, and later views are never searched.
        missingId:
        {
            id = ViewIds.add_efamily_loading_ll;
            // findChildViewById is generic, so the local's declared type is the cast target. A
            // view with this id that is not a LinearLayout throws ClassCastException here instead
            // of taking the missing-view path.
            LinearLayout addLoading = ViewBindings.findChildViewById(rootView, id);
            if (addLoading == null) {
                break missingId;
            }

            id = ViewIds.capture_crop_view;
            RelativeLayout cropView = ViewBindings.findChildViewById(rootView, id);
            if (cropView == null) {
                break missingId;
            }

            id = ViewIds.capture_mask_left;
            ImageView maskLeft = ViewBindings.findChildViewById(rootView, id);
            if (maskLeft == null) {
                break missingId;
            }

            id = ViewIds.capture_mask_right;
            ImageView maskRight = ViewBindings.findChildViewById(rootView, id);
            if (maskRight == null) {
                break missingId;
            }

            id = ViewIds.capture_mask_top;
            ImageView maskTop = ViewBindings.findChildViewById(rootView, id);
            if (maskTop == null) {
                break missingId;
            }

            id = ViewIds.capture_scan_line;
            ImageView scanLine = ViewBindings.findChildViewById(rootView, id);
            if (scanLine == null) {
                break missingId;
            }

            id = ViewIds.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = ViewIds.iv_input_layout;
            LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = ViewIds.tv_light;
            TextView tvLight = ViewBindings.findChildViewById(rootView, id);
            if (tvLight == null) {
                break missingId;
            }

            id = ViewIds.tv_photo;
            TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoto == null) {
                break missingId;
            }

            id = ViewIds.tv_qr_click;
            TextView tvQrClick = ViewBindings.findChildViewById(rootView, id);
            if (tvQrClick == null) {
                break missingId;
            }

            id = ViewIds.tv_qr_content;
            TextView tvQrContent = ViewBindings.findChildViewById(rootView, id);
            if (tvQrContent == null) {
                break missingId;
            }

            // The root itself is cast to FrameLayout, so a root of any other type throws
            // ClassCastException even after all twelve children were found.
            return new CaptureActivityBinding((FrameLayout) rootView, addLoading, cropView,
                maskLeft, maskRight, maskTop, scanLine, flContent, inputLayout, tvLight, tvPhoto,
                tvQrClick, tvQrContent);
        }
        // Reached only after a break. getResourceName turns the failing numeric id into its full
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
