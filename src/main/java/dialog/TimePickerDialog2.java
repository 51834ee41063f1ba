/*
 * Single-wheel number picker dialog. The constructor turns the 1-based current value into a wheel
 * index, inflates the layout and wires the wheel to the given NumericWheelAdapter. Scrolling tells
 * the adapter which item is selected and refreshes it, and tapping an item makes it current.
 * Cancel dismisses. Confirm reports the wheel's current index to the callback set through
 * setCallback, then dismisses.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanviza.ishome.view.whellview.WheelView;

import com.lanviza.ishome.view.whellview.NumericWheelAdapter;

import app.res.StyleRes;
import app.res.LayoutRes;
import app.res.ViewIds;

public class TimePickerDialog2 extends Dialog {
    private TimeSelectListener callback;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView titleText;
    private TextView tipText;
    /**
     * Zero-based wheel index taken from the constructor's 1-based value.
     */
    private int selectedIndex;
    private WheelView wheelView;

    public interface TimeSelectListener {
        /**
         * 事件回调
         */
        void onSelected(int item);
    }

    public TimePickerDialog2(Context context, NumericWheelAdapter adapter, String title, int currentValue) {
        super(context, StyleRes.func_custom_dialog);
        // Example: a currentValue of 5 selects index 4; what that item displays depends on the
        // adapter's range.
        selectedIndex = currentValue - 1;
        View view = View.inflate(context, LayoutRes.dialog_time, null);
        bindViews(view, adapter, title);
        setContentView(view);
    }

    private void bindViews(View view, NumericWheelAdapter adapter, String title) {
        cancelButton = (TextView) view.findViewById(ViewIds.cancle);
        confirmButton = (TextView) view.findViewById(ViewIds.confirm);
        titleText = (TextView) view.findViewById(ViewIds.tv_title);
        tipText = (TextView) view.findViewById(ViewIds.tv_tip);
        wheelView = (WheelView) view.findViewById(ViewIds.hour);
        // A null or empty title keeps the layout's own title text.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        wheelView.setViewAdapter(adapter);
        wheelView.setCurrentItem(selectedIndex);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        wheelView.addChangingListener(((wheel, oldValue, newValue) -> {
            onItemChanged(wheel, oldValue, newValue);
        }));
        wheelView.addClickingListener(((wheel, itemIndex) -> {
            scrollToItem(wheel, itemIndex);
        }));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Reports the zero-based index, not the 1-based currentValue scale. With
                    // currentValue 5 and no scrolling, the callback receives 4.
                    callback.onSelected(wheelView.getCurrentItem());
                }
                dismiss();
            }
        });
    }

    /**
     * 值更新
     */
    private void onItemChanged(WheelView wheel, int oldValue, int newValue) {
        // Keeps the adapter's selected item in step with the wheel after every change. The cast
        // assumes the adapter passed to bindViews.
        if (wheelView.getViewAdapter() != null) {
            ((NumericWheelAdapter) wheelView.getViewAdapter()).setSelectedItem(newValue);
            ((NumericWheelAdapter) wheelView.getViewAdapter()).notifyDataChanged();
        }
    }

    /**
     * 滚动
     */
    private static void scrollToItem(WheelView wheel, int itemIndex) {
        // Makes the tapped item current, so a following confirm reports that index.
        wheel.setCurrentItem(itemIndex, true);
    }

    /**
     * Read at click time, so it may be set before or after showing. With no callback set, confirm
     * only dismisses.
     */
    public void setCallback(TimeSelectListener callback) {
        this.callback = callback;
    }

    /**
     * Shows the dialog, then widens its window to the display width with wrapped height; failures
     * are swallowed.
     */
    public void showFullWidth(Activity activity) {
        this.setOwnerActivity(activity);
        this.setCanceledOnTouchOutside(true);
        try {
            this.show();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = activity.getWindowManager().getDefaultDisplay().getWidth();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);
        } catch (Exception e) {

        }
    }
}
