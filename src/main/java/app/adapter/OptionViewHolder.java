/*
 * Holds one inflated sensitivity-item binding for OptionAdapter and passes its root to the base
 * ViewHolder, so each row can reach its name and check views.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SensitivityItemBinding;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    private SensitivityItemBinding binding;

    public final SensitivityItemBinding getBinding() {
        return this.binding;
    }

    public OptionViewHolder(SensitivityItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
