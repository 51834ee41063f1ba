/*
 * Lists devices, each row with a name, an optional id and a check icon. The check and the
 * main-color text come from each Device's own isSelect flag, not from selectedIndex, which is only
 * stored and passed along. A tap forwards the row position, the stored selectedIndex and the
 * Device to the listener and changes nothing in the adapter. The listener must therefore update
 * the devices' flags or index and refresh the adapter. setDevices and setSelectedIndex likewise
 * only store values and do not rebind.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AdapterPopuTypeBinding;
import app.res.ColorRes;
import app.res.ViewIds;

import com.lanviza.ishome.bean.Device;

import java.util.List;

public final class DeviceAdapter extends RecyclerView.Adapter {
    public interface OnDeviceClickListener {
        void onDeviceClick(int position, int selectedIndex, Device device);
    }

    private final Context context;
    private List devices;
    private OnDeviceClickListener listener;
    /**
     * Holds whatever index the owner last set. It defaults to 0 and is read only when a click is
     * reported.
     */
    private int selectedIndex;

    public DeviceAdapter(Context context, List devices) {
        this.context = context;
        this.devices = devices;
    }

    /**
     * Without a listener a tap has no effect, because no adapter state changes on click.
     */
    private static final void onDeviceClicked(DeviceAdapter adapter, int position, Device device, View view) {
        OnDeviceClickListener deviceClickListener = adapter.listener;
        if (deviceClickListener != null) {
            deviceClickListener.onDeviceClick(position, adapter.selectedIndex, device);
        }
    }

    public final void setListener(OnDeviceClickListener onDeviceClickListener) {
        this.listener = onDeviceClickListener;
    }

    /**
     * The list may be null, in which case getItemCount reports 0. Callers must notify the adapter
     * themselves after replacing the list.
     */
    public final void setDevices(List list) {
        this.devices = list;
    }

    public final void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDevice((DeviceViewHolder) holder, position);
    }

    public void bindDevice(DeviceViewHolder deviceViewHolder, int position) {
        List list = this.devices;
        Device device = (Device) list.get(position);
        deviceViewHolder.getNameView().setText(device.getDeviceName());
        // TextUtils.isEmpty treats null and "" alike, so a device without an id hides the id line
        // with GONE and the row shrinks.
        if (TextUtils.isEmpty(device.getDeviceId())) {
            deviceViewHolder.getIdView().setVisibility(View.GONE);
        } else {
            deviceViewHolder.getIdView().setVisibility(View.VISIBLE);
            deviceViewHolder.getIdView().setText(device.getDeviceId());
        }
        // Both text colors and the icon are set in each branch because recycled holders keep the
        // previous row's state.
        if (device.isSelect()) {
            deviceViewHolder.getNameView().setTextColor(this.context.getResources().getColor(ColorRes.main_color));
            deviceViewHolder.getIdView().setTextColor(this.context.getResources().getColor(ColorRes.main_color));
            deviceViewHolder.getSelectIcon().setVisibility(View.VISIBLE);
        } else {
            deviceViewHolder.getNameView().setTextColor(this.context.getResources().getColor(ColorRes.color_666));
            deviceViewHolder.getIdView().setTextColor(this.context.getResources().getColor(ColorRes.color_666));
            deviceViewHolder.getSelectIcon().setVisibility(View.GONE);
        }
        // The click captures the Device object and the position from this bind, so the listener
        // receives the item shown when this row was last bound.
        deviceViewHolder.getContentView().setOnClickListener(view -> onDeviceClicked(DeviceAdapter.this, position, device, view));
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        AdapterPopuTypeBinding itemBinding = AdapterPopuTypeBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        return new DeviceViewHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        List list = this.devices;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        private AdapterPopuTypeBinding binding;
        private TextView nameView;
        private TextView idView;
        private ImageView selectIcon;
        private View contentView;

        public final ImageView getSelectIcon() {
            return this.selectIcon;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getIdView() {
            return this.idView;
        }

        public final View getContentView() {
            return this.contentView;
        }

        /**
         * Child views are found by id in the inflated root and cached, so binding avoids repeated
         * lookups. The casts require those ids to name a TextView and an ImageView in the layout.
         */
        public DeviceViewHolder(AdapterPopuTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            View nameView = this.itemView.findViewById(ViewIds.tv_device_name);
            this.nameView = (TextView) nameView;
            View idView = this.itemView.findViewById(ViewIds.tv_device_id);
            this.idView = (TextView) idView;
            View selectIcon = this.itemView.findViewById(ViewIds.iv_select);
            this.selectIcon = (ImageView) selectIcon;
            View view = this.itemView.findViewById(ViewIds.re_msg_content);
            this.contentView = view;
        }
    }
}
