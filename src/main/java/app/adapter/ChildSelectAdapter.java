/*
 * Shows a selectable list of IOTChildInfo rows, each with a check icon and a name.
 * onCreateViewHolder inflates one ChooseDeviceItemBinding per row, and onBindViewHolder hands each
 * holder to bindItem, which fills it from the item at that position. The selected flag is stored
 * on the IOTChildInfo objects in the list the caller passed in, so the caller reads the user's
 * choice back from its own list after toggles.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ChooseDeviceItemBinding;

import com.lanviza.ishome.bean.iot.IOTChildInfo;

import com.lanviza.ishome.util.AppConstants;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChildSelectAdapter extends RecyclerView.Adapter<ChildSelectAdapter.ChildHolder> {

    private Context context;

    /**
     * The caller's own list reference is kept, so toggling a row writes straight into the caller's
     * items.
     */
    private List<IOTChildInfo> items;

    public ChildSelectAdapter(Context context, List<IOTChildInfo> list) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        this.context = context;
        items = list;
    }

    public static final class ChildHolder extends RecyclerView.ViewHolder {

        private ChooseDeviceItemBinding binding;

        public ChildHolder(ChooseDeviceItemBinding chooseDeviceItemBinding) {
            super(chooseDeviceItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(chooseDeviceItemBinding, "binding");
            binding = chooseDeviceItemBinding;
        }

        public final ChooseDeviceItemBinding getBinding() {
            return binding;
        }

    }


    @Override
    public ChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ChooseDeviceItemBinding binding = ChooseDeviceItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ChildHolder(binding);
    }


    public void bindItem(final ChildHolder childHolder, final int position) {
        Intrinsics.checkNotNullParameter(childHolder, "h");

        ChooseDeviceItemBinding binding = childHolder.getBinding();

        final IOTChildInfo info = items.get(position);
        ImageView ivCheck = binding.ivCheck;
        if (ivCheck != null) {
            // The icon's selected state mirrors the item's flag on every bind, so a recycled
            // holder never keeps the previous row's check.
            ivCheck.setSelected(info.getHasSelecxt());
        }
        // An unnamed device shows its type name followed directly by its did, with no separator
        // between them.
        if (TextUtils.isEmpty(info.getName())) {
            TextView tvDeviceName = binding.tvDeviceName;
            if (tvDeviceName != null) {
                tvDeviceName.setText(AppConstants.getTypeName(info.getType()) + info.getDid());
            }
        } else {
            TextView tvDeviceName = binding.tvDeviceName;
            if (tvDeviceName != null) {
                tvDeviceName.setText(info.getName());
            }
        }
        View checkView = binding.ivCheck;
        if (checkView != null) {
            // Tapping the icon flips the item's flag and asks for this row to be rebound, which
            // redraws the check and installs a fresh listener; the listener uses the position the
            // row was bound with.
            checkView.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            info.setHasSelecxt(!info.getHasSelecxt());
            ChildSelectAdapter.this.notifyItemChanged(position);
        }
    });


        }
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty view rather than an exception.
        if (items == null) {
            return 0;
        }
        return items.size();
    }


    @Override
    public void onBindViewHolder(ChildHolder holder, int position) {
        bindItem(holder, position);
    }
}
