/*
 * Shows a fixed charge-tip screen by inflating its binding and setting the title; no data is
 * loaded and no listeners are wired.
 */
package com.lanviza.ishome.activity.service;

import android.view.LayoutInflater;

import com.lanviza.ishome.activity.BaseActivity;

import app.res.StringResources;

import app.binding.ActivityChargeTipBinding;

public final class ChargeTipActivity extends BaseActivity<ActivityChargeTipBinding> {
    @Override
    public ActivityChargeTipBinding createBinding(LayoutInflater inflater) {
        return ActivityChargeTipBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        setTitle2(getString(StringResources.charge_cz_tip_title));
    }

    @Override
    public void initData2() {

    }
}
