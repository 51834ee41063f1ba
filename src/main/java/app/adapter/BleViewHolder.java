/*
 * Holds a BluetoothItemBinding so BleDeviceAdapter can reach a row's views, and the binding's root
 * becomes the holder's item view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BluetoothItemBinding;

public final class BleViewHolder extends RecyclerView.ViewHolder {
    private BluetoothItemBinding binding;

    public BleViewHolder(BluetoothItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final BluetoothItemBinding getBinding() {
        return this.binding;
    }
}
