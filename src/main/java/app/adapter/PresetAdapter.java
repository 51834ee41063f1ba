/*
 * Builds each preset cell in code as a vertical stack: a frame holding the 64 dp picture with the
 * delete mark laid over its top-right corner, then a single-line name. Binding sets the name and
 * asks GlideImageManager for the preset picture by device id and pic id. The editing flag is read
 * twice: at bind time it decides whether the delete mark shows, and at tap time it decides which
 * callback runs. The caller either swaps the list with setPresets or changes it in place and calls
 * refreshData; both rebind every cell.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.bean.config.PresetBean;
import com.evlevio.smarthome.viewer.glide.GlideImageManager;
import com.lanviza.ishome.view.PresetCallback;

import java.util.ArrayList;
import java.util.List;

import app.res.DrawableResources;

/**
 * Grid of saved PTZ presets, one cell per preset with its picture and name. Outside edit mode a
 * tap turns the camera to the preset (onPresetSelected with the position). In edit mode each cell
 * shows a delete mark: a tap on it deletes the preset (onPresetDeleted) and a tap on the cell
 * edits it (onPresetSet). A read-only grid never enters edit mode.
 */
public final class PresetAdapter extends RecyclerView.Adapter<PresetAdapter.PresetViewHolder> {

    /**
     * How taps on a cell are read; only the normal mode exists.
     */
    public enum Type {
        NORMAL;

        public static Type normal() {
            return NORMAL;
        }
    }

    private final Context context;
    /**
     * The caller's list; it changes the list in place and calls refreshData.
     */
    private List presets;
    private final boolean readOnly;
    private PresetCallback callback;
    private boolean editing;
    private Type selectionMode = Type.NORMAL;
    private final String deviceId;

    public PresetAdapter(Context context, List presets, boolean readOnly, PresetCallback callback, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;
        // A null list becomes an empty one, so getItemCount and binding never meet null.
        this.presets = presets != null ? presets : new ArrayList();
        this.readOnly = readOnly;
        this.callback = callback;
    }

    public void setSelectionMode(Type selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void setEditing(boolean editing) {
        // readOnly wins: setEditing(true) on a read-only grid leaves editing false. The notify
        // rebinds every cell, so the delete marks appear or vanish at once.
        this.editing = editing && !readOnly;
        notifyDataSetChanged();
    }

    public void setCallback(PresetCallback callback) {
        this.callback = callback;
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    public void setPresets(List presets) {
        this.presets = presets != null ? presets : new ArrayList();
        notifyDataSetChanged();
    }

    @Override
    public PresetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Padding on all four sides. For example, 4 dp at density 2.0 is 8 px.
        int padding = dp(4);
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(padding, padding, padding, padding);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout frame = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder shows until Glide delivers the preset picture.
        image.setImageResource(DrawableResources.hmoe_img_listoccupbitmap);
        frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(64)));
        ImageView delete = new ImageView(context);
        delete.setImageResource(DrawableResources.live_icon_deletecollect_n);
        // The mark is added after the picture, so it is drawn on top of it, in a 20 dp square at
        // the top-right.
        frame.addView(delete, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.END | Gravity.TOP));
        cell.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setSingleLine(true);
        cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PresetViewHolder(cell, image, delete, name);
    }

    @Override
    public void onBindViewHolder(PresetViewHolder holder, int position) {
        PresetBean bean = (PresetBean) presets.get(position);
        holder.name.setText(bean.getName());
        // A preset without a pic id is requested with an empty string, so the placeholder given
        // here stays in view.
        GlideImageManager.getInstance().requestPresetImage(context, deviceId, bean.getPicId() != null ? bean.getPicId() : "", holder.image, DrawableResources.hmoe_img_listoccupbitmap);
        // Only a rebind changes the mark, so a new editing value needs notifyDataSetChanged, which
        // setEditing calls.
        holder.delete.setVisibility(editing ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not captured at bind time, so a cell moved by
            // later inserts or removals still reports its current index. A tap during removal
            // gives NO_POSITION and is ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION || callback == null) {
                return;
            }
            if (editing) {
                callback.onPresetSet((PresetBean) presets.get(pos));
            } else {
                callback.onPresetSelected(pos);
            }
        });
        holder.delete.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // editing is checked again because the mark can stay visible after editing is turned
            // off, until the rebind runs.
            if (pos != RecyclerView.NO_POSITION && callback != null && editing) {
                callback.onPresetDeleted((PresetBean) presets.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return presets.size();
    }

    private int dp(int value) {
        // The value is scaled by screen density and truncated to whole pixels. For example, 64 dp
        // at density 1.5 gives 96 px, and 3 dp at 1.5 gives 4.5, which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Keeps the views built in onCreateViewHolder, so binding needs no view lookups.
     */
    static final class PresetViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;
        final TextView name;

        PresetViewHolder(View itemView, ImageView image, ImageView delete, TextView name) {
            super(itemView);
            this.image = image;
            this.delete = delete;
            this.name = name;
        }
    }
}
