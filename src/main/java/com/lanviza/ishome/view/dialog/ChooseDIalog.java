/*
 * Dialog listing IOTChildInfo items in a RecyclerView with cancel and confirm buttons. The items
 * list is handed to the adapter once and afterwards only changed in place. setItems refreshes the
 * view by copying new items in, marking those whose did appears in selectedIds, and notifying the
 * adapter. Call setSelectedIds before setItems, because marking happens only inside setItems.
 * showWithListeners attaches the button handlers and shows the dialog.
 */
package com.lanviza.ishome.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.bean.iot.IOTChildInfo;
import com.lanviza.ishome.util.DensityUtil;

import app.res.LayoutRes;
import app.res.StyleRes;
import app.res.ViewIds;

import app.adapter.ChildSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseDIalog extends Dialog {
    private RecyclerView recyclerView;
    protected Button confirmButton;
    protected Button cancelButton;
    private Context context;
    private ChildSelectAdapter adapter;

    /**
     * The adapter holds this same instance, so it must be cleared and refilled, never reassigned.
     */
    private List<IOTChildInfo> items = new ArrayList<>();

    /**
     * Raw list whose elements markSelected casts to String; any other element type fails with
     * ClassCastException in that loop.
     */
    private List selectedIds;

    public ChooseDIalog(final Context context) {
        super(context, StyleRes.dialog);
        this.context = context;
        setCanceledOnTouchOutside(false);
        View v = View.inflate(context, LayoutRes.dialog_choose_device, null);
        confirmButton = (Button) v.findViewById(ViewIds.confirm);
        cancelButton = (Button) v.findViewById(ViewIds.cancel);
        recyclerView = (RecyclerView) v.findViewById(ViewIds.rv_content);
        setupList();
        setContentView(v);
    }

    /**
     * For each id, the first item whose did as a string equals it gets flagged; for example, id
     * "12" matches did 12. This method only sets flags and never clears one.
     */
    private void markSelected() {
        if (this.selectedIds != null && this.selectedIds.size() != 0) {
            for (String id : (List<String>) selectedIds) {
                for (IOTChildInfo item : items) {
                    if (String.valueOf(item.getDid()).equals(id)) {
                        item.setHasSelecxt(true);
                        break;
                    }
                }
            }
        }
    }

    private void setupList() {
        adapter = new ChildSelectAdapter(context, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void setButtonTexts(String cancelText, String confirmText) {
        // A hidden button keeps its old text.
        if (confirmButton.getVisibility() == View.VISIBLE) {
            confirmButton.setText(confirmText);
        }

        if (cancelButton.getVisibility() == View.VISIBLE) {
            cancelButton.setText(cancelText);
        }
    }

    public void setSelectedIds(List selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setCancelTextColor(int color) {
        this.cancelButton.setTextColor(color);
    }

    public void setConfirmTextColor(int color) {
        this.confirmButton.setTextColor(color);
    }

    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        markSelected();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * >>>>>对话框中分割窗口  计算尺寸的模板
     */
    public void showWithListeners(View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 40f);
        // -2 is WRAP_CONTENT.
        p.height = -2;
        getWindow().setAttributes(p);
        // Each call replaces the earlier listeners. Neither button dismisses the dialog on its
        // own, so the passed listeners must do that if needed.
        confirmButton.setOnClickListener(confirmListener);
        cancelButton.setOnClickListener(cancelListener);
        try {
            show();
        } catch (Exception e) {

        }
    }
}
