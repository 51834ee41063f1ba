/*
 * Hour and minute picker built from two WheelViews, with ranges 0–23 and 0–59. While a wheel
 * scrolls, its change listener writes the new index into that wheel's NumericWheelAdapter and asks
 * it to refresh, and tapping an item scrolls to it. Confirm passes the wheels' current items to
 * the OnTimeSelectedListener and dismisses; cancel only dismisses. setSelectedTime positions the
 * wheels before showing. showFromActivity shows the dialog, then stretches it to the display
 * width.
 */
package com.lanviza.ishome.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanviza.ishome.view.whellview.WheelView;

import com.lanviza.ishome.view.whellview.NumericWheelAdapter;
import com.lanviza.ishome.view.whellview.OnWheelChangedListener;
import com.lanviza.ishome.view.whellview.OnWheelClickListener;

import app.res.LayoutRes;
import app.res.StyleRes;
import app.res.ViewIds;

public class TimeDialog extends Dialog {

    private WheelView hourWheel;
    private WheelView minuteWheel;
    private TextView cancelView;
    private TextView confirmView;
    private int selectedHour;
    private int selectedMinute;
    private OnTimeSelectedListener selectionListener;

    public TimeDialog(Context context) {
        super(context, StyleRes.func_custom_dialog);

        View v = View.inflate(context, LayoutRes.dialog_hour_min, null);
        this.bindViews(v);
        this.setContentView(v);
    }
    private void bindViews(View view) {
        this.cancelView = (TextView)view.findViewById(ViewIds.cancle);
        this.confirmView = (TextView)view.findViewById(ViewIds.confirm);
        this.hourWheel = (WheelView)view.findViewById(ViewIds.hour);
        this.minuteWheel = (WheelView)view.findViewById(ViewIds.mins);
        // Ranges start at 0, so an item index equals its value: index 7 on the hour wheel is hour
        // 7.
        this.hourWheel.setViewAdapter(new NumericWheelAdapter(this.getContext(), 0, 23));
        this.minuteWheel.setViewAdapter(new NumericWheelAdapter(this.getContext(), 0, 59));
        this.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeDialog.this.dismiss();
            }
        });
        // The hour wheel delegates to onHourChanged; the minute wheel does the same work inline
        // below.
        OnWheelChangedListener listener = TimeDialog.this::onHourChanged;
        this.hourWheel.addChangingListener(listener);
        this.minuteWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Records the new index in the adapter and notifies it, so the wheel redraws its
                // items.
                if (TimeDialog.this.minuteWheel.getViewAdapter() != null) {
                    ((NumericWheelAdapter)TimeDialog.this.minuteWheel.getViewAdapter()).setCurrentIndex(newValue);
                    ((NumericWheelAdapter)TimeDialog.this.minuteWheel.getViewAdapter()).notifyDataChanged();
                }
            }
        });
        // One static handler serves both wheels, since it acts on whichever wheel is passed in.
        OnWheelClickListener clickListener = TimeDialog::onItemClicked;
        this.hourWheel.addClickingListener(clickListener);
        this.minuteWheel.addClickingListener(clickListener);
        this.confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TimeDialog.this.selectionListener != null) {
                    // Indices are reported unchanged; because both adapters start at 0, they are
                    // the hour and minute values.
                    TimeDialog.this.selectionListener.onTimeSelected(TimeDialog.this.hourWheel.getCurrentItem(), TimeDialog.this.minuteWheel.getCurrentItem());
                }
                TimeDialog.this.dismiss();
            }
        });
    }

    private void onHourChanged(WheelView wheel, int oldValue, int newValue) {
        if (this.hourWheel.getViewAdapter() != null) {
            ((NumericWheelAdapter)this.hourWheel.getViewAdapter()).setCurrentIndex(newValue);
            ((NumericWheelAdapter)this.hourWheel.getViewAdapter()).notifyDataChanged();
        }

    }

    private static void onItemClicked(WheelView wheel, int itemIndex) {
        wheel.scrollToItem(itemIndex, true);
    }

    public void setSelectionListener(OnTimeSelectedListener listener) {
        this.selectionListener = listener;
    }

    /**
     * hour should be 0–23 and minute 0–59 to match the adapters' ranges.
     */
    public void setSelectedTime(int hour, int minute) {
        this.selectedHour = hour;
        this.selectedMinute = minute;
        if (this.hourWheel != null) {
            this.hourWheel.setCurrentItem(hour);
        }

        if (this.minuteWheel != null) {
            this.minuteWheel.setCurrentItem(minute);
        }

    }

    public void showFromActivity(Activity context) {
        this.setOwnerActivity(context);
        this.setCanceledOnTouchOutside(true);
        try {
            // The dialog is shown first, then widened to the activity's display width, with -2
            // (WRAP_CONTENT) as its height.
            this.show();
            WindowManager.LayoutParams p = this.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = context.getWindowManager().getDefaultDisplay().getWidth();
            p.height = -2;
            this.getWindow().setAttributes(p);
        } catch (Exception e) {

        }
    }

    /**
     * Receives the picked hour (0–23) and minute (0–59) when confirm is tapped.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(int hour, int minute);
    }
}
