/*
 * Lists devices for the service charge screen. Each row shows the device name, its SIM card info,
 * an online or offline status and a device picture loaded with Glide. bindDevice reads the Device
 * at the bound position several times, decides the status from getNet(), and loads the image only
 * while the activity is not finishing. A tap on a row passes that Device to the
 * OnDeviceClickListener given at construction.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.view.CustomAngleImageView;

import app.binding.ServiceChargeItemBinding;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.res.ColorRes;
import app.res.DrawableResources;
import app.res.StringResources;
public final class DeviceListAdapter2 extends RecyclerView.Adapter {
    private List devices;
    /**
     * An Activity is kept rather than a plain Context, because image loading checks isFinishing
     * and ties the Glide request to it.
     */
    private Activity activity;
    private OnDeviceClickListener callback;

    public DeviceListAdapter2(Activity context, List devices, OnDeviceClickListener callback) {
        super();
        this.activity = context;
        this.devices = devices;
        this.callback = callback;
    }

    /**
     * The position is the one captured when the row was bound, and the device is read from the
     * list at click time.
     */
    private static final void onItemClicked(DeviceListAdapter2 adapter, int position, View view) {
        OnDeviceClickListener listener;
        if ((listener = adapter.callback) != null) {
            listener.onDeviceClick((Device) adapter.devices.get(position));
        }
    }

    public void bindDevice(BindingViewHolder2 h, final int position) {
        ServiceChargeItemBinding binding = h.getBinding();
        TextView name;
        if ((name = binding.name) != null) {
            name.setText(((Device) devices.get(position)).getDeviceName());
        }
        TextView iccid;
        if ((iccid = binding.iccid) != null) {
            // The ICCID line uses the resource format with the SIM card info as its single
            // argument.
            String format = activity.getString(StringResources.service_charge_iccid);
            String text = String.format(format, Arrays.copyOf(new Object[]{((Device) devices.get(position)).getSimCardInfo()}, 1));
            iccid.setText(text);
        }
        binding.getRoot().setOnClickListener(view -> DeviceListAdapter2.onItemClicked(this, position, view));
        // Four net values count as online: the ONLINE, CANUSE and SLEEP enum values, and 0. Any
        // other value gets the offline label, a gray dot and gray text. A value equal to SLEEP's,
        // for example, still shows as online.
        if ((((Device) devices.get(position)).getNet() != DeviceStatusEnum.ONLINE.intValue()) && (((Device) devices.get(position)).getNet() != DeviceStatusEnum.CANUSE.intValue()) && (((Device) devices.get(position)).getNet() != 0) && (DeviceStatusEnum.SLEEP.intValue() != ((Device) devices.get(position)).getNet())) {
            TextView status;
            if ((status = binding.status) != null) {
                status.setText(activity.getResources().getString(StringResources.service_cloud_offline));
            }
            TextView statusDrawable;
            // The dot drawable goes at the start edge, with no top, end or bottom drawables.
            if ((statusDrawable = binding.status) != null) {
                statusDrawable.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.getResources().getDrawable(DrawableResources.gray_solid_circle_shape), (Drawable)null, (Drawable)null, (Drawable)null);
            }
            TextView textColor;
            if ((textColor = binding.status) != null) {
                textColor.setTextColor(activity.getResources().getColor(ColorRes.color_999));
            }
        } else {
            TextView status;
            if ((status = binding.status) != null) {
                status.setText(activity.getResources().getString(StringResources.service_cloud_online));
            }
            TextView statusDrawable;
            if ((statusDrawable = binding.status) != null) {
                statusDrawable.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.getResources().getDrawable(DrawableResources.bule_solid_circle_shape), (Drawable)null, (Drawable)null, (Drawable)null);
            }
            TextView textColor;
            if ((textColor = binding.status) != null) {
                textColor.setTextColor(activity.getResources().getColor(ColorRes.main_color));
            }
        }
        // Once the activity is finishing, the image load is skipped, so no Glide request is
        // started for a closing screen.
        if (!activity.isFinishing()) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(((Device) devices.get(position)).getBitmap());

            // Both the memory cache and the disk cache are turned off, so the picture is read from
            // its source on every bind.
            requestBuilder = requestBuilder.skipMemoryCache(true);
            // getBitmap() serves both as the load source and as a file path for the placeholder.
            // The placeholder is therefore that file decoded directly while Glide loads it. When
            // the path cannot be decoded, createFromPath returns null and no placeholder shows.
            requestBuilder = requestBuilder.placeholder(Drawable.createFromPath(((Device) devices.get(position)).getBitmap()));
            // If the load fails, the fixed error drawable is shown instead.
            requestBuilder = requestBuilder.error(DrawableResources.hmoe_img_listoccupbitmap);
            requestBuilder = requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
            CustomAngleImageView deviceImage = binding.deviceImage;
            Objects.requireNonNull(deviceImage);
            requestBuilder.into(deviceImage);
        }
    }

    @Override
    public BindingViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        ServiceChargeItemBinding binding = ServiceChargeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BindingViewHolder2(binding);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindDevice((BindingViewHolder2) holder, position);
    }
}
