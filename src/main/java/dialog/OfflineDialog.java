/*
 * Shows an offline notice that closes from its close icon, from its acknowledge button or on a tap
 * outside. showFullWidth sizes the window to the screen width minus 40 dp, with wrapped height,
 * and then shows it.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.lanviza.ishome.util.DensityUtil;


import app.res.LayoutRes;
import app.res.StyleRes;
import app.res.ViewIds;
/**
 *离线提醒对话框
 */
public class OfflineDialog extends Dialog {
    /**
     * Kept so that showFullWidth can read the screen width and density.
     */
    private Context context;

    public OfflineDialog(Activity activity) {
        super(activity, StyleRes.dialog);
        this.context = activity;
        setCanceledOnTouchOutside(true);// 点击Dialog外部取消Dialog
        View view = View.inflate(activity, LayoutRes.dialog_offline, null);

        view.findViewById(ViewIds.iv_close).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
        view.findViewById(ViewIds.tv_got_it).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        setContentView(view);

    }


    /**
     * 展示Dialog，宽度为屏幕宽度减去40dp
     */
    public void showFullWidth() {

        // 设置尺寸
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        // For example, a 1080 px screen at density 3 gives 1080 − 120 = 960 px.
        p.width = DensityUtil.getScreenWidth(context)-DensityUtil.dpToPx(context, 40.0F);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(p);

        // Exceptions from show() are caught and ignored, so the dialog simply stays hidden if it
        // cannot be shown.
        try {
            this.show();
        } catch (Exception e) {
        }
    }
}
