/*
 * Lets the user choose a night-vision mode for one device and sends the choice to it. The
 * constructor inflates the layout, then setupOptions picks one of three label arrays and shows
 * them in a list that starts at the given index. Tapping a row only records the index. Confirm
 * calls applyMode, which maps the index to an IRModeEnum and sends it through DeviceManager. The
 * result callback shows a toast, reports the index to any listener and dismisses the dialog,
 * whether or not the call succeeded.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.ToastUtils;

import app.adapter.OnOptionClickListener;
import app.adapter.OptionAdapter2;
import app.binding.DialogNightBinding;
import app.device.ResultCallback;

import app.res.AttrRes;
import app.res.StringResources;
import app.res.StyleRes;
/**
 * 夜视模式选择
 */
public class NightSightDialog extends Dialog {


    /**
     * Labels from the chosen string array; mode is an index into this array.
     */
    private String[] options;
    /**
     * Selected option index, starting at the constructor value and changed by each tap in the
     * list.
     */
    private int mode;
    private OptionAdapter2 adapter;

    private String deviceId;
    private OnModeChangeListener listener;
    private DialogNightBinding binding;

    /**
     * mode is the initially selected option index; deviceId must be set before
     * setupOptions reads it.
     */
    public NightSightDialog(Context context, int mode, String deviceId) {
        super(context, StyleRes.func_custom_dialog);

        this.mode = mode;
        this.deviceId = deviceId;
        binding = DialogNightBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupOptions();
        bindListeners();

    }

    private void bindListeners() {
        binding.cancelText.setOnClickListener(this::onCancelClicked);
        binding.confirmText.setOnClickListener(this::onConfirmClicked);
    }

    private void setupOptions() {
        // Lamplight support plus a wakeable device gives show_night_sight_low, lamplight support
        // without that gives show_night_sight, and no lamplight support gives
        // show_night_sight_other.
        if (DeviceManager.getInstance().isLamplightSupported(deviceId)) {
            if (DeviceManager.getInstance().canWakeDevice(getContext(), deviceId)) {
                options = getContext().getResources().getStringArray(AttrRes.show_night_sight_low);
            } else {
                options = getContext().getResources().getStringArray(AttrRes.show_night_sight);
            }
        } else {
            options = getContext().getResources().getStringArray(AttrRes.show_night_sight_other);
        }

        adapter = new OptionAdapter2(this.getContext(), this.mode, this.options, DeviceManager.getInstance().isLamplightSupported(deviceId), new OnOptionClickListener() {
            @Override
            public void onSelected(int index) {
                // This only records the choice and moves the highlight; nothing is sent to the
                // device until confirm.
                NightSightDialog.this.mode = index;
                adapter.setSelectedIndex(NightSightDialog.this.mode);
            }
        });
        adapter.setMode(1);
        binding.contentList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.contentList.setAdapter(adapter);
    }

    private void onCancelClicked(View view) {
        dismissDialog();
    }

    private void onConfirmClicked(View view) {
        applyMode();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void applyMode() {
        // AUTO is the default and is kept for any index not matched below. With lamplight support,
        // 0 gives AUTO_NOLAMP, 1 gives FULLCOLOR and 2 keeps AUTO; without it, 0 keeps AUTO, 1
        // gives IR and 2 gives FULLCOLOR.
        IRModeEnum mode = IRModeEnum.AUTO;
        if (DeviceManager.getInstance().isLamplightSupported(deviceId)) {
            if (this.mode == 1) {
                mode = IRModeEnum.FULLCOLOR;
            } else if (this.mode == 2) {
            } else if (this.mode == 0) {
                mode = IRModeEnum.AUTO_NOLAMP;
            }
        } else {
            if (this.mode == 0) {
            } else if (this.mode == 1) {
                mode = IRModeEnum.IR;
            } else if (this.mode == 2) {
                mode = IRModeEnum.FULLCOLOR;
            }
        }
        DeviceManager.getInstance().setIrMode(this.deviceId, mode, new ResultCallback() {
            @Override
            public void onResult(int code, String msg, Object data) {
                // Code 0 counts as success; any other code gets the second toast, and the listener
                // call and dismissal below run in both cases.
                if (code == 0) {
                    ToastUtils.showDefaultToast(getContext(), getContext().getResources().getString(StringResources.pwd_ok_2));
                } else {
                    ToastUtils.showDefaultToast(getContext(), getContext().getResources().getString(StringResources.pwd_ok_1));
                }
                if (listener != null) {
                    // The listener receives the list index, not the IRModeEnum that was sent.
                    listener.onModeChanged(NightSightDialog.this.mode);
                }
                dismiss();
            }
        });
    }

    public void setOnModeChangeListener(OnModeChangeListener listener) {
        this.listener = listener;
    }


    /**
     * 展示Dialog，宽度占满屏幕
     *
     * @param activity        所属Activity
     */
    public void showDialog(Activity activity) {
        this.setOwnerActivity(activity);
        this.setCanceledOnTouchOutside(true);
        // Any exception from showing or resizing is caught and ignored, so the dialog may then
        // stay hidden or keep its default size.
        try {
            this.show();
            // The window attributes are changed after show(), setting the width to the full
            // display width in pixels and wrapping the height.
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.width = activity.getWindowManager().getDefaultDisplay().getWidth(); //设置宽
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            this.getWindow().setAttributes(lp);
        } catch (Exception e) {
        }
    }


    /**
     * 模式设置后的回调
     */
    public interface OnModeChangeListener {
        /**
         * Called with the selected option index once the device call has returned.
         */
        void onModeChanged(int mode);
    }
}
