/*
 * Wraps a LogItemBinding in a RecyclerView holder whose item view is the binding's root, and keeps
 * the binding so callers can reach its views.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LogItemBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    private final LogItemBinding binding;

    public BindingViewHolder(LogItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final LogItemBinding getBinding() {
        return binding;
    }
}
