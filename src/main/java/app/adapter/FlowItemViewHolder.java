/*
 * RecyclerView holder that keeps the ChargeItemBinding whose root view it wraps, so bind code can
 * reach the item's views.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ChargeItemBinding;

public final class FlowItemViewHolder extends RecyclerView.ViewHolder {
    private final ChargeItemBinding binding;

    public FlowItemViewHolder(ChargeItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final ChargeItemBinding getBinding() {
        return this.binding;
    }
}
