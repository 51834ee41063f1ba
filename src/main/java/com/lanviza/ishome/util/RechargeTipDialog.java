/*
 * Builds and shows a dialog that the back key and outside touches cannot close. The dialog has a
 * content text, a button that opens this app's page in the app market, and a close icon. Each call
 * to showRechargeTip builds a new Dialog.
 */
package com.lanviza.ishome.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.R.id;
import app.res.R.layout;
import app.res.R.style;

public class RechargeTipDialog {

    private String title, content;

    private Context context;

    /**
     * showRechargeTip builds its Dialog on this context, and the market button opens the page for
     * this context's package name.
     */
    public RechargeTipDialog(Context context, String title, String content, int style) {
        this.context = context;
        this.title = title;
        this.content = content;
    }

    public void showRechargeTip(String msg) {
        final Dialog rechargeDialog = new Dialog(context, style.dialog);
        rechargeDialog.setCanceledOnTouchOutside(false);
        // With touch-outside and back cancelling both off, the close icon is the only dismissal;
        // the market button leaves the dialog showing.
        rechargeDialog.setCancelable(false);
        rechargeDialog.setContentView(layout.dialog_recharge_tip_layout_new);
        Window dialogwindow = rechargeDialog.getWindow();
        WindowManager.LayoutParams lp = dialogwindow.getAttributes();

        // The width is 80% of the screen width that DensityUtil reports, so a 1080 px screen gives
        // 864 px.
        lp.width = (int) (DensityUtil.getScreenWidth(context) * 0.8);
        dialogwindow.setAttributes(lp);
        ImageView iv_close = (ImageView) rechargeDialog.findViewById(id.iv_close);

        TextView content1 = (TextView) rechargeDialog.findViewById(id.content);
        // Concatenating with "" turns a null content into the text "null".
        content1.setText("" + content);
        TextView next = (TextView) rechargeDialog.findViewById(id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openAppMarket(context, context.getPackageName());
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rechargeDialog != null && rechargeDialog.isShowing()) {
                    rechargeDialog.dismiss();
                }
            }
        });
        rechargeDialog.show();
    }
}
