package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CloudDurationItemBinding;

/**
 * ViewHolder class for a single commodity item in the list.
 */
public final class CommodityViewHolder extends RecyclerView.ViewHolder {
    private CloudDurationItemBinding binding;

    public final CloudDurationItemBinding getBinding() {
        return this.binding;
    }

    /**
     * Keeps the inflated binding so rows are filled through its fields. Its root becomes the
     * itemView.
     */
    public CommodityViewHolder(CloudDurationItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
