/*
 * Shows how full the device's memory card is and lets the user change the recording quality, open
 * the record mode and record settings screens, and format the card. initViews reads the record
 * configuration into recordBuss and wires the save button, which sends recordBuss back to the
 * device. For a sleeping low-power device, initViews wakes it before loading the card info.
 * recordBuss and selectedQualityIndex are shared by the load, the quality dialog and the save
 * action, so a quality change reaches the device only when save is pressed. Formatting goes
 * through a confirm dialog, a loading dialog and a 60-second fallback message on the handler.
 */
package com.lanviza.ishome.activity.setting;

import kotlin.text.StringsKt;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.prop.RecordBuss;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.util.AppConstants;
import com.lanviza.ishome.util.BigDecimalUtils;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.JsonUtils;
import com.lanviza.ishome.util.ResourceUtils;
import com.lanviza.ishome.util.ToastUtils;
import com.lanviza.ishome.view.NewConfigItemLayout;
import com.lanviza.ishome.view.dialog.CommonBottomDialog;
import com.lanviza.ishome.view.dialog.TipDialog;
import com.lanviza.ishome.view.LoadingDialogHelper;

import app.res.AttrRes;
import app.res.ColorRes;
import app.res.StringResources;

import kotlin.collections.ArraysKt;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import app.binding.SdcardBinding;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;


import dialog.LoadingDialog;

public final class SettingSdcardActivity extends BaseActivity<SdcardBinding> {

    /**
     * Record configuration parsed from the first RECORD entry of the device's inner IoT list; it
     * stays null when there is no such entry, and then the quality dialog only changes the label.
     */
    private RecordBuss recordBuss;
    /**
     * Total card size taken from the first field of the card info; it stays 0 until info loads,
     * and startFormat uses 0 to decide between reloading the info and resetting the labels in
     * place.
     */
    private int totalSpace;
    /**
     * Index into the sdcard_record_type options, seeded from the parsed streamID, so stream "0"
     * selects the first option.
     */
    private int selectedQualityIndex = 0;
    /**
     * Created on the first quality click and reused afterwards.
     */
    private CommonBottomDialog qualityDialog;

    // message 27 is posted 60 s after a format request and removed when the format callback arrives
    private final Handler handler = new Handler((Message msg) -> {
        if (msg.what == 27) {
            ToastUtils.showDefaultToast(this, this.getString(StringResources.format_data_suc));
            this.finish();
        }
        return true;
    });

    /**
     * The label shows continuous mode when the device has a card record policy and event mode
     * otherwise; with no device the id passed is null.
     */
    private void refreshModelText() {
        DeviceManager helper = DeviceManager.getInstance();
        Device device = this.getDevice2();
        if (helper.hasCardRecordPolicy(device != null ? device.getDeviceId() : null)) {
            NewConfigItemLayout newConfigItemLayout = this.getBinding().sdcardModelItem;
            if (newConfigItemLayout != null) {
                newConfigItemLayout.setTvValue(ResourceUtils.getStringOrEmpty(StringResources.sdcard_model_continu));
            }
        } else {
            NewConfigItemLayout newConfigItemLayout = this.getBinding().sdcardModelItem;
            if (newConfigItemLayout != null) {
                newConfigItemLayout.setTvValue(ResourceUtils.getStringOrEmpty(StringResources.sdcard_model_event));
            }
        }
    }

