/*
 * Result screen for a device transfer, driven by the boolean "TRANSFER_BEAN" extra. On success the
 * layout's own icon and texts stay; on failure the icon, message, message colour and button label
 * are replaced. The button calls finishOthers on ActivityStack with MainActivity.
 */
package com.lanviza.ishome.activity.adddevice;

import android.view.LayoutInflater;
import android.view.View;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.util.ActivityStack;

import app.res.ColorRes;
import app.res.DrawableResources;
import app.res.StringResources;

import app.binding.TransferBinding;

/**
 * 设备转让
 */
public final class TransferActivity extends BaseActivity<TransferBinding> {
    /**
     * Overwritten in initViews; true means the success layout is left untouched.
     */
    private boolean transferSuccess = true;

    @Override
    public TransferBinding createBinding(LayoutInflater inflater) {
        return TransferBinding.inflate(inflater);
    }

    public final void openMain() {
        ActivityStack.getInstance().finishOthers(MainActivity.class);
    }


    @Override
    public void initViews() {
        setTitle2(getString(StringResources.translate_device));
        // A missing extra defaults to true and is treated as a successful transfer.
        transferSuccess = getIntent().getBooleanExtra("TRANSFER_BEAN", true);
        if (!transferSuccess) {
            if (null != getBinding().ivIcon) {
                getBinding().ivIcon.setImageResource(DrawableResources.ic_launcher);
            }
            if (null != getBinding().tvContent) {
                getBinding().tvContent.setTextColor(getResources().getColor(ColorRes.color_999));
            }
            if (null != getBinding().tvContent) {
                getBinding().tvContent.setText(getString(StringResources.add_device_traslate_failed));
            }
            if (null != getBinding().tvSure) {
                getBinding().tvSure.setText(getString(StringResources.know));
            }
        }
    }

    @Override
    public void initData2() {
        getBinding().tvSure.setOnClickListener(view -> onKnowClick(this, view));
    }

    private static void onKnowClick(TransferActivity activity, View view) {
        activity.openMain();
    }
}
