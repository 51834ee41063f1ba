/*
 * Progress dialog for an update download. The constructor inflates the layout, shows the title
 * with "%)" appended, hides the confirm button and leaves a cancel button that dismisses. Callers
 * push progress through updateState or updateProgress, which write the bar and a formatted
 * percentage title. updateState changes the button area on completion, or on a nonzero state to
 * offer a retry.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.res.ColorRes;
import app.res.DrawableResources;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.StyleRes;
import app.res.ViewIds;

public class UpdateProgressDialog extends Dialog {


    private TextView titleText;
    private LinearLayout buttonLayout;
    private View divider;

    private Button confirmButton;
    private Button cancelButton;

    private LinearLayout loadingLayout;

    private ProgressBar progressBar;


    public UpdateProgressDialog(Context context, String title, String content, String cancel, String confirm, boolean needUpdate, String newVersion) {
        super(context, StyleRes.func_custom_dialog);
        initViews(context, title, content, cancel, confirm, needUpdate, newVersion);
    }

    private void initViews(Context context, String title, String content, String cancel, String confirm, boolean needUpdate, String newVersion) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.dialog_update_loading, null);
        setContentView(view);

        titleText = (TextView) view.findViewById(ViewIds.tv_title);
        cancelButton = view.findViewById(ViewIds.cancel);
        confirmButton = view.findViewById(ViewIds.confirm);
        loadingLayout = view.findViewById(ViewIds.ll_show_loading);
        buttonLayout = view.findViewById(ViewIds.ll_btn);
        divider = view.findViewById(ViewIds.view_single);
        // The title gets a literal "%)" appended, the same suffix updateProgress adds.
        titleText.setText(title + "%)");
        cancelButton.setText(cancel);
        cancelButton.setTextColor(getContext().getResources().getColor(ColorRes.main_color));
        confirmButton.setText(confirm);
        // Confirm starts hidden. Later, updateState changes only its text, color and background.
        confirmButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(v -> {
            onCancelClick(v);
        });

        progressBar = view.findViewById(ViewIds.progress_bar_h);

        cancelButton.setBackground(getContext().getResources().getDrawable(DrawableResources.select_white_dark_bttom_rl_5));
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * 展示弹窗
     */
    public void showFullWidth(Activity activity) {
        this.setOwnerActivity(activity);
        // Back presses can dismiss the dialog, but outside touches cannot.
        this.setCancelable(true);
        setCanceledOnTouchOutside(false);

        try {
            this.show();
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
            lp.width = width;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        } catch (Exception e) {
        }
    }

    /**
     * 更新数据
     */
    public void updateProgress(int progress) {
        // Progress goes into the update_important_progress format as a string, followed by "%)".
        // For example, 42 becomes "42" plus the suffix, while the bar receives the raw 42.
        if (titleText != null) {
            titleText.setText(getContext().getString(StringResources.update_important_progress, String.valueOf(progress)) + "%)");
        }
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }


    public void updateState(int state, String content, int progress) {
        // State 0 means progress. Values under 100 update in place. At 100 or above the progress
        // is set to 100, the dialog is dismissed and the layout switches to a single OK button.
        if (state == 0) {
            if (progress < 100) {
                updateProgress(progress);
            } else {
                updateProgress(100);
                // Dismissal happens before the layout changes, so those changes are seen only if
                // the dialog is shown again.
                dismiss();
                buttonLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                confirmButton.setText(getContext().getString(StringResources.btn_ok));
                confirmButton.setTextColor(getContext().getResources().getColor(ColorRes.main_color));
                confirmButton.setBackground(getContext().getResources().getDrawable(DrawableResources.select_white_dark_bttom_rl_5));
            }
        } else {
            // Any nonzero state hides the loading area, restores the cancel text and gives confirm
            // the upgrade-again text. The dialog stays open.
            buttonLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            cancelButton.setText(getContext().getString(StringResources.btn_cancel));
            confirmButton.setText(getContext().getString(StringResources.update_important_upgrade_again));
            confirmButton.setTextColor(getContext().getResources().getColor(ColorRes.main_color));
        }
    }
}
