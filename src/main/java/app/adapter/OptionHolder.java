/*
 * Holds one inflated LightItemBinding for an OptionAdapter2 row, passing its root view to the
 * ViewHolder and exposing the binding so onBindViewHolder can fill the row.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LightItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class OptionHolder extends RecyclerView.ViewHolder {
    private LightItemBinding binding;

    public OptionHolder(LightItemBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding=binding;
    }

    public final LightItemBinding getBinding() {
        return binding;
    }
}
