/*
 * Full-width option sheet. showOptions fills a ListView of text options, colors the one at
 * selectIndex, wires the caller's item and cancel listeners, shows the dialog and then widens its
 * window to the display width. Taps on the content_click area dismiss the dialog. Each call builds
 * a new adapter, so one instance can be reused with different options.
 */
package com.lanviza.ishome.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.res.ColorRes;
import app.res.DrawableResources;
import app.res.LayoutRes;
import app.res.StyleRes;
import app.res.ViewIds;

import java.util.List;

public class CommonBottomDialog extends Dialog {
    Context context;
    ListView itemList;
    TextView cancelView;

    public CommonBottomDialog(Context context) {
        super(context, StyleRes.func_custom_dialog);
        this.context = context;
        View v = View.inflate(context, LayoutRes.dialog_bottom_setting, null);
        this.itemList = (ListView) v.findViewById(ViewIds.item_list);
        this.cancelView = (TextView) v.findViewById(ViewIds.cancel);
        this.contentClickView = v.findViewById(ViewIds.content_click);
        // Tapping this area dismisses the dialog.
        this.contentClickView.setOnClickListener(this::onContentClick);
        setContentView(v);

    }

    private void onContentClick(View view) {
        this.dismiss();
    }

    private void onCancelClick(View view) {
        this.dismiss();
    }

    View contentClickView;


    /**
     * Row adapter that reads colors and drawables through the outer dialog's context.
     */
    class SettingItemAdapter extends ArrayAdapter {
        int selectedIndex;
        List options;

        public SettingItemAdapter(Context context, int textViewResourceId, List options, int selectedIndex) {
            super(context, textViewResourceId, options);
            this.selectedIndex = selectedIndex;
            this.options = options;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is never reused.
            View view = LayoutInflater.from(getContext()).inflate(LayoutRes.dialog_bottom_setting_item, parent, false);
            TextView text = view.findViewById(ViewIds.text2);
            // Only the row at selectedIndex gets the main color; an index outside the list, such
            // as -1, highlights no row.
            if (this.selectedIndex == position) {
                text.setTextColor(CommonBottomDialog.this.context.getResources().getColor(ColorRes.main_color));
            }
            // Background depends on position. A lone row gets its own drawable; otherwise the
            // first, last and middle rows differ, so with three options rows 0, 1 and 2 get the
            // first, middle and last drawables.
            if (1 == this.options.size()) {
                text.setBackground(CommonBottomDialog.this.context.getResources().getDrawable(DrawableResources.select_bg_translate_10));
            } else if (position == 0) {
                text.setBackground(CommonBottomDialog.this.context.getResources().getDrawable(DrawableResources.select_bg_translate_left_top));
            } else if (position == this.options.size() - 1) {
                text.setBackground(CommonBottomDialog.this.context.getResources().getDrawable(DrawableResources.select_bg_translate_bottom));
            } else {
                text.setBackground(CommonBottomDialog.this.context.getResources().getDrawable(DrawableResources.select_bg_translate));
            }
            // Each option is cast to CharSequence, so the list must hold strings or other
            // CharSequences.
            text.setText((CharSequence) this.options.get(position));
            return text;
        }
    }

    public void showOptions(Activity context, List options, int selectIndex, AdapterView.OnItemClickListener onItemClickListener, View.OnClickListener onCancelClickListener) {
        this.cancelView.setOnClickListener(this::onCancelClick);
        // The adapter uses the constructor's context field, not the Activity parameter. The
        // Activity serves only as owner and as the source of the display width.
        SettingItemAdapter adapter = new SettingItemAdapter(this.context, LayoutRes.dialog_bottom_setting_item, options, selectIndex);
        this.itemList.setAdapter(adapter);
        this.itemList.setOnItemClickListener(onItemClickListener);
        // This replaces the listener set at the start of the method, so cancel runs only
        // onCancelClickListener.
        this.cancelView.setOnClickListener(onCancelClickListener);
        this.setOwnerActivity(context);
        this.setCanceledOnTouchOutside(true);
        try {
            // The window size is set after show(), so it is applied to the already visible window.
            this.show();
            WindowManager.LayoutParams p = this.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = context.getWindowManager().getDefaultDisplay().getWidth();
            p.height = -2;
            this.getWindow().setAttributes(p);
        } catch (Exception e) {

        }
    }
}