    /**
     * Shows a loading banner and requests the card info. Code 2 shows the empty layout, and any
     * other code shows the content. Only code 0 updates the numbers, from a "total:free" string.
     * Example: "1000:250" gives totalSpace 1000, used 750, used text 75.0, free text 25.0 and
     * progress 75.
     */
    private void loadSdcardInfo() {
        LoadingDialogHelper loadingDialogHelper = this.getMessageBanner();
        if (loadingDialogHelper != null) {
            loadingDialogHelper.showLoadingText(this.getString(StringResources.loading));
        }
        DeviceManager helper = DeviceManager.getInstance();
        Device device = this.getDevice2();
        helper.getTfCardInfo(device != null ? device.getDeviceId() : null, (code, result, data) -> {
            LoadingDialogHelper messageBanner = this.getMessageBanner();
            if (messageBanner != null) {
                messageBanner.dismissLoading();
            }
            View emptyLayout = this.getBinding().emptyLayout.layout;
            if (emptyLayout != null) {
                // Codes other than 0 and 2 still show the content layout, leaving the labels as
                // they were.
                emptyLayout.setVisibility(code == 2 ? View.VISIBLE : View.GONE);
            }
            View contentLayout = this.getBinding().contentLayout;
            if (contentLayout != null) {
                contentLayout.setVisibility(code == 2 ? View.GONE : View.VISIBLE);
            }
            if (code == 0) {
                String info = String.valueOf(data);
                // The first field is the total size and the second is the free size.
                List<String> splitStrings = new Regex(":").split(info, 0);
                List<String> strings;
                // drop trailing empty parts of the split result
                dropEmptyTail:
                {
                    // For "1000:250:" the trailing empty part is dropped; if every part is empty
                    // the result is an empty list.
                    if (!splitStrings.isEmpty()) {
                        ListIterator<String> iterator = splitStrings.listIterator(splitStrings.size());
                        while (iterator.hasPrevious()) {
                            if (iterator.previous().length() != 0) {
                                strings = CollectionsKt.take(splitStrings, iterator.nextIndex() + 1);
                                break dropEmptyTail;
                            }
                        }
                    }
                    strings = CollectionsKt.emptyList();
                }
                String[] infoStrings = strings.toArray(new String[0]);
                this.totalSpace = Integer.parseInt(infoStrings[0]);
                // Used size is total minus free: 1000 - 250 = 750.
                int hasUseSize = Integer.parseInt(infoStrings[0]) - Integer.parseInt(infoStrings[1]);
                // Used percent is 100 * used / total, divided through BigDecimalUtils: 75000 /
                // 1000 = 75.0.
                double hasUserSizeDouble = BigDecimalUtils.divideDouble((double) 100 * (double) hasUseSize, Double.parseDouble(infoStrings[0]));
                TextView hasUseText = this.getBinding().hasUseText;
                if (hasUseText != null) {
                    String format = this.getString(StringResources.seting_sdcard_has_used);
                    // When nothing is used, 0.0 is shown directly instead of the computed value.
                    String formattedString = String.format(format, Arrays.copyOf(new Object[]{hasUseSize == 0 ? 0.0d : hasUserSizeDouble}, 1));
                    hasUseText.setText(formattedString);
                }
                TextView leftUseText = this.getBinding().leftUseText;
                if (leftUseText != null) {
                    String format = this.getString(StringResources.seting_sdcard_left_used);
                    // Free percent is 100 * free / total (25.0 in the example); when nothing is
                    // used, 100 is shown directly.
                    String formattedString = String.format(format, Arrays.copyOf(new Object[]{hasUseSize == 0 ? 100D : BigDecimalUtils.divideDouble((double) 100 * Double.parseDouble(infoStrings[1]), Double.parseDouble(infoStrings[0]))}, 1));
                    leftUseText.setText(formattedString);
                }
                // A reported total of 0 shows the empty layout even though the code was 0, and
                // leaves the progress bar untouched.
                if (Integer.parseInt(infoStrings[0]) == 0) {
                    View emptyView = this.getBinding().emptyLayout.layout;
                    if (emptyView != null) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    View emptyView = this.getBinding().emptyLayout.layout;
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                    ProgressBar progressBar = this.getBinding().seekBar;
                    if (progressBar != null) {
                        progressBar.setMax(100);
                    }
                    ProgressBar progressBar2 = this.getBinding().seekBar;
                    if (progressBar2 != null) {
                        // The free share is rounded to a whole number with the "#0" pattern, and
                        // the bar shows the used share: 250 / 1000 * 100 = 25, so the progress is
                        // 100 - 25 = 75.
                        String freeDataStr = new DecimalFormat("#0").format(Float.parseFloat(infoStrings[1]) / Float.parseFloat(infoStrings[0]) * 100f);
                        progressBar2.setProgress(100 - Integer.parseInt(freeDataStr));
                    }
                }
            }
        });
    }

