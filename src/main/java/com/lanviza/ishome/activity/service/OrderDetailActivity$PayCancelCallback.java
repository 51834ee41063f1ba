package com.lanviza.ishome.activity.service;

import dialog.AlipayDialog;

public final class OrderDetailActivity$PayCancelCallback implements AlipayDialog.Callback {

    OrderDetailActivity$PayCancelCallback() {
    }

    /**
     * Cancelling the pay dialog does nothing; the order screen stays as is.
     */
    @Override
    public void onCancel() {
    }
}
