/*
 * Dialog offering three light options, each of which dismisses the dialog after starting its
 * activity. Two start AddHelpActivity with HELP_TYPE 3, and one starts QrcodeActivity with a
 * DeviceTypeBean under BIND_TYPE. showWithMargins sizes the window and then shows it.
 */
package com.lanviza.ishome.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.lanviza.ishome.activity.adddevice.AddHelpActivity;
import com.lanviza.ishome.activity.adddevice.QrcodeActivity;
import com.lanviza.ishome.bean.DeviceTypeBean;
import com.lanviza.ishome.util.DensityUtil;

import app.res.LayoutRes;
import app.res.StyleRes;
import app.res.ViewIds;

public class AddLightDialog extends Dialog {

    private Context context;

    public AddLightDialog(final Context context) {
        super(context, StyleRes.dialog);
        this.context = context;
        // A tap outside the content closes the dialog, just like the close icon.
        setCanceledOnTouchOutside(true);
        View v = View.inflate(context, LayoutRes.dialog_light, null);
        v.findViewById(ViewIds.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        v.findViewById(ViewIds.rl_red_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This option and the blue-red one send the same HELP_TYPE value, 3, so
                // AddHelpActivity receives identical intents from both.
                context.startActivity(new Intent(context, AddHelpActivity.class).putExtra("HELP_TYPE", 3));
                dismiss();
            }
        });
        v.findViewById(ViewIds.rL_blue_red_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, AddHelpActivity.class).putExtra("HELP_TYPE", 3));
                dismiss();
            }
        });
        v.findViewById(ViewIds.rL_blue_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, QrcodeActivity.class).putExtra("BIND_TYPE", new DeviceTypeBean(-1, 10, 3)));
                dismiss();
            }
        });
        setContentView(v);
    }

    /**
     * >>>>>对话框中分割窗口  计算尺寸的模板
     */
    public void showWithMargins() {
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Width is the screen width minus 40dp. On a 1080px screen at density 3 that is 1080 - 120
        // = 960px.
        p.width = DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 40f);
        // The height follows the layout.
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Attributes are applied before show(), so the first layout already uses this width.
        getWindow().setAttributes(p);
        try {
            // Any exception from show() is caught and dropped, so a failed show leaves no dialog
            // and reports nothing.
            show();
        } catch (Exception e) {

        }
    }
}
