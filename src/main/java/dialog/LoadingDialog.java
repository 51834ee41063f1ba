/*
 * Loading dialog that shows itself as soon as it is built and simulates ten-step progress with a
 * daemon java.util.Timer. Each second the timer decrements remainingSeconds, and on the activity's
 * UI thread it sets the bar and a percentage title. The timer is cancelled on confirm, on dismiss,
 * after nine ticks, or by showComplete, which jumps straight to 100%.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanviza.ishome.util.BigDecimalUtils;

import app.res.LayoutRes;
import app.res.StringResources;
import app.res.StyleRes;
import app.res.ViewIds;

import java.util.Timer;
import java.util.TimerTask;

/**
 * loading界面
 */
public class LoadingDialog extends Dialog {

    private TextView titleText;
    private Timer timer;
    /**
     * Counts down from 10; the bar receives 10 minus this value.
     */
    private int remainingSeconds = 10;
    private long intervalMillis = 1000;
    private Activity activity;
    private ProgressBar progressBar;
    private String title;
    private String confirmText;
    private String content;
    private View.OnClickListener confirmListener;

    public LoadingDialog(Context context, String content, String confirmText, View.OnClickListener confirmListener, String title, Activity activity) {
        super(context, StyleRes.func_custom_dialog);
        this.title = title;
        this.confirmText = confirmText;
        this.content = content;
        this.confirmListener = confirmListener;
        // Daemon timer, created before initViews because initViews schedules its task on it.
        timer = new Timer(true);
        this.activity = activity;
        initViews(LayoutInflater.from(context).inflate(LayoutRes.dialog_loading, null));
    }

    private void initViews(View view) {
        remainingSeconds = 10;
        titleText = (TextView) view.findViewById(ViewIds.tv_title);
        titleText.setText(title);
        progressBar = (ProgressBar) view.findViewById(ViewIds.progress_bar_h);
        TextView contentText = (TextView) view.findViewById(ViewIds.tv_content);
        Button confirmButton = (Button) view.findViewById(ViewIds.confirm);
        contentText.setText(content);
        confirmButton.setText(confirmText);
        confirmButton.setOnClickListener(v -> {
            onConfirmClick(v);
        });
        this.setContentView(view);
        setCancelable(true);
        setOnDismissListener((v) -> {
            onDismiss(v);
        });

        // The first tick comes after one second and then one every second. Ticks run on the timer
        // thread, so view updates are posted to the activity's UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                remainingSeconds--;
                activity.runOnUiThread(() -> {
                    refreshView();
                });

                // remainingSeconds reaches 1 on the ninth tick, which cancels the timer. Automatic
                // progress therefore stops at step 9 of 10, and showComplete supplies the last
                // step.
                if (remainingSeconds < 2) {
                    timer.cancel();
                }
            }

            /**
             * 刷新UI
             */
            private void refreshView() {
                progressBar.setProgress(10 - remainingSeconds);
                // Example: with remainingSeconds at 7, BigDecimalUtils.divideInt(3, 10) is
                // multiplied by 100.0 and placed into the format string, followed by "%)".
                titleText.setText(String.format(getContext().getString(StringResources.format_data_now_new), String.valueOf(BigDecimalUtils.divideInt(10 - remainingSeconds, 10) * 100.0)) + "%)");
            }
        }, intervalMillis, intervalMillis);
        // The dialog shows itself from the constructor, so callers need not call show().
        show();
    }

    /**
     * 提交
     */
    private void onConfirmClick(View view) {
        //1、取消弹框
        dismiss();

        // Dismiss already cancels the timer through onDismiss; calling Timer.cancel again has no
        // further effect.
        if (timer != null) {
            timer.cancel();
        }

        // The listener runs after the dialog has been dismissed.
        if (confirmListener != null) {
            confirmListener.onClick(view);
        }
    }

    private void onDismiss(DialogInterface dialog) {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void showComplete() {
        // Sets the bar to its final step, 10, shows "100.0" in the title and stops any remaining
        // ticks.
        if (progressBar != null && titleText != null) {
            progressBar.setProgress(10);
            titleText.setText(String.format(getContext().getString(StringResources.format_data_now_new), "100.0") + "%)");
            if (timer != null) {
                timer.cancel();
            }
        }
    }
}
