/*
 * Holds one inflated ChargeStatusBinding for a RecyclerView row, giving the binding's root view to
 * the ViewHolder and exposing the binding to the code that fills the row.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ChargeStatusBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BindingHolder extends RecyclerView.ViewHolder {
    private final ChargeStatusBinding binding;

    public BindingHolder(ChargeStatusBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding=binding;
    }

    public final ChargeStatusBinding getBinding() {
        return binding;
    }
}
