/*
 * Shows a list of Bluetooth device models in a RecyclerView, one row per model, and reports taps
 * on a row's add view to an OnBleDeviceClickListener. onCreateViewHolder inflates a
 * BluetoothItemBinding into a BleViewHolder, and onBindViewHolder hands each holder to bindItem,
 * which fills in the name and wires the click. A null device list is treated as empty.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.bean.BLEModel;

import app.binding.BluetoothItemBinding;

import java.util.List;
import java.util.Objects;

/**
 * This is a raw RecyclerView.Adapter, so onBindViewHolder receives a plain ViewHolder and casts
 * it. Every holder comes from onCreateViewHolder, so the cast to BleViewHolder holds.
 */
public final class BleDeviceAdapter extends RecyclerView.Adapter {
    private Context context;
    private List devices;
    private OnBleDeviceClickListener listener;

    public BleDeviceAdapter(Context context, List devices, OnBleDeviceClickListener callBack) {
        super();
        this.context = context;
        this.devices = devices;
        this.listener = callBack;
    }

    /**
     * This is the click target for the add view. It does nothing when no listener was given at
     * construction.
     */
    private static final void onAddClicked(BleDeviceAdapter adapter, BLEModel model, View view) {
        OnBleDeviceClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onBleDeviceClick(model);
        }
    }

    /**
     * The model is copied into a final local, so a click passes the model bound at this moment
     * rather than one looked up later. The row's text view shows the device name, whatever the
     * view's field name suggests.
     */
    public void bindItem(final BleViewHolder h, final int position) {
        BluetoothItemBinding binding = h.getBinding();
        BLEModel device = null;
        if (this.devices != null) {
            device = (BLEModel)this.devices.get(position);
        }

        Objects.requireNonNull(device);
        TextView tvDeviceIp = binding.tvDeviceIp;
        Objects.requireNonNull(tvDeviceIp);
        tvDeviceIp.setText(device.getBluetoothDeviceName());
        View tvAdd = binding.tvAdd;
        Objects.requireNonNull(tvAdd);
        final BLEModel model = device;
        tvAdd.setOnClickListener(view -> BleDeviceAdapter.onAddClicked(this, model, view));
    }

    @Override
    public BleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BluetoothItemBinding binding = BluetoothItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new BleViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        int count;
        if (this.devices != null) {
            count = this.devices.size();
        } else {
            count = 0;
        }

        return count;
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        this.bindItem((BleViewHolder) holder, position);
    }

}
