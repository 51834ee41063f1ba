/*
 * Shows a device's saved preset positions in a three-column grid, with a manage button and an add
 * button that switch together between normal and edit modes. initContent, an override from
 * BaseDialog, binds the views, creates the PresetAdapter and wires the click handlers. The two
 * buttons share their state only through their labels: each handler compares the current label
 * with a string resource to decide which branch runs. The caller changes the list with updateList
 * and redraws it with refresh; the add and delete actions go to the PresetCallback instead of
 * changing the list here.
 */
package dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.util.SpaceItemDecoration;
import com.lanviza.ishome.util.ToastUtils;
import com.lanviza.ishome.view.PresetCallback;

import app.adapter.PresetAdapter;

import java.util.List;

import app.res.DrawableResources;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;
public class PresetCollectDialog extends BaseDialog {

    RecyclerView recyclerView;
    /**
     * Raw list shared with the adapter; updateList replaces it, and the click handlers and refresh
     * read it.
     */
    List presetList;
    PresetAdapter adapter;
    private TextView titleTip;
    private TextView emptyTip;
    private View collectLayout;
    private View contentClick;
    private TextView manageButton;
    private TextView addButton;

    public PresetCollectDialog(String deviceId, boolean readOnly, Context context, List presetList, PresetCallback listener) {
        super(context, LayoutRes.preset_dialog_layout, presetList, listener, readOnly, deviceId);
        this.presetList = presetList;

    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onContentClicked(View view) {
        dismiss();
    }

    private void onManageClicked(List presetList, View view) {
        // The mode is read from the label: the edit label means normal mode, so this click enters
        // edit mode; any other label leaves edit mode.
        if (manageButton.getText().toString().equals(getContext().getString(StringResources.favorite_edit))) {
            // A null or empty list never enters edit mode.
            if (presetList == null || presetList.size() == 0) {
                return;
            }
            adapter.setEditing(true);

            manageButton.setText(getContext().getString(StringResources.btn_complete));
            Drawable completeIcon = getContext().getResources().getDrawable(DrawableResources.live_icon_complete_n);

            manageButton.setCompoundDrawablesRelativeWithIntrinsicBounds(completeIcon, null, null, null);

            // In edit mode the add button becomes a delete-all button with no icon; onAddClicked
            // branches on this label.
            addButton.setText(getContext().getString(StringResources.delete_all));
            addButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);


        } else {
            adapter.setEditing(false);
            // The labels and icons are put back to normal mode, so the next label checks take the
            // enter-edit and add branches again.
            addButton.setText(getContext().getString(StringResources.favorite_new_add));


            manageButton.setText(getContext().getString(StringResources.favorite_edit));
            Drawable editIcon = getContext().getResources().getDrawable(DrawableResources.live_icon_edit_n);

            manageButton.setCompoundDrawablesRelativeWithIntrinsicBounds(editIcon, null, null, null);
            Drawable addIcon = getContext().getResources().getDrawable(DrawableResources.live_icon_addfavoritepoints_n);
            addButton.setCompoundDrawablesRelativeWithIntrinsicBounds(addIcon, null, null, null);

        }
    }


    private void onAddClicked(List presetList, View view) {
        if (addButton.getText().toString().equals(getContext().getString(StringResources.favorite_new_add))) {
            // Six presets is the limit. For example, with five the callback's onAddRequested is
            // called, and with six or more a toast is shown instead.
            if (presetList != null && 6 <= presetList.size()) {
                ToastUtils.showDefaultToast(getContext(), getContext().getString(StringResources.collect_count));
                return;
            } else {
                if (listener != null) {
                    listener.onAddRequested();

                }
            }
        } else {
            // In delete-all mode an empty list does nothing; otherwise the callback's onRefresh is
            // called.
            if (presetList != null && presetList.size() == 0) {
                return;
            }
            if (listener != null) {
                listener.onRefresh();

            }
        }
    }

    @Override
    void initContent(View contentView, List presetList, boolean readOnly) {

        recyclerView = contentView.findViewById(ViewIds.list_view);
        // Three columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(2);
        recyclerView.addItemDecoration(itemDecoration);

        // context, listener, title and cancelable are inherited fields and are not declared in
        // this class.
        adapter = new PresetAdapter(context, presetList, readOnly, listener, title);
        adapter.setSelectionMode(PresetAdapter.Type.normal());
        manageButton = contentView.findViewById(ViewIds.collect_manage);
        titleTip = contentView.findViewById(ViewIds.tv_title_tip);
        emptyTip = contentView.findViewById(ViewIds.tv_title_empty);
        collectLayout = contentView.findViewById(ViewIds.ll_collect);
        addButton = contentView.findViewById(ViewIds.tv_add_ptz);

        View closeButton = contentView.findViewById(ViewIds.iv_close);

        closeButton.setOnClickListener(this::onCloseClicked);
        recyclerView.setAdapter(adapter);

        if (listener != null) {
            adapter.setCallback(listener);
        }

        contentClick = contentView.findViewById(ViewIds.content_click);
        contentClick.setOnClickListener(this::onContentClicked);
        // When cancelable is true, the manage button, title tip and add button are hidden, leaving
        // the grid and the close controls.
        manageButton.setVisibility(cancelable ? View.GONE : View.VISIBLE);
        // The lambdas read the field when clicked, not the parameter, so they see any list passed
        // in later through updateList.
        manageButton.setOnClickListener(v -> onManageClicked(this.presetList, v));
        addButton.setOnClickListener(v -> onAddClicked(this.presetList, v));

        titleTip.setVisibility(cancelable ? View.GONE : View.VISIBLE);
        addButton.setVisibility(cancelable ? View.GONE : View.VISIBLE);
        // An empty list swaps the grid for the empty tip.
        recyclerView.setVisibility(presetList.size() == 0 ? View.GONE : View.VISIBLE);
        emptyTip.setVisibility(presetList.size() == 0 ? View.VISIBLE : View.GONE);


        // 设置Dialog的透明度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // An alpha of 1.0 keeps the dialog itself opaque, and the area behind it is dimmed by
        // 0.25.
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
        getWindow().setDimAmount(0.25f);

    }

    @Override
    public void showFullWidth(Activity activity) {

        super.showFullWidth(activity);

    }

    /**
     * Call this after the list contents change: it recomputes grid and empty-tip visibility from
     * the field, then redraws the adapter.
     */
    public void refresh() {
        Log.e("info", "========presetList" + presetList.size());
        // Recomputes grid and empty-tip visibility from the current list, then
        // redraws the adapter.
        recyclerView.setVisibility(presetList != null && presetList.size() != 0 ? View.VISIBLE : View.GONE);
        emptyTip.setVisibility(presetList == null || presetList.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.refreshData();
    }

    public void updateList(List list) {
        // The adapter may still be null here, in which case only the field is replaced and the
        // adapter gets the list when it is created in initContent.
        presetList = list;
        if (adapter != null) {
            adapter.setPresets(list);
        }

    }
}
