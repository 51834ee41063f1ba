/*
 * Click handler that only dismisses the TipDialog it was built with; IotSettingActivity uses it as
 * the cancel action of its reset confirmation.
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;

import com.lanviza.ishome.view.dialog.TipDialog;

public final class DismissClickListener implements View.OnClickListener {

    final TipDialog dialog;

    DismissClickListener(TipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
