package com.lanviza.ishome.activity.service;

import com.lanviza.ishome.bean.ChargeFlowBean;

import app.adapter.ChargeFlowListener;

/**
 * ChargePayActivity passes this to ChargeFlowAdapter and reads the selection back through
 * getSelectedPosition.
 */
public final class FlowSelectListener implements ChargeFlowListener {

    FlowSelectListener() {
    }

    @Override
    public void onChargeFlowSelected(ChargeFlowBean packageBean) {
        // Selecting a flow needs no extra handling here.
    }
}
