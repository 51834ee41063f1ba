/*
 * Payment-dialog callback with an empty cancel handler; cancelling triggers nothing.
 */
package com.lanviza.ishome.activity.service;

import pay.PayDialog;

public final class OrderDetailActivity$PayCancelCallback implements PayDialog.PayDialogCallback {

    OrderDetailActivity$PayCancelCallback() {
    }

    @Override
    public void onCancel() {
    }
}