    /**
     * Searches the device's inner IoT list for the first RECORD entry, logs it and parses its buss
     * JSON into recordBuss, then shows the quality label and seeds selectedQualityIndex.
     */
    private void loadRecordSetting() {
        DeviceManager helper = DeviceManager.getInstance();
        Device device = this.getDevice2();
        Iterable curInnerIoTList = helper.getInnerIotList(device != null ? device.getDeviceId() : null);
        findRecord:
        {
            // An empty list skips the search and leaves recordBuss as it was.
            if (!((Collection) curInnerIoTList).isEmpty()) {
                Iterator iterator = curInnerIoTList.iterator();
                InnerIoTBean cur;
                do {
                    if (!iterator.hasNext()) {
                        break findRecord;
                    }
                    cur = (InnerIoTBean) iterator.next();
                } while (cur.getIoTType() != AIIoTTypeEnum.RECORD);
                Log.e("info", "============innerIoTBean " + cur + " " + cur.getBuss());
                this.recordBuss = JsonUtils.fromJson(cur.getBuss(), RecordBuss.class);
            }
        }

        if (this.recordBuss != null) {
            NewConfigItemLayout newConfigItemLayout = this.getBinding().qxdItem;
            if (newConfigItemLayout != null) {
                // A stream id exactly equal to "0" (case-sensitive) shows the HD label; any other
                // value shows SD.
                newConfigItemLayout.setTvValue(this.getString(this.recordBuss != null && StringsKt.equals(this.recordBuss.getStreamID(), "0", false) ? StringResources.player_hd : StringResources.player_sd));
            }
            // The stream id is read as an integer index; a null id gives 0.
            this.selectedQualityIndex = (this.recordBuss != null && this.recordBuss.getStreamID() != null ? Integer.parseInt(this.recordBuss.getStreamID()) : 0);
        }
    }

    /**
     * An offline device only gets a toast; a null device goes on to the dialog. Confirming
     * disables the format button before startFormat, so a second tap cannot start another format,
     * and startFormat's callback enables it again.
     */
    public void showFormatConfirm() {
        Device device = this.getDevice2();
        if (device != null && device.getNet() == DeviceStatusEnum.OFFLINE.intValue()) {
            ToastUtils.showDefaultToast(this, this.getString(StringResources.device_offline));
            return;
        }
        final TipDialog tipDialog = new TipDialog(this);
        tipDialog.setButtonTexts(this.getString(StringResources.seting_sdcard_format), this.getString(StringResources.btn_cancel));
        tipDialog.setConfirmTextColor(this.getResources().getColor(ColorRes.color_ef45));
        tipDialog.setContentAndListeners(this.getString(StringResources.format_data_tip), (View view) -> {
            tipDialog.dismiss();
            TextView formatText = this.getBinding().formatText;
            if (formatText != null) {
                formatText.setEnabled(false);
            }
            this.startFormat();
        }, (View view) ->

        {
            tipDialog.dismiss();
        }

        );
        tipDialog.show();
    }

    public void openRecordSettings() {
        // Request code 29 is the one onActivityResult uses to refresh the record mode label.
        this.startActivityForResult(new Intent(this, SettingRecrodActivity.class).putExtra("DEVICE_INNFO", this.getDevice2()), 29);
    }

