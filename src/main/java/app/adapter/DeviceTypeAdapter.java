/*
 * Shows device types as square tiles, three per row, each with an icon and a text that appears
 * only when the adapter is checkable. Tile size comes from the screen width, which is read once in
 * the constructor. bindItem sets the layout params, sets the icon from the bean's resource id, and
 * installs a click handler. That handler passes the tapped DeviceTypeBean to the listener set
 * through setOnItemClickListener. setCheckable only stores the flag, so rows bound before the call
 * keep their old text visibility until they are bound again.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.bean.DeviceTypeBean;
import com.lanviza.ishome.util.DensityUtil;

import app.binding.DeviceTypeItemBinding;

import java.util.List;
import java.util.Objects;

public final class DeviceTypeAdapter extends RecyclerView.Adapter {
    /**
     * Holds the screen width as DensityUtil returned it at construction. A later rotation or
     * resize does not update it.
     */
    private final int columnWidth;
    private DeviceTypeAdapter.OnDeviceTypeClickListener listener;
    private Context context;
    private List items;
    private boolean checkable;

    public DeviceTypeAdapter(Context context, List items) {
        super();
        this.context = context;
        this.items = items;
        this.columnWidth = DensityUtil.getScreenWidth(context);
    }

    /**
     * When the list is null, the listener receives null instead of the call failing.
     */
    private static final void onItemClicked(DeviceTypeAdapter adapter, int position, View view) {
        OnDeviceTypeClickListener listener = adapter.listener;
        if (listener != null) {
            List items = adapter.items;
            listener.onDeviceTypeClick(items != null ? (DeviceTypeBean) items.get(position) : null);
        }
    }

    public void bindItem(final DeviceTypeAdapter.DeviceTypeViewHolder h, final int position) {
        DeviceTypeItemBinding binding = h.getBinding();
        // Each tile's width and height are the screen width minus 54 dp, divided by 3. For
        // example, on a 1080-pixel screen where dp2px(54) returns 162, a tile is (1080 - 162) / 3
        // = 306 pixels square. Integer division drops any remainder.
        ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams((this.columnWidth - DensityUtil.dp2px(this.context, 54.0F)) / 3, (this.columnWidth - DensityUtil.dp2px(this.context, 54.0F)) / 3);
        // Both branches set the same 12 dp end and bottom margins, which leave the gaps between
        // tiles and between rows.
        if (position == 0) {
            layoutParams.setMargins(0, 0, DensityUtil.dp2px(this.context, 12.0F), DensityUtil.dp2px(this.context, 12.0F));
        } else {
            layoutParams.setMargins(0, 0, DensityUtil.dp2px(this.context, 12.0F), DensityUtil.dp2px(this.context, 12.0F));
        }

        View contentLayout = binding.contentLayout;
        Objects.requireNonNull(contentLayout);
        contentLayout.setLayoutParams(layoutParams);
        ImageView deviceTypeIcon = binding.deviceTypeIcon;
        Objects.requireNonNull(deviceTypeIcon);
        Resources resources = this.context.getResources();
        Objects.requireNonNull(this.items);
        // getImgSrc() is used as a drawable resource id.
        deviceTypeIcon.setImageDrawable(resources.getDrawable(((DeviceTypeBean)this.items.get(position)).getImgSrc()));
        View contentText = binding.contentText;
        Objects.requireNonNull(contentText);
        int visibility;
        // The text shows only in checkable mode.
        if (this.checkable) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        contentText.setVisibility(visibility);
        binding.getRoot().setOnClickListener(view -> DeviceTypeAdapter.onItemClicked(this, position, view));
    }

    @Override
    public DeviceTypeAdapter.DeviceTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DeviceTypeItemBinding binding = DeviceTypeItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new DeviceTypeViewHolder(binding);
    }

    public final void setOnItemClickListener(DeviceTypeAdapter.OnDeviceTypeClickListener l) {
        this.listener = l;
    }

    @Override
    public int getItemCount() {
        int count;
        if (this.items != null) {
            count = this.items.size();
        } else {
            count = 0;
        }

        return count;
    }

    public final void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((DeviceTypeAdapter.DeviceTypeViewHolder) holder, position);
    }

    public interface OnDeviceTypeClickListener {
        void onDeviceTypeClick(DeviceTypeBean deviceType);
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its enclosing
     * adapter.
     */
    public final class DeviceTypeViewHolder extends RecyclerView.ViewHolder {
        private DeviceTypeItemBinding binding;

        public DeviceTypeViewHolder(DeviceTypeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final DeviceTypeItemBinding getBinding() {
            return this.binding;
        }

    }
}
