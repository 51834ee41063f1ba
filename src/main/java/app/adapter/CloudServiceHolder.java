/*
 * Wraps a CloudStatusItemBinding so a cloud-status row keeps direct access to its views, with the
 * binding's root as the item view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CloudStatusItemBinding;

public final class CloudServiceHolder extends RecyclerView.ViewHolder {

    private final CloudStatusItemBinding binding;

    public CloudServiceHolder(CloudStatusItemBinding cloudStatusItemBinding) {

        // getRoot is called before the null check, so a null binding fails there first.
        super(cloudStatusItemBinding.getRoot());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cloudStatusItemBinding,  "binding");
        binding = cloudStatusItemBinding;
    }

    public final CloudStatusItemBinding getBinding() {

        return binding;
    }
}
