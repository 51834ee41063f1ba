/*
 * Binds three help sections of the help screen as plain Views and sends clicks on two different
 * text views to the same gotoService method.
 */
package com.lanviza.ishome.activity.adddevice;

import android.view.View;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddHelpActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddHelpActivity target;

    private View moreHelpView;
    private View moreOptionView;

    public AddHelpActivity_ViewBinding(final AddHelpActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredView returns a plain View, so these fields get no type check beyond View.
        target.viewQr = Utils.findRequiredView(source, R.id.cil_qr_code, "field 'viewQr'");
        target.viewAp = Utils.findRequiredView(source, R.id.view_help_ap, "field 'viewAp'");
        target.viewCaputer = Utils.findRequiredView(source, R.id.view_help_caputer, "field 'viewCaputer'");
        moreHelpView = Utils.findRequiredView(source, R.id.tv_more_help, "method 'gotoService'");
        moreHelpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.gotoService();
            }
        });
        // tv_more_option and tv_more_help are separate views with separate listeners, but both end
        // in gotoService, so changing that method changes what both do.
        moreOptionView = Utils.findRequiredView(source, R.id.tv_more_option, "method 'gotoService'");
        moreOptionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.gotoService();
            }
        });
    }
}
