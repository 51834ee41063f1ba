/*
 * Shows an IoT box device, lets the user switch its mode, opens its sub-screens and adds
 * sub-devices. Each mode row calls a bind method that skips the current mode, shows a loading text
 * and sends a cloud request tagged KEY_BIND_n. onResult hides the loading text and, on a code 0
 * reply, stores the mode, redraws through updateModelView and posts an event. Adding a sub-device
 * shows a countdown dialog and polls the cloud on a timer held in subscription until success,
 * completion or destroy ends it.
 */
package com.lanviza.ishome.activity.iot;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.activity.play.IotHistoryActivity;
import com.lanviza.ishome.activity.play.IotManagerActivity;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.bean.DeviceDetailBean;
import com.lanviza.ishome.bean.boxiot.AddSubBean;
import com.lanviza.ishome.bean.iot.ReqDevIOTChildAddGet;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.JsonUtils;
import com.lanviza.ishome.view.LoadingDialogHelper;

import app.binding.IotDeviceBinding;
import app.network.CloudApi;
import app.network.ResponseCallback;
import app.res.DrawableResources;
import app.res.StringResources;

import org.greenrobot.eventbus.EventBus;
import dialog.CountdownDialogFragment;
import event.EventMessage;
import app.network.CmdMessage2;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public final class IotDeviceActivity extends BaseActivity<IotDeviceBinding> implements ResponseCallback {
    /**
     * Current sub-device poll. A success reply or onDestroy disposes it and sets it to null; when
     * the poll completes by itself it is only disposed.
     */
    private Disposable subscription;
    /**
     * Created on the first connect attempt and reused after that.
     */
    private CountdownDialogFragment connectDialog;

    public final void openManager() {
        // The extra keys DEVICE_INNFO and IOT_HISTORY_TYPE must match what the target screens
        // read. History type 1 is passed to both the manager and the history screen.
        startActivity(new Intent(this, IotManagerActivity.class).putExtra("DEVICE_INNFO", getDevice2()).putExtra("IOT_HISTORY_TYPE", 1));
    }

    public final void openHistory() {
        startActivity(new Intent(this, IotHistoryActivity.class).putExtra("DEVICE_INNFO", getDevice2()).putExtra("IOT_HISTORY_TYPE", 1));
    }

    public final void openSettings() {
        startActivity(new Intent(this, IotSetActivity.class).putExtra("DEVICE_INNFO", getDevice2()));
    }

    @Override
    public IotDeviceBinding createBinding(LayoutInflater inflater) {
        return IotDeviceBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        setTitle2(getString(StringResources.device_iot_box));
        // Without a device the mode area keeps its layout defaults.
        if (getDevice2() != null) {
            updateModelView(getDevice2());
        }
    }

    /**
     * Mode 1: returns at once if the device is already in it, so tapping the selected row sends
     * nothing.
     */
    public final void bindGoOutModel() {
        if (getDevice2() != null && getDevice2().getModel() == 1) {
            return;
        }
        LoadingDialogHelper messageBanner = getMessageBanner();
        if (messageBanner != null) {
            messageBanner.showLoadingText(getString(StringResources.loading));
        }
        CloudApi cloudApi = new CloudApi(this);
        String deviceId = getDevice2() != null ? getDevice2().getDeviceId() : null;
        String userId = DeviceManager.getInstance().getUserId();
        String deviceName = getDevice2() != null ? getDevice2().getDeviceName() : null;
        // The tag selects the KEY_BIND_1 case in onResult, which applies mode 1 only after a code
        // 0 answer. The last argument is the requested mode.
        cloudApi.addDevice("KEY_BIND_1", deviceId, userId, deviceName, 1, 1);
    }

    /**
     * Mode 2 counterpart, sent under KEY_BIND_2.
     */
    public final void bindAtHomeModel() {
        if (getDevice2() != null && getDevice2().getModel() == 2) {
            return;
        }
        LoadingDialogHelper messageBanner = getMessageBanner();
        if (messageBanner != null) {
            messageBanner.showLoadingText(getString(StringResources.loading));
        }
        CloudApi cloudApi = new CloudApi(this);
        String deviceId = getDevice2() != null ? getDevice2().getDeviceId() : null;
        String userId = DeviceManager.getInstance().getUserId();
        String deviceName = getDevice2() != null ? getDevice2().getDeviceName() : null;
        cloudApi.addDevice("KEY_BIND_2", deviceId, userId, deviceName, 1, 2);
    }

    /**
     * Values 0, 1 and 2 each set the icon, name and tip and select exactly one of three rows: tvCf
     * for 0, tvBf for 1 and tvHomeBf for 2. Any other value leaves the view untouched.
     */
    public final void updateModelView(Device deviceBean) {
        if (deviceBean.getModel() == 0) {
            ImageView ivModel = getBinding().ivIotStatus;
            if (ivModel != null) {
                ivModel.setImageDrawable(getResources().getDrawable(DrawableResources.boxoperate_icon_place_n));
            }
            TextView tvModelName = getBinding().tvIotStatus;
            if (tvModelName != null) {
                tvModelName.setText(getString(StringResources.sub_device_1));
            }
            TextView tvModelTip = getBinding().tvIotStatusTip;
            if (tvModelTip != null) {
                tvModelTip.setText(getString(StringResources.sub_device_cf_tip));
            }
            TextView tvPlace = getBinding().tvCf;
            if (tvPlace != null) {
                tvPlace.setSelected(true);
            }
            TextView tvGoOut = getBinding().tvBf;
            if (tvGoOut != null) {
                tvGoOut.setSelected(false);
            }
            TextView tvAtHome = getBinding().tvHomeBf;
            if (tvAtHome != null) {
                tvAtHome.setSelected(false);
            }
            return;
        }
        if (deviceBean.getModel() == 1) {
            ImageView ivModel = getBinding().ivIotStatus;
            if (ivModel != null) {
                ivModel.setImageDrawable(getResources().getDrawable(DrawableResources._boxoperate_icon_goout_n));
            }
            TextView tvModelName = getBinding().tvIotStatus;
            if (tvModelName != null) {
                tvModelName.setText(getString(StringResources.sub_device_2));
            }
            TextView tvModelTip = getBinding().tvIotStatusTip;
            if (tvModelTip != null) {
                tvModelTip.setText(getString(StringResources.sub_device_wc_tip));
            }
            TextView tvPlace = getBinding().tvCf;
            if (tvPlace != null) {
                tvPlace.setSelected(false);
            }
            TextView tvGoOut = getBinding().tvBf;
            if (tvGoOut != null) {
                tvGoOut.setSelected(true);
            }
            TextView tvAtHome = getBinding().tvHomeBf;
            if (tvAtHome != null) {
                tvAtHome.setSelected(false);
            }
            return;
        }
        if (deviceBean.getModel() == 2) {
            ImageView ivModel = getBinding().ivIotStatus;
            if (ivModel != null) {
                ivModel.setImageDrawable(getResources().getDrawable(DrawableResources._boxoperate_icon_athome_n));
            }
            TextView tvModelName = getBinding().tvIotStatus;
            if (tvModelName != null) {
                tvModelName.setText(getString(StringResources.sub_device_3));
            }
            TextView tvModelTip = getBinding().tvIotStatusTip;
            if (tvModelTip != null) {
                tvModelTip.setText(getString(StringResources.sub_device_home_tip));
            }
            TextView tvPlace = getBinding().tvCf;
            if (tvPlace != null) {
                tvPlace.setSelected(false);
            }
            TextView tvGoOut = getBinding().tvBf;
            if (tvGoOut != null) {
                tvGoOut.setSelected(false);
            }
            TextView tvAtHome = getBinding().tvHomeBf;
            if (tvAtHome != null) {
                tvAtHome.setSelected(true);
            }
        }
    }

    /**
     * Mode 0 counterpart, sent under KEY_BIND_0.
     */
    public final void bindPlaceModel() {
        if (getDevice2() != null && getDevice2().getModel() == 0) {
            return;
        }
        LoadingDialogHelper messageBanner = getMessageBanner();
        if (messageBanner != null) {
            messageBanner.showLoadingText(getString(StringResources.loading));
        }
        CloudApi cloudApi = new CloudApi(this);
        String deviceId = getDevice2() != null ? getDevice2().getDeviceId() : null;
        String userId = DeviceManager.getInstance().getUserId();
        String deviceName = getDevice2() != null ? getDevice2().getDeviceName() : null;
        cloudApi.addDevice("KEY_BIND_0", deviceId, userId, deviceName, 1, 0);
    }

    /**
     * Runs when the countdown dialog times out and hands a child-add request to saveDeviceSetting.
     */
    private void requestChildAdd() {
        ReqDevIOTChildAddGet childAddRequest = new ReqDevIOTChildAddGet("");
        saveDeviceSetting(childAddRequest);
    }

    /**
     * Each call shows the dialog again and restarts polling from tick 0.
     */
    public final void startConnecting() {
        if (this.connectDialog == null) {
            this.connectDialog = new CountdownDialogFragment();
        }

        CountdownDialogFragment countdownDialogFragment = this.connectDialog;
        if (countdownDialogFragment != null) {
            countdownDialogFragment.setTimeoutListener(() -> requestChildAdd());
        }

        CountdownDialogFragment dialogToShow = this.connectDialog;
        if (dialogToShow != null) {
            dialogToShow.showNow(getSupportFragmentManager(), "connectDialog");
        }

        // Polls the sub-device add result every 2 seconds, at most 15 times.
        if (this.subscription != null) {
            // Disposes any earlier poll first, so repeated taps do not leave two polls sending
            // requests.
            this.subscription.dispose();
        }
        // intervalRange emits 0 through 14, the first after 2 s and then every 2 s, so ticks land
        // at 2, 4, and so on up to 30 s. observeOn moves each tick to the main thread before its
        // request.
        this.subscription = Flowable.intervalRange((long)0, (long)15, (long)2, (long)2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(new Consumer() {
                public void onTick(Long tick) {
                    CloudApi cloudApi = new CloudApi(IotDeviceActivity.this);
                    long currentTimeMillis = System.currentTimeMillis();
                    // Sends the time in whole seconds: 12345678 ms becomes 12345.
                    cloudApi.addSubDevice(IotDeviceActivity.this.getDevice2() != null ? IotDeviceActivity.this.getDevice2().getDeviceId() : null, currentTimeMillis / (long) 1000, DeviceManager.getInstance().getUserId());
                }

                @Override
                public void accept(Object tick) {
                    onTick((Long) tick);
                }
            })
            .doOnComplete(() -> {
                // Reached after the 15th tick; the field is disposed here but not set to null.
                if (IotDeviceActivity.this.subscription != null && IotDeviceActivity.this.subscription != null) {
                    IotDeviceActivity.this.subscription.dispose();
                }
            })
            .subscribe();
    }

    @Override
    public void initData2() {
        getBinding().nilChildManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openManager();
            }
        });

        getBinding().nilHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHistory();
            }
        });

        getBinding().nilSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettings();
            }
        });

        getBinding().llCf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPlaceModel();
            }
        });

        getBinding().llWcbf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindGoOutModel();
            }
        });

        getBinding().llZjbf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindAtHomeModel();
            }
        });

        getBinding().llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startConnecting();
            }
        });
    }

    @Override
    public void onResult(String tag, CmdMessage2 cmdMessage) {
        Log.e("info", "=========" + cmdMessage);
        LoadingDialogHelper loadingView = getMessageBanner();
        if (loadingView != null) {
            loadingView.dismissLoading();
        }
        if (tag != null) {
            // The code is compared as a string, so a reply with no code (null) is also treated as
            // a refusal. Either way the held device and view stay as they were, and the loading
            // text has already been hidden.
            if (tag.startsWith("KEY_BIND_") && !"0".equals(cmdMessage.getString("code"))) {
                return;
            }
            switch (tag) {
                case "KEY_DEVICEDETAIL":
                    // Parses the reply from its string form. On code 0 with a device in data, only
                    // the alarm push flag is copied onto the held device.
                    DeviceDetailBean deviceDetailBean = (DeviceDetailBean) JsonUtils.fromJson(String.valueOf(cmdMessage), DeviceDetailBean.class);
                    if (deviceDetailBean != null && deviceDetailBean.getCode() == 0 && deviceDetailBean.getData().getDevice() != null) {
                        Device device = getDevice2();
                        if (device != null) {
                            device.setPushFlag(deviceDetailBean.getData().getDevice().getAlarmPush());
                        }
                        return;
                    }
                    return;
                case "KEY_Add_SUB":
                    AddSubBean addSubBeanRes = (AddSubBean) JsonUtils.fromJson(String.valueOf(cmdMessage), AddSubBean.class);
                    // Success needs code 0 and result 1; any other reply lets the poll go on until
                    // its 15 ticks run out.
                    if (addSubBeanRes != null && addSubBeanRes.getCode() == 0 && addSubBeanRes.getData() != null && 1 == addSubBeanRes.getData().getResult()) {
                        // Dialog and poll are ended only while subscription is set, so once
                        // onDestroy has nulled it a success reply does nothing here.
                        if (this.subscription != null) {
                            CountdownDialogFragment countdownDialogFragment = this.connectDialog;
                            if (countdownDialogFragment != null) {
                                countdownDialogFragment.dismiss();
                            }
                            Disposable subscription = this.subscription;
                            subscription.dispose();
                            this.subscription = null;
                            return;
                        }
                        return;
                    }
                    return;
                // A code 0 reply under a bind key (a refused one returned above) sets the mode
                // locally, refreshes the view and posts an event on the default bus.
                case "KEY_BIND_2":
                    if (getDevice2() != null) {
                        getDevice2().setModel(2);
                        updateModelView(getDevice2());
                    }
                    EventBus.getDefault().post(new EventMessage(4, ""));
                    return;
                case "KEY_BIND_1":
                    if (getDevice2() != null) {
                        getDevice2().setModel(1);
                        updateModelView(getDevice2());
                    }
                    EventBus.getDefault().post(new EventMessage(4, ""));
                    return;
                case "KEY_BIND_0":
                    if (getDevice2() != null) {
                        getDevice2().setModel(0);
                        updateModelView(getDevice2());
                    }
                    EventBus.getDefault().post(new EventMessage(4, ""));
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onError() {
        // Only hides the loading text; the mode, the view and any running poll stay as they are.
        LoadingDialogHelper loadingView = getMessageBanner();
        if (loadingView != null) {
            loadingView.dismissLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling so no further ticks call the cloud after the screen is destroyed.
        if (this.subscription != null) {
            Disposable subscription = this.subscription;
            subscription.dispose();
            this.subscription = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity comes back from being stopped, for example from the manager,
        // history or settings screens. It reloads the device detail so the KEY_DEVICEDETAIL case
        // in onResult can refresh the push flag.
        CloudApi cloudApi = new CloudApi(this);
        String deviceId = getDevice2() != null ? getDevice2().getDeviceId() : null;
        String userId = DeviceManager.getInstance().getUserId();
        cloudApi.getDeviceDetail(deviceId, userId);
    }
}
