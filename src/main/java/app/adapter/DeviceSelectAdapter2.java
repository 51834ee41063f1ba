/*
 * Shows devices as a single-choice list in which each row has the device name and a check icon,
 * selected only on the chosen row. A tap on a row records its position, redraws all rows and then
 * reports the index to the OnIndexClickListener. The selection starts at -1, so no row is checked
 * until the first tap.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.bean.Device;

import app.binding.CloudServiceItemBinding;

import java.util.List;

public final class DeviceSelectAdapter2 extends RecyclerView.Adapter {

    private Context context;
    private OnIndexClickListener listener;
    private List devices;
    private int selectedPosition;

    public DeviceSelectAdapter2(Context context, List devices, OnIndexClickListener cloudCallBack) {
        super();
        this.context = context;
        this.devices = devices;
        this.listener = cloudCallBack;
        this.selectedPosition = -1;
    }

    /**
     * This runs on every tap, not only on a change, so tapping the checked row again still redraws
     * the list and calls the listener with the same index.
     */
    private static final void onItemClicked(DeviceSelectAdapter2 adapter, int position, View view) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        OnIndexClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onIndexClick(position);
        }
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void bindItem(final DeviceSelectViewHolder h, final int position) {
        CloudServiceItemBinding binding = h.getBinding();
        TextView name = binding.tvName;
        if (name != null) {
            name.setText(((Device)this.devices.get(position)).getDeviceName());
        }

        ImageView icon = binding.ivCheck;
        if (icon != null) {
            boolean selected;
            if (this.selectedPosition == position) {
                selected = true;
            } else {
                selected = false;
            }

            icon.setSelected(selected);
        }

        View root = binding.getRoot();
        if (root != null) {
            // The position is captured at bind time, so a click reports the index the row had when
            // it was last bound.
            root.setOnClickListener(view -> DeviceSelectAdapter2.onItemClicked(this, position, view));
        }

    }

    @Override
    public DeviceSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CloudServiceItemBinding binding = CloudServiceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DeviceSelectViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // The device list must be non-null, because there is no empty fallback here.
        return this.devices.size();
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        this.bindItem((DeviceSelectViewHolder) holder, position);
    }

}
