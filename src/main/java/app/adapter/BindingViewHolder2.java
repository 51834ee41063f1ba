/*
 * Wraps a ServiceChargeItemBinding so a RecyclerView row keeps direct access to its bound views,
 * with the binding's root as the item view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ServiceChargeItemBinding;

public final class BindingViewHolder2 extends RecyclerView.ViewHolder {

    private final ServiceChargeItemBinding binding;

    public BindingViewHolder2(ServiceChargeItemBinding serviceChargeItemBinding) {

        // The root is read before the null check runs, so a null binding fails on getRoot first.
        super(serviceChargeItemBinding.getRoot());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceChargeItemBinding,  "binding");
        binding = serviceChargeItemBinding;
    }

    public final ServiceChargeItemBinding getBinding() {

        return binding;
    }
}
