/*
 * Shows a list of Device entries in a RecyclerView and turns taps on their controls into numbered
 * actions for one listener. Each row's view type is the device's add type, and type 0 inflates the
 * linear item layout, whose holder is filled by ButterKnife. onBindViewHolder then sets that row's
 * name, connection panel, snapshot, cloud badge, signal icon, battery gauge and sharing label from
 * the Device and from DeviceManager. Every bind reattaches click handlers that carry the row
 * position and an action code. dispatchClick forwards them with the Device at that position, but
 * only while a listener is set.
 */
package com.lanviza.ishome.adapter;

import com.lanviza.ishome.util.DeviceManager;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.lanviza.ishome.R;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.view.CustomAngleImageView;
import com.lanviza.ishome.view.CustomRelativeLayout;
import com.lanviza.ishome.view.ProgressImageView;

import java.util.List;

import com.bumptech.glide.Glide;

public class ZasdHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * Held by reference as passed in, and getDevices returns this same instance, so changes made
     * through it are seen on the next count, type or bind call.
     */
    private List<Device> devices;
    /**
     * Receives every action from dispatchClick. It stays null until setListener is called, and
     * taps that arrive before then are dropped.
     */
    OnDeviceActionListener listener = null;

    public ZasdHomeAdapter(Activity activity, List<Device> devices) {
        this.activity = activity;
        this.devices = devices;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0, as returned by getItemViewType from the device's add type, inflates a
        // row. Any other type falls through to return null.
        switch (viewType) {
            case 0:
                // Inflated with parent but attachToRoot false, so the item root gets its layout
                // params while RecyclerView attaches it itself.
                View view = LayoutInflater.from(activity).inflate(R.layout.video_page_list_item_new, parent, false);
                return new LinearViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a LinearViewHolder is handled as a GridViewHolder in the else
        // branch.
        if (holder instanceof LinearViewHolder) {
            LinearViewHolder linearViewHolder = (LinearViewHolder) holder;
            Device device = devices.get(position);
            // Action codes sent to the listener: 1 for the content area, 3 for settings, 2 for
            // close, 4 for playback and 16 for offline help.
            bindClick(linearViewHolder.reContent, position, 1);
            bindClick(linearViewHolder.ivSeting, position, 3);
            bindClick(linearViewHolder.ivClose, position, 2);
            bindClick(linearViewHolder.ivPlayBack, position, 4);
            bindClick(linearViewHolder.tvOfflineHelp, position, 16);
            // Falls back to the device id when the name is null or empty.
            linearViewHolder.tvDeviceName.setText(TextUtils.isEmpty(device.getDeviceName()) ? device.getDeviceId() : device.getDeviceName());
            // Online, usable, sleeping and a raw net value of 0 all count as reachable, so the
            // live area is shown and the offline panel is hidden. A sleeping solar panel
            // additionally gets the sleep icon further down.
            if (device.getNet() == DeviceStatusEnum.ONLINE.intValue() || device.getNet() == DeviceStatusEnum.CANUSE.intValue() || device.getNet() == 0 || DeviceStatusEnum.SLEEP.intValue() == device.getNet()) {

                linearViewHolder.playView.setVisibility(View.VISIBLE);
                linearViewHolder.ivDeviceStatus.setBackground(activity.getResources().getDrawable(R.drawable.bule_solid_circle_shape));
                linearViewHolder.llContetnOffline.setVisibility(View.GONE);
                // Skips the image load once the activity is finishing, since Glide.with ties the
                // request to that activity's lifecycle.
                if (!activity.isFinishing()) {
                    // The snapshot is loaded from the file path in getBitmap with memory and disk
                    // caching off, so each bind reloads the current file. The same file decoded
                    // directly serves as the placeholder, and a fixed drawable is shown on error.
                    Glide.with(activity).load(device.getBitmap()).skipMemoryCache(true).placeholder(Drawable.createFromPath(device.getBitmap())).error(R.drawable.hmoe_img_listoccupbitmap).diskCacheStrategy(DiskCacheStrategy.NONE).into(linearViewHolder.ivDevicePic);
                }
                // The close overlay and the selected state of the close button both follow
                // isClose, so the two stay in step.
                linearViewHolder.viewClose.setVisibility(device.isClose() ? View.VISIBLE : View.GONE);
                linearViewHolder.ivClose.setSelected(device.isClose());
            } else if (device.getNet() == DeviceStatusEnum.SIM_LIMIT.intValue()) {
                // A SIM over its limit shows the invalid-card text, hides the help link and uses
                // the no-traffic icon. Binding here also writes to the model by clearing the
                // device's plat card flag.
                device.setPlatCard(false);
                linearViewHolder.ivDeviceStatus.setBackground(activity.getResources().getDrawable(R.drawable.gray_solid_circle_shape));
                linearViewHolder.tvOffline.setText(activity.getResources().getString(R.string.device_invalid_card));
                linearViewHolder.tvOfflineHelp.setVisibility(View.GONE);
                linearViewHolder.llContetnOffline.setVisibility(View.VISIBLE);
                linearViewHolder.playView.setVisibility(View.GONE);
                linearViewHolder.ivSimLimit.setImageDrawable(activity.getResources().getDrawable(R.drawable.home_icon_unflow_n));
            } else {

                // Every remaining net value is treated as offline. The help link is shown, and its
                // text depends on the network type below.
                linearViewHolder.ivSimLimit.setImageDrawable(activity.getResources().getDrawable(R.drawable.home_icon_deviceoffline_n));
                linearViewHolder.playView.setVisibility(View.GONE);
                linearViewHolder.ivDeviceStatus.setBackground(activity.getResources().getDrawable(R.drawable.gray_solid_circle_shape));
                linearViewHolder.tvOfflineHelp.setVisibility(View.VISIBLE);
                // Non-SIM devices always get the generic offline text and help.
                if (device.getNetType() != NetWorkTypeEnum.SIM.intValue()) {
                    linearViewHolder.llContetnOffline.setVisibility(View.VISIBLE);
                    linearViewHolder.tvOffline.setText(activity.getString(R.string.device_offline));
                    linearViewHolder.tvOfflineHelp.setText(activity.getString(R.string.offline_help));
                } else {
                    // For a collaboration card, remain 0 with total other than -1 turns the
                    // message into a recharge prompt. For example, remain 0 and total 100 shows
                    // the traffic-used text, while remain 0 and total -1 keeps the plain offline
                    // text.
                    if (device.isCollaborationCard()) {
                        if (device.getRemain() == 0 && device.getTotal() != -1) {
                            linearViewHolder.tvOffline.setText(activity.getString(R.string.device_traffic_has_use));
                            linearViewHolder.tvOfflineHelp.setText(activity.getString(R.string.device_recharge));
                        } else {
                            linearViewHolder.tvOffline.setText(activity.getString(R.string.device_offline));
                            linearViewHolder.tvOfflineHelp.setText(activity.getString(R.string.offline_help));
                        }
                    } else {
                        linearViewHolder.tvOffline.setText(activity.getString(R.string.device_offline));
                        linearViewHolder.tvOfflineHelp.setText(activity.getString(R.string.offline_help));
                    }
                    linearViewHolder.llContetnOffline.setVisibility(View.VISIBLE);
                }
            }

            // The cloud icon can be hidden per device id through DeviceManager; otherwise it reflects
            // the package id.
            if (DeviceManager.getInstance().isCloudIconHidden(device.getDeviceId())) {
                linearViewHolder.ivCloud.setVisibility(View.GONE);
            } else {
                linearViewHolder.ivCloud.setVisibility(View.VISIBLE);
                // Package ids map in pairs to badges: 0 shows no cloud, 1 or 5 the 3 badge, 2 or 6
                // the 7 badge, and 3 or 7 the 30 badge. Any other id leaves whatever image the
                // view already holds.
                if (device.getPackageId() == 0) {
                    linearViewHolder.ivCloud.setImageDrawable(activity.getResources().getDrawable(R.drawable.home_icon_uncloud_n));
                } else if (device.getPackageId() == 5) {
                    linearViewHolder.ivCloud.setImageDrawable(activity.getResources().getDrawable(R.drawable.home_icon_eventcloud3_n));
                } else if (device.getPackageId() == 1) {
                    linearViewHolder.ivCloud.setImageDrawable(activity.getResources().getDrawable(R.drawable.home_icon_eventcloud3_n));
                } else if (device.getPackageId() == 6) {
                    linearViewHolder.ivCloud.setImageDrawable(activity.getResources().getDrawable(R.drawable.home_icon_eventcloud7_n));
                } else if (device.getPackageId() == 2) {
                    linearViewHolder.ivCloud.setImageDrawable(activity.getResources().getDrawable(R.drawable.home_icon_eventcloud7_n));
                } else if (device.getPackageId() == 7) {
                    linearViewHolder.ivCloud.setImageDrawable(activity.getResources().getDrawable(R.drawable.home_icon_eventcloud30_n));
                } else if (device.getPackageId() == 3) {
                    linearViewHolder.ivCloud.setImageDrawable(activity.getResources().getDrawable(R.drawable.home_icon_eventcloud30_n));
                }

            }
            // SIM devices hide the signal icon when netLevel is -1. Otherwise the level picks one
            // of five icons: 1 to 25, 26 to 50, 51 to 75, 76 and up, or 0 and below. For example,
            // a level of 60 falls in 51 to 75 and shows the third icon.
            if (device.getNetType() == NetWorkTypeEnum.SIM.intValue()) {
                if (device.getNetLevel() == -1) {
                    linearViewHolder.ivNetIcon.setVisibility(View.GONE);
                } else {
                    linearViewHolder.ivNetIcon.setVisibility(View.VISIBLE);
                    if (device.getNetLevel() >= 1 && device.getNetLevel() < 26) {
                        linearViewHolder.ivNetIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.devicelist_icon_signal4g01_n));
                    } else if (device.getNetLevel() >= 26 && device.getNetLevel() < 51) {
                        linearViewHolder.ivNetIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.devicelist_icon_signal4g02_n));
                    } else if (device.getNetLevel() >= 51 && device.getNetLevel() < 76) {
                        linearViewHolder.ivNetIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.devicelist_icon_signal4g03_n));
                    } else if (device.getNetLevel() >= 76) {
                        linearViewHolder.ivNetIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.devicelist_icon_signal4g04_n));
                    } else if (device.getNetLevel() <= 0) {
                        linearViewHolder.ivNetIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.devicelist_icon_signal4g00_n));
                    }
                }
            } else if (device.getNetType() == NetWorkTypeEnum.WIRED.intValue()) {
                // A wired link carries no strength level, so one fixed icon is used.
                linearViewHolder.ivNetIcon.setVisibility(View.VISIBLE);
                linearViewHolder.ivNetIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.devicelist_icon_signalnetwork_n));
            } else if (device.getNetType() == NetWorkTypeEnum.WIFI.intValue()) {
                // Wi-Fi uses the same level bands as SIM but never hides the icon, so a level of
                // -1 lands in the 0-and-below band. Network types other than these three leave the
                // icon untouched.
                linearViewHolder.ivNetIcon.setVisibility(View.VISIBLE);
                if (device.getNetLevel() >= 1 && device.getNetLevel() < 26) {
                    linearViewHolder.ivNetIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.devicelist_icon_signalwifi01_n));
                } else if (device.getNetLevel() >= 26 && device.getNetLevel() < 51) {
                    linearViewHolder.ivNetIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.devicelist_icon_signalwifi02_n));
                } else if (device.getNetLevel() >= 51 && device.getNetLevel() < 76) {
                    linearViewHolder.ivNetIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.devicelist_icon_signalwifi03_n));
                } else if (device.getNetLevel() >= 76) {
                    linearViewHolder.ivNetIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.devicelist_icon_signalwifi04_n));
                } else if (device.getNetLevel() <= 0) {
                    linearViewHolder.ivNetIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.devicelist_icon_signalwifi00_n));
                }
            }
            if (device.getDeviceType() == DeviceTypeEnum.SOLAR_PANEL.intValue()) {
                // Only solar panels show the battery area, and the sleep icon appears only when
                // their net value is SLEEP.
                linearViewHolder.ivSleep.setVisibility(device.getNet() == DeviceStatusEnum.SLEEP.intValue() ? View.VISIBLE : View.GONE);

                linearViewHolder.reBatter.setVisibility(View.VISIBLE);
                linearViewHolder.ivPower.setVisibility(device.isPowerSupply() ? View.VISIBLE : View.GONE);
                // Progress is always the raw power level; only the colour changes by band: 20 or
                // less, 21 to 80, and above 80. For example, a level of 50 gets bg_fa.
                if (device.getPowerLevel() <= 20) {
                    linearViewHolder.ivBatter.setProgress(device.getPowerLevel());
                    linearViewHolder.ivBatter.setContentColor(activity.getResources().getColor(R.color.bg_ff28));
                } else if (device.getPowerLevel() <= 80 && device.getPowerLevel() > 20) {
                    linearViewHolder.ivBatter.setProgress(device.getPowerLevel());
                    linearViewHolder.ivBatter.setContentColor(activity.getResources().getColor(R.color.bg_fa));
                } else {
                    linearViewHolder.ivBatter.setProgress(device.getPowerLevel());
                    linearViewHolder.ivBatter.setContentColor(activity.getResources().getColor(R.color.color_52));
                }
            } else {
                linearViewHolder.ivSleep.setVisibility(View.GONE);
                linearViewHolder.reBatter.setVisibility(View.GONE);
            }
            // Shared devices show the owner's name, looked up in DeviceManager by owner id. Owned
            // devices hide the label.
            if (device.isOwner()) {
                linearViewHolder.tvShardName.setVisibility(View.GONE);
            } else {
                linearViewHolder.tvShardName.setVisibility(View.VISIBLE);
                linearViewHolder.tvShardName.setText(DeviceManager.getInstance().getOwnerName(device.getOwnerId()));
            }
        } else {
            // Grid rows load the snapshot the same way, but without the finishing check, and send
            // action codes 12 to 15 for their four buttons.
            GridViewHolder gridViewHolder = (GridViewHolder) holder;
            Device device = devices.get(position);
            gridViewHolder.tvName.setText(device.getDeviceName());
            Glide.with(activity).load(device.getBitmap()).skipMemoryCache(true).placeholder(Drawable.createFromPath(device.getBitmap())).error(R.drawable.hmoe_img_listoccupbitmap).diskCacheStrategy(DiskCacheStrategy.NONE).into(gridViewHolder.ivPic);
            bindClick(gridViewHolder.btnFirst, position, 12);
            bindClick(gridViewHolder.btnSecond, position, 13);
            bindClick(gridViewHolder.btnThird, position, 14);
            bindClick(gridViewHolder.btnFourth, position, 15);
            // Same battery bands and colours as the linear row.
            if (device.getDeviceType() == DeviceTypeEnum.SOLAR_PANEL.intValue()) {
                gridViewHolder.reBatter.setVisibility(View.VISIBLE);
                gridViewHolder.ivPower.setVisibility(device.isPowerSupply() ? View.VISIBLE : View.GONE);
                if (device.getPowerLevel() <= 20) {
                    gridViewHolder.ivBatter.setProgress(device.getPowerLevel());
                    gridViewHolder.ivBatter.setContentColor(activity.getResources().getColor(R.color.bg_ff28));
                } else if (device.getPowerLevel() <= 80 && device.getPowerLevel() > 20) {
                    gridViewHolder.ivBatter.setProgress(device.getPowerLevel());
                    gridViewHolder.ivBatter.setContentColor(activity.getResources().getColor(R.color.bg_fa));
                } else {
                    gridViewHolder.ivBatter.setProgress(device.getPowerLevel());
                    gridViewHolder.ivBatter.setContentColor(activity.getResources().getColor(R.color.color_52));
                }
            } else {
                gridViewHolder.reBatter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces any earlier listener on the view with each bind and captures the position passed
     * in. A row that moves without being rebound still reports its old position.
     */
    private void bindClick(View view, int position, int code) {
        view.setOnClickListener((v) -> {
            dispatchClick(position, code, v);
        });
    }

    /**
     * The Device is fetched from the current list at click time, so it reflects what sits at that
     * position then, not at bind time.
     */
    private void dispatchClick(int position, int code, View v) {
        if (listener != null) {
            listener.onDeviceAction(getDevice(position), code, position);
        }
    }

    /**
     * List.get throws IndexOutOfBoundsException for a position outside the list.
     */
    public Device getDevice(int position) {
        return devices.get(position);
    }


    public List<Device> getDevices() {
        return devices;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * 给item加载不同的布局
     */
    @Override
    public int getItemViewType(int position) {

        // The add type chosen here decides which branch of onCreateViewHolder builds the row.
        return devices.get(position).getAddType();
    }

    /**
     * 设置入监听
     *
     * @param listener
     */
    public void setListener(OnDeviceActionListener listener) {
        this.listener = listener;
    }

    /**
     * true：empty为空
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Views for grid rows, read by the else branch of onBindViewHolder: four action buttons, a
     * name, a snapshot and the battery views.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {

        private View btnFirst;
        private TextView tvName;
        private View btnSecond;
        private View btnThird;
        private View btnFourth;
        private ImageView ivPic;
        private RelativeLayout reBatter;
        private ProgressImageView ivBatter;
        private ImageView ivPower;

        protected GridViewHolder() {
            super(null);
        }
    }

    /**
     * Row holder for view type 0. Each annotated field is filled by the generated binding when the
     * constructor calls ButterKnife.bind.
     */
    public class LinearViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.re_content)
        public CustomRelativeLayout reContent;
        @BindView(R.id.iv_device_status)
        public ImageView ivDeviceStatus;
        @BindView(R.id.tv_device_name)
        public TextView tvDeviceName;
        @BindView(R.id.iv_setting)
        public ImageView ivSeting;
        @BindView(R.id.iv_cloud)
        public ImageView ivCloud;
        @BindView(R.id.iv_device_pic)
        public CustomAngleImageView ivDevicePic;
        @BindView(R.id.ll_device_offline)
        public LinearLayout llContetnOffline;
        @BindView(R.id.tv_device_help)
        public TextView tvOfflineHelp;
        @BindView(R.id.iv_4g_status)
        public ImageView ivNetIcon;
        @BindView(R.id.tv_share)
        public TextView tvShardName;
        @BindView(R.id.iv_sleep)
        public ImageView ivSleep;
        @BindView(R.id.re_batter)
        public View reBatter;
        @BindView(R.id.iv_batter)
        public ProgressImageView ivBatter;
        @BindView(R.id.iv_power)
        public ImageView ivPower;
        @BindView(R.id.tv_offline_content)
        public TextView tvOffline;
        @BindView(R.id.iv_close)
        public ImageView ivClose;
        @BindView(R.id.ll_content_view)
        public View playView;
        @BindView(R.id.iv_playback)
        public ImageView ivPlayBack;
        @BindView(R.id.iv_device_close)
        public View viewClose;
        @BindView(R.id.iv_offline)
        public ImageView ivSimLimit;

        public LinearViewHolder(View view) {
            super(view);
            // Fills every annotated field. A missing id or a mismatched view class in the inflated
            // layout throws here, at holder creation.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnDeviceActionListener {
        /**
         * action is one of the codes wired in onBindViewHolder: 1 to 4 and 16 for linear rows, 12
         * to 15 for grid rows. position is the value captured at bind time.
         */
        void onDeviceAction(Device eachDevice, int action, int position);
    }
}
