/*
 * Feeds a RecyclerView with one row per Device from the list passed in, choosing the row layout
 * from each device's add type: a device card (HomeItemBinding), an IoT card (AdapterIotBinding) or
 * an empty placeholder view. onCreateViewHolder inflates the binding for the type that
 * getItemViewType returns. onBindViewHolder then dispatches on the holder's class, and each inner
 * holder's bind rewrites the row from the Device's network, status, package, power and ownership
 * fields. The inner holders are non-static, so they share the adapter's activity and callback.
 * Every tap is reported through that one listener as the device, a numeric action id and the bound
 * position.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.util.DeviceManager;

import app.res.ColorRes;
import app.res.DrawableResources;
import app.res.StringResources;

import app.binding.AdapterIotBinding;
import app.binding.HomeItemBinding;

import java.util.List;

public final class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The public type constants match the add-type switch in getItemViewType and the switch in
     * onCreateViewHolder, so the two switches must be kept in step.
     */
    public static final int VIEW_TYPE_DEVICE = 0;
    public static final int VIEW_TYPE_IOT = 1;

    /**
     * The activity supplies resources and strings, is the Glide request context, and is checked
     * with isFinishing before an image load starts.
     */
    private final Activity activity;
    /**
     * The list is stored by reference and getList hands back that same reference, so the caller's
     * changes change getItemCount and the rows directly. RecyclerView needs a notify call after
     * such a change.
     */
    private final List<Device> list;
    private final OnDeviceActionListener callback;

    public DeviceListAdapter(Activity activity, List<Device> list, OnDeviceActionListener callback) {
        super();
        this.activity = activity;
        this.list = list;
        this.callback = callback;
    }

    /**
     * The callback receives the tapped device, an action id fixed by the view that was tapped, and
     * the adapter position captured when the row was bound.
     */
    public interface OnDeviceActionListener {
        void onAction(Device device, int actionId, int position);
    }

    public final List<Device> getList() {
        return list;
    }

    public final boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add type alone picks the layout: 0 gives a device card, 6 gives an IoT card, and any
        // other value falls through to type 2.
        Device device = list.get(position);
        switch (device.getAddType()) {
            case 0:
                return VIEW_TYPE_DEVICE;
            case 6:
                return VIEW_TYPE_IOT;
            default:
                // an empty, unbound placeholder row is created for this type
                return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Device device = list.get(position);
        // Binding goes by the holder's class rather than by view type. A placeholder holder
        // matches neither branch, so nothing is bound to it.
        if (holder instanceof DeviceViewHolder) {
            ((DeviceViewHolder) holder).bind(device, position);
        } else if (holder instanceof IotViewHolder) {
            ((IotViewHolder) holder).bind(device, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_DEVICE: {
                HomeItemBinding binding = HomeItemBinding.inflate(inflater, parent, false);
                return new DeviceViewHolder(binding);
            }
            case VIEW_TYPE_IOT: {
                AdapterIotBinding binding = AdapterIotBinding.inflate(inflater, parent, false);
                return new IotViewHolder(binding);
            }
            default:
                // A bare anonymous holder around an empty View, with no binding and no listeners;
                // onBindViewHolder skips it.
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        }
    }


    /**
     * Holder for add type 0 rows. It sets every listener and almost every view on each bind, so a
     * recycled holder does not keep the previous device's state.
     */
    public final class DeviceViewHolder extends RecyclerView.ViewHolder {
        private final HomeItemBinding binding;

        public DeviceViewHolder(HomeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(Device device, int position) {
            CharSequence deviceName = device.getDeviceName();
            // An empty name falls back to the device id; for example, a device named "" with id
            // "A1" is shown as "A1".
            binding.tvDeviceName.setText(deviceName.length() == 0 ? device.getDeviceId() : deviceName);
            // Action ids as wired here: the whole row gives 1, close 2, setting 3, playback 4,
            // cloud 8 and help 16.
            binding.getRoot().setOnClickListener(view -> callback.onAction(device, 1, position));
            binding.ivSetting.setOnClickListener(view -> callback.onAction(device, 3, position));
            binding.ivClose.setOnClickListener(view -> callback.onAction(device, 2, position));
            binding.ivPlayback.setOnClickListener(view -> callback.onAction(device, 4, position));
            binding.tvDeviceHelp.setOnClickListener(view -> callback.onAction(device, 16, position));
            binding.ivCloud.setOnClickListener(view -> callback.onAction(device, 8, position));
            // A device counts as reachable when its net status is ONLINE, CANUSE, SLEEP or a
            // literal 0. Every other status takes the offline branch.
            boolean isOnline = device.getNet() == DeviceStatusEnum.ONLINE.intValue() ||
                    device.getNet() == DeviceStatusEnum.CANUSE.intValue() ||
                    device.getNet() == 0 ||
                    DeviceStatusEnum.SLEEP.intValue() == device.getNet();
            if (!isOnline) {
                // The SIM_LIMIT status is checked before the general offline case. It clears the
                // device's plat-card flag on the model object itself, shows the invalid-card text
                // and icon, and hides the help link.
                if (device.getNet() == DeviceStatusEnum.SIM_LIMIT.intValue()) {
                    device.setPlatCard(false);
                    binding.ivDeviceStatus.setBackground(activity.getResources().getDrawable(DrawableResources.gray_solid_circle_shape));
                    binding.tvOfflineContent.setText(activity.getResources().getString(StringResources.device_invalid_card));
                    binding.tvDeviceHelp.setVisibility(View.GONE);
                    binding.llDeviceOffline.setVisibility(View.VISIBLE);
                    binding.llContentView.setVisibility(View.GONE);
                    binding.ivOffline.setImageDrawable(activity.getResources().getDrawable(DrawableResources.home_icon_unflow_n));
                } else {
                    // In the general offline case the help link stays visible, and the content
                    // area is hidden while the offline panel is shown.
                    binding.ivOffline.setImageDrawable(activity.getResources().getDrawable(DrawableResources.home_icon_deviceoffline_n));
                    binding.llContentView.setVisibility(View.GONE);
                    binding.ivDeviceStatus.setBackground(activity.getResources().getDrawable(DrawableResources.gray_solid_circle_shape));
                    binding.tvDeviceHelp.setVisibility(View.VISIBLE);
                    // Non-SIM devices always get the plain offline message. SIM devices go on to
                    // the collaboration-card check below.
                    if (device.getNetType() != NetWorkTypeEnum.SIM.intValue()) {
                        binding.llDeviceOffline.setVisibility(View.VISIBLE);
                        binding.tvOfflineContent.setText(activity.getString(StringResources.device_offline));
                        binding.tvDeviceHelp.setText(activity.getString(StringResources.offline_help));
                    } else {
                        if (device.isCollaborationCard()) {
                            // A collaboration card with remain 0 and total other than -1 shows the
                            // traffic-used text and a recharge prompt. With remain 0 and total -1
                            // it gets the ordinary offline text.
                            if (device.getRemain() == 0 && device.getTotal() != -1) {
                                binding.tvOfflineContent.setText(activity.getString(StringResources.device_traffic_has_use));
                                binding.tvDeviceHelp.setText(activity.getString(StringResources.device_recharge));
                            } else {
                                binding.tvOfflineContent.setText(activity.getString(StringResources.device_offline));
                                binding.tvDeviceHelp.setText(activity.getString(StringResources.offline_help));
                            }
                        } else {
                            binding.tvOfflineContent.setText(activity.getString(StringResources.device_offline));
                            binding.tvDeviceHelp.setText(activity.getString(StringResources.offline_help));
                        }
                        binding.llDeviceOffline.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // The reachable branch swaps visibility with the offline branch: the content area
                // is shown, the offline panel is hidden, and the status dot is the blue shape.
                binding.llContentView.setVisibility(View.VISIBLE);
                binding.ivDeviceStatus.setBackground(activity.getResources().getDrawable(DrawableResources.bule_solid_circle_shape));
                binding.llDeviceOffline.setVisibility(View.GONE);
                // The picture is loaded from device.getBitmap() with both memory and disk caching
                // turned off, so each bind reads it again. The same path also builds the
                // placeholder drawable, and a fixed list image is used on error. No load is
                // started once the activity is finishing.
                if (!activity.isFinishing()) {
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity)
                            .load(device.getBitmap()).skipMemoryCache(true))
                            .placeholder(Drawable.createFromPath(device.getBitmap())))
                            .error(DrawableResources.hmoe_img_listoccupbitmap))
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(binding.ivDevicePic);
                }
                // The closed overlay and the close button's selected state both follow
                // device.isClose().
                binding.ivDeviceClose.setVisibility(device.isClose() ? View.VISIBLE : View.GONE);
                binding.ivClose.setSelected(device.isClose());
            }
            // Devices known to DeviceManager never show the cloud badge.
            if (DeviceManager.getInstance().isExist(device.getDeviceId())) {
                binding.ivCloud.setVisibility(View.GONE);
            } else {
                binding.ivCloud.setVisibility(View.VISIBLE);
                // Package ids map in pairs to the same icon: 0 gives the uncloud icon, 1 and 5
                // give eventcloud3, 2 and 6 give eventcloud7, and 3 and 7 give eventcloud30. Any
                // other id leaves the image as it was.
                if (device.getPackageId() == 0) {
                    binding.ivCloud.setImageDrawable(activity.getResources().getDrawable(DrawableResources.home_icon_uncloud_n));
                } else if (device.getPackageId() == 5) {
                    binding.ivCloud.setImageDrawable(activity.getResources().getDrawable(DrawableResources.home_icon_eventcloud3_n));
                } else if (device.getPackageId() == 1) {
                    binding.ivCloud.setImageDrawable(activity.getResources().getDrawable(DrawableResources.home_icon_eventcloud3_n));
                } else if (device.getPackageId() == 6) {
                    binding.ivCloud.setImageDrawable(activity.getResources().getDrawable(DrawableResources.home_icon_eventcloud7_n));
                } else if (device.getPackageId() == 2) {
                    binding.ivCloud.setImageDrawable(activity.getResources().getDrawable(DrawableResources.home_icon_eventcloud7_n));
                } else if (device.getPackageId() == 7) {
                    binding.ivCloud.setImageDrawable(activity.getResources().getDrawable(DrawableResources.home_icon_eventcloud30_n));
                } else if (device.getPackageId() == 3) {
                    binding.ivCloud.setImageDrawable(activity.getResources().getDrawable(DrawableResources.home_icon_eventcloud30_n));
                }
            }
            // Only SIM, WIRED and WIFI net types set the signal icon; any other type leaves its
            // visibility and image untouched.
            if (device.getNetType() == NetWorkTypeEnum.SIM.intValue()) {
                // For SIM, a level of -1 hides the icon. Other values fall into buckets 1–25,
                // 26–50, 51–75 and 76 and up; for example, a level of 30 gives the signal4g02
                // image, and a level of 0 or below gives signal4g00.
                if (device.getNetLevel() == -1) {
                    binding.ivFourGStatus.setVisibility(View.GONE);
                } else {
                    binding.ivFourGStatus.setVisibility(View.VISIBLE);
                    if (device.getNetLevel() >= 1 && device.getNetLevel() < 26) {
                        binding.ivFourGStatus.setImageDrawable(activity.getResources().getDrawable(DrawableResources.devicelist_icon_signal4g01_n));
                    } else if (device.getNetLevel() >= 26 && device.getNetLevel() < 51) {
                        binding.ivFourGStatus.setImageDrawable(activity.getResources().getDrawable(DrawableResources.devicelist_icon_signal4g02_n));
                    } else if (device.getNetLevel() >= 51 && device.getNetLevel() < 76) {
                        binding.ivFourGStatus.setImageDrawable(activity.getResources().getDrawable(DrawableResources.devicelist_icon_signal4g03_n));
                    } else if (device.getNetLevel() >= 76) {
                        binding.ivFourGStatus.setImageDrawable(activity.getResources().getDrawable(DrawableResources.devicelist_icon_signal4g04_n));
                    } else if (device.getNetLevel() <= 0) {
                        binding.ivFourGStatus.setImageDrawable(activity.getResources().getDrawable(DrawableResources.devicelist_icon_signal4g00_n));
                    }
                }
            } else if (device.getNetType() == NetWorkTypeEnum.WIRED.intValue()) {
                // Wired connections show a single fixed network icon whatever the level.
                binding.ivFourGStatus.setVisibility(View.VISIBLE);
                binding.ivFourGStatus.setImageDrawable(activity.getResources().getDrawable(DrawableResources.devicelist_icon_signalnetwork_n));
            } else if (device.getNetType() == NetWorkTypeEnum.WIFI.intValue()) {
                binding.ivFourGStatus.setVisibility(View.VISIBLE);
                // Wi-Fi uses the same level buckets as SIM, but the icon is always visible, so a
                // level of -1 falls into the "0 or below" case and shows signalwifi00.
                if (device.getNetLevel() >= 1 && device.getNetLevel() < 26) {
                    binding.ivFourGStatus.setImageDrawable(activity.getResources().getDrawable(DrawableResources.devicelist_icon_signalwifi01_n));
                } else if (device.getNetLevel() >= 26 && device.getNetLevel() < 51) {
                    binding.ivFourGStatus.setImageDrawable(activity.getResources().getDrawable(DrawableResources.devicelist_icon_signalwifi02_n));
                } else if (device.getNetLevel() >= 51 && device.getNetLevel() < 76) {
                    binding.ivFourGStatus.setImageDrawable(activity.getResources().getDrawable(DrawableResources.devicelist_icon_signalwifi03_n));
                } else if (device.getNetLevel() >= 76) {
                    binding.ivFourGStatus.setImageDrawable(activity.getResources().getDrawable(DrawableResources.devicelist_icon_signalwifi04_n));
                } else if (device.getNetLevel() <= 0) {
                    binding.ivFourGStatus.setImageDrawable(activity.getResources().getDrawable(DrawableResources.devicelist_icon_signalwifi00_n));
                }
            }
            // Battery and sleep indicators appear only for the SOLAR_PANEL device type; all other
            // types hide both.
            if (device.getDeviceType() == DeviceTypeEnum.SOLAR_PANEL.intValue()) {
                binding.ivSleep.setVisibility(device.getNet() == DeviceStatusEnum.SLEEP.intValue() ? View.VISIBLE : View.GONE);
                binding.reBattery.setVisibility(View.VISIBLE);
                binding.ivPower.setVisibility(device.isPowerSupply() ? View.VISIBLE : View.GONE);
                // The power level becomes the progress value, and the band picks the fill colour:
                // 20 or less gives bg_ff28, 21–80 gives bg_fa, and above 80 gives color_52. For
                // example, 50 gets bg_fa.
                if (device.getPowerLevel() <= 20) {
                    binding.ivBattery.setProgress(device.getPowerLevel());
                    binding.ivBattery.setContentColor(activity.getResources().getColor(ColorRes.bg_ff28));
                } else if (device.getPowerLevel() <= 80 && device.getPowerLevel() > 20) {
                    binding.ivBattery.setProgress(device.getPowerLevel());
                    binding.ivBattery.setContentColor(activity.getResources().getColor(ColorRes.bg_fa));
                } else {
                    binding.ivBattery.setProgress(device.getPowerLevel());
                    binding.ivBattery.setContentColor(activity.getResources().getColor(ColorRes.color_52));
                }
            } else {
                binding.ivSleep.setVisibility(View.GONE);
                binding.reBattery.setVisibility(View.GONE);
            }
            // Rows for devices the user does not own show the owner's nickname in place of hiding
            // the share label.
            if (device.isOwner()) {
                binding.tvShare.setVisibility(View.GONE);
            } else {
                binding.tvShare.setVisibility(View.VISIBLE);
                binding.tvShare.setText(device.getOwnerNickName());
            }
        }
    }

    /**
     * Holder for add type 6 rows. Its layout and tap handling depend on device.isIotDevice().
     */
    public final class IotViewHolder extends RecyclerView.ViewHolder {
        private final AdapterIotBinding binding;

        public IotViewHolder(AdapterIotBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(Device device, int position) {
            // The label always puts the literal "ID: " in front of the device name, with no
            // fallback for an empty name.
            binding.deviceName.setText("ID: " + device.getDeviceName());
            // For an IoT device the whole row reports action 18, the delete button is hidden, and
            // the status and tag views are shown.
            if (device.isIotDevice()) {
                binding.iotImg.setImageDrawable(activity.getResources().getDrawable(DrawableResources.home_img_iotnew));
                binding.iotDelete.setVisibility(View.GONE);
                binding.iotStatus.setVisibility(View.VISIBLE);
                binding.iotTag.setVisibility(View.VISIBLE);
                binding.getRoot().setOnClickListener(view ->
                    callback.onAction(device, 18, position)
                );
                // Model values 2, 1 and 0 each pick a status icon; any other model leaves the
                // previous image in place.
                if (device.getModel() == 2) {
                    binding.iotStatus.setImageDrawable(activity.getResources().getDrawable(DrawableResources.home_icon_goout_n));
                } else if (device.getModel() == 1) {
                    binding.iotStatus.setImageDrawable(activity.getResources().getDrawable(DrawableResources.home_icon_goout_n_new));
                } else if (device.getModel() == 0) {
                    binding.iotStatus.setImageDrawable(activity.getResources().getDrawable(DrawableResources.home_icon_place_n));
                }
            } else {
                binding.iotImg.setImageResource(DrawableResources.home_img_iot);
                binding.iotDelete.setVisibility(View.VISIBLE);
                binding.iotStatus.setVisibility(View.GONE);
                binding.iotTag.setVisibility(View.GONE);
                // Clearing the row listener matters because holders are recycled: a row that last
                // showed an IoT device would otherwise still report action 18. This branch reports
                // only delete taps, as action 17.
                binding.getRoot().setOnClickListener(null);
                binding.iotDelete.setOnClickListener(view ->
                    callback.onAction(device, 17, position)
                );
            }
            // Here only the ONLINE status gets the blue dot. CANUSE, SLEEP and 0, which count as
            // reachable on device cards, show gray on this row.
            binding.deviceStatus.setImageResource(
                device.getNet() == DeviceStatusEnum.ONLINE.intValue()
                    ? DrawableResources.bule_solid_circle_shape
                    : DrawableResources.gray_solid_circle_shape
            );
        }

    }
}