    /**
     * Passes the current policy as 1 (card record policy) or 0 under the "DEVICE_ID" extra, with
     * request code 29 so the returned choice updates the mode label.
     */
    public void openRecordModel() {
        Intent intent = new Intent(this, RecordModelActivity.class).putExtra("DEVICE_INNFO", this.getDevice2());
        DeviceManager helper = DeviceManager.getInstance();
        Device device = this.getDevice2();
        this.startActivityForResult(intent.putExtra("DEVICE_ID", helper.hasCardRecordPolicy(device != null ? device.getDeviceId() : null) ? 1 : 0), 29);
    }

    /**
     * Picking a different option updates the label, sets streamID to the position as a string and
     * recordLoop to "2"; picking the current option only closes the dialog. The changes stay local
     * until save is pressed.
     */
    public void showQualityDialog() {
        List<String> qualityList;
        if (qualityDialog == null) {
            qualityDialog = new CommonBottomDialog(this);
        }
        String[] resList = this.getResources().getStringArray(AttrRes.sdcard_record_type);
        qualityList = ArraysKt.toList(resList);
        if (qualityDialog != null) {
            qualityDialog.showOptions(this, qualityList, selectedQualityIndex, (adapterView, view, position, id) -> {
                if (selectedQualityIndex != position) {
                    selectedQualityIndex = position;
                    if (getBinding().qxdItem != null) {
                        getBinding().qxdItem.setTvValue(qualityList.get(position));
                    }
                    if (recordBuss != null)
                        recordBuss.setStreamID(String.valueOf(position));
                    if (recordBuss != null)
                        recordBuss.setRecordLoop("2");
                }
                if (null != qualityDialog) {
                    qualityDialog.cancel();
                }
            }, view ->

            {
                if (null != qualityDialog) {
                    qualityDialog.cancel();
                }
            });

        }
    }

    @Override
    public SdcardBinding createBinding(LayoutInflater inflater) {
        return SdcardBinding.inflate(inflater);
    }

