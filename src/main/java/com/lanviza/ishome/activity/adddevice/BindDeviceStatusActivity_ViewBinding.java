/*
 * Binds the device-binding status screen and also undoes that binding. The constructor fills
 * fifteen view fields on BindDeviceStatusActivity (success and failure panels, a circular progress
 * view, step icons and texts, failure texts, a video icon) and attaches four debounced click
 * listeners. unbind nulls those same fields, detaches the listeners, then lets the base binding
 * release its own part. A second call to unbind throws IllegalStateException.
 */
package com.lanviza.ishome.activity.adddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.CircleProgressView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindDeviceStatusActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BindDeviceStatusActivity target;

    /**
     * Kept so that unbind can remove the listeners; each is the same View instance that received
     * one in the constructor.
     */
    private View videoView;
    private View tryAgainView;
    private View moreOptionView;
    private View helpView;

    public BindDeviceStatusActivity_ViewBinding(final BindDeviceStatusActivity target, View source) {
        super(target, source);
        this.target = target;

        target.bindViewSuc = Utils.findRequiredView(source, R.id.view_bind_suc, "field 'bindViewSuc'");
        target.bindViewFail = Utils.findRequiredView(source, R.id.view_bind_fail, "field 'bindViewFail'");
        target.progressView = Utils.findRequiredViewAsType(source, R.id.pd_connecting, "field 'progressView'", CircleProgressView.class);
        // ivInit4 comes from iv_init_4, while ivInit1 to ivInit3 come from iv_link_1 to iv_link_3,
        // so the fourth step icon uses a different id family from the first three.
        target.ivInit4 = Utils.findRequiredViewAsType(source, R.id.iv_init_4, "field 'ivInit4'", ImageView.class);
        target.tvInit1 = Utils.findRequiredViewAsType(source, R.id.tv_init_1, "field 'tvInit1'", TextView.class);
        target.tvInit2 = Utils.findRequiredViewAsType(source, R.id.tv_init_2, "field 'tvInit2'", TextView.class);
        target.tvInit3 = Utils.findRequiredViewAsType(source, R.id.tv_init_3, "field 'tvInit3'", TextView.class);
        target.tvInit4 = Utils.findRequiredViewAsType(source, R.id.tv_init_4, "field 'tvInit4'", TextView.class);
        target.ivInit1 = Utils.findRequiredViewAsType(source, R.id.iv_link_1, "field 'ivInit1'", ImageView.class);
        target.ivInit2 = Utils.findRequiredViewAsType(source, R.id.iv_link_2, "field 'ivInit2'", ImageView.class);
        target.ivInit3 = Utils.findRequiredViewAsType(source, R.id.iv_link_3, "field 'ivInit3'", ImageView.class);
        target.tvFalieOne = Utils.findRequiredViewAsType(source, R.id.tv_fail_1, "field 'tvFalieOne'", TextView.class);
        target.tvFalieTwo = Utils.findRequiredViewAsType(source, R.id.tv_fail_2, "field 'tvFalieTwo'", TextView.class);
        target.tvFalieThree = Utils.findRequiredViewAsType(source, R.id.tv_fail_3, "field 'tvFalieThree'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'changeSound'");
        target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.changeSound();
            }
        });
        // Click-only view: no field on the activity is assigned, and the View is kept here only
        // for unbind.
        view = Utils.findRequiredView(source, R.id.tv_trg_again, "method 'tryaagain'");
        tryAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.tryaagain();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_option, "method 'changeBindType'");
        moreOptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.changeBindType();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_help, "method 'gotoService'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.gotoService();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so the nulling below still has
        // it after this.target is set to null.
        BindDeviceStatusActivity target = this.target;
        // A null target means unbind already ran; throwing here stops a second pass from calling
        // methods on listener views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set, so the activity drops its references to the view
        // tree.
        target.bindViewSuc = null;
        target.bindViewFail = null;
        target.progressView = null;
        target.ivInit4 = null;
        target.tvInit1 = null;
        target.tvInit2 = null;
        target.tvInit3 = null;
        target.tvInit4 = null;
        target.ivInit1 = null;
        target.ivInit2 = null;
        target.ivInit3 = null;
        target.tvFalieOne = null;
        target.tvFalieTwo = null;
        target.tvFalieThree = null;
        target.ivVideo = null;

        // Detaching removes the view's reference to the anonymous listener, which holds the
        // activity.
        videoView.setOnClickListener(null);
        videoView = null;
        tryAgainView.setOnClickListener(null);
        tryAgainView = null;
        moreOptionView.setOnClickListener(null);
        moreOptionView = null;
        helpView.setOnClickListener(null);
        helpView = null;

        // Runs last, after this class's own state is cleared; the base class releases whatever it
        // bound in its own constructor.
        super.unbind();
    }
}
