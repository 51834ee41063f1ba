/*
 * Wraps a CloudServiceItemBinding for DeviceSelectAdapter2. The binding's root is the holder's
 * item view, and the final field keeps the same binding for the holder's whole life.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CloudServiceItemBinding;

public final class DeviceSelectViewHolder extends RecyclerView.ViewHolder {
    private final CloudServiceItemBinding binding;

    public DeviceSelectViewHolder(CloudServiceItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final CloudServiceItemBinding getBinding() {
        return this.binding;
    }
}