    /**
     * Opens a loading dialog and asks the device to format the card. On code 0, if the dialog is
     * still showing, it waits 3 s, closes the dialog, enables the button again, then either
     * reloads the info (when totalSpace is 0) or sets 0% used, 100% free and progress 0. Any other
     * code closes the dialog at once and shows a failure toast.
     */
    public void startFormat() {
        final LoadingDialog loading = new LoadingDialog(this, this.getString(StringResources.format_data_tip), this.getString(StringResources.btn_ok_n), (view) -> {
            LoadingDialogHelper loadingDialogHelper = this.getMessageBanner();
            if (loadingDialogHelper != null) {
                loadingDialogHelper.showLoadingText(this.getString(StringResources.loading));
            }
        }
                , this.getString(StringResources.format_data_now), this);
        DeviceManager helper = DeviceManager.getInstance();
        Device device = this.getDevice2();
        helper.formatSdCard(device != null ? device.getDeviceId() : null, (code, result, data) -> {
            // Any callback, success or failure, cancels the 60-second fallback so it cannot also
            // report success and close the screen.
            handler.removeMessages(27);
            if (code == 0) {
                if (loading.isShowing()) {
                    View view = this.getBinding().contentLayout;
                    // Throws NullPointerException if the binding has no content layout.
                    Intrinsics.checkNotNull(view);
                    view.postDelayed(() -> {
                        loading.showComplete();
                        loading.dismiss();
                        TextView formatText = this.getBinding().formatText;
                        if (formatText != null) {
                            formatText.setEnabled(true);
                        }
                        if (this.totalSpace == 0) {
                            this.loadSdcardInfo();
                        } else {
                            TextView hasUseText = this.getBinding().hasUseText;
                            if (hasUseText != null) {
                                String format = this.getString(StringResources.seting_sdcard_has_used);
                                String formattedString = String.format(format, Arrays.copyOf(new Object[]{0.0d}, 1));
                                hasUseText.setText(formattedString);
                            }
                            TextView leftUseText = this.getBinding().leftUseText;
                            if (leftUseText != null) {
                                String format = this.getString(StringResources.seting_sdcard_left_used);
                                String formattedString = String.format(format, Arrays.copyOf(new Object[]{100D}, 1));
                                leftUseText.setText(formattedString);
                            }
                            ProgressBar progressBar = this.getBinding().seekBar;
                            if (progressBar != null) {
                                progressBar.setProgress(0);
                            }
                        }
                        ToastUtils.showDefaultToast(this, this.getString(StringResources.format_data_suc));
                    }

                            , 3000L);
                }
            } else {
                loading.dismiss();
                TextView formatText = this.getBinding().formatText;
                if (formatText != null) {
                    formatText.setEnabled(true);
                }
                ToastUtils.showDefaultToast(this, this.getString(StringResources.sdcard_error_fail));
            }
        });
        // Arms the fallback only after the format request has been sent.
        this.handler.sendEmptyMessageDelayed(27, 60000L);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning without data, for example by pressing back, leaves the mode label as it is.
        if (data == null) {
            return;
        }

        if (requestCode == 29) {
            NewConfigItemLayout newConfigItemLayout = this.getBinding().sdcardModelItem;
            if (newConfigItemLayout != null) {
                // The returned boolean NOTICE_BEAN chooses continuous (true) or event (false, also
                // the default).
                newConfigItemLayout.setTvValue(ResourceUtils.getStringOrEmpty(data.getBooleanExtra("NOTICE_BEAN", false) ? StringResources.sdcard_model_continu : StringResources.sdcard_model_event));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending fallback and any delayed loadSdcardInfo so neither runs after the
        // screen is gone.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initViews() {
        this.setTitle2(this.getString(StringResources.setting_sdcard));
        loadRecordSetting();
        DeviceManager sdkHelper = DeviceManager.getInstance();
        Device currentDevice = this.getDevice2();
        // A sleeping low-power device is woken first and the card info loads after TIMEOUT_SHORT;
        // if the wake fails, the info is not loaded and no loading banner is shown.
        if (sdkHelper.canAwakeSleepingDevice(this, currentDevice != null ? currentDevice.getDeviceId() : null)) {
            DeviceManager helper = DeviceManager.getInstance();
            Device device = this.getDevice2();
            helper.awakeLowPowerDevice(device != null ? device.getDeviceId() : null, (code, result, data) -> {
                if (code == 0) {
                    Handler handler = this.handler;
                    Runnable r = () -> {
                        this.loadSdcardInfo();
                    };
                    Number timeOut = AppConstants.TIMEOUT_SHORT;
                    handler.postDelayed(r, timeOut.longValue());
                }
            });
        } else {
            loadSdcardInfo();
        }
        setRightTextAndListener(this.getString(StringResources.btn_save), view -> {
            DeviceManager helper = DeviceManager.getInstance();
            Device device = this.getDevice2();
            // Sends the current recordBuss, including a quality choice not yet saved.
            helper.setRecordProp(device != null ? device.getDeviceId() : null, this.recordBuss, (code, result, data) -> {
                if (code == 0) {
                    this.finish();
                } else {
                    ToastUtils.showDefaultToast(this, this.getString(StringResources.setting_save_failed));
                }
            });
            // Closes only after the device accepts the setting; a failure shows a toast.
        });
        // Later replaced by the mode returned from the record mode screen through
        // onActivityResult.
        refreshModelText();
    }

    @Override
    public void initData2() {
        // These bindings are used without the null checks found elsewhere in this class.
        this.getBinding().qxdItem.setOnClickListener(v -> showQualityDialog());
        this.getBinding().formatText.setOnClickListener(v -> showFormatConfirm());
        this.getBinding().sdcardModelItem.setOnClickListener(v -> openRecordModel());
        this.getBinding().sdcardRecordItem.setOnClickListener(v -> openRecordSettings());
    }
}
