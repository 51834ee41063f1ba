/*
 * Shows a device's history log in a RecyclerView, fetched along one of two paths chosen by the
 * "IOT_HISTORY_TYPE" extra. Type 0 sends requests with saveDeviceSetting and reads replies from
 * the SDK custom-command listener. A days reply from that listener triggers a second request for
 * those days' log, whose reply fills historyList. Any other type uses CloudApi: onResult handles
 * "KEY_HISTORY_DATE" by requesting the list for those days, and handles "KEY_HISTORY_LIST" by
 * turning each day's entries into RspItem objects grouped per date. Each change to historyList is
 * followed by notifyDataSetChanged.
 */
package com.lanviza.ishome.activity.play;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evlevio.smarthome.viewer.callback.IRecvCustomCmdListener;
import com.hm.HmSdk;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.boxiot.HistoryDateBean;
import com.lanviza.ishome.bean.boxiot.HistoryListBean;
import com.lanviza.ishome.bean.boxiot.HistoryListDataBean;
import com.lanviza.ishome.bean.boxiot.HistoryListItemBean;
import com.lanviza.ishome.bean.iot.ReqDays;
import com.lanviza.ishome.bean.iot.ReqDevIOTLogGet;
import com.lanviza.ishome.bean.iot.ReqIOTlogDaysGet;
import com.lanviza.ishome.bean.iot.ReqdevIOTLogGetData;
import com.lanviza.ishome.bean.iot.RspDevIotLogGet;
import com.lanviza.ishome.bean.iot.RspIotHistoryDetail;
import com.lanviza.ishome.bean.iot.RspItem;
import com.lanviza.ishome.bean.iot.RspotHistoryDetailSubLog;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import app.adapter.HistoryLogAdapter;
import app.binding.IotHistoryBinding;
import app.network.CmdMessage2;
import app.network.CloudApi;
import app.network.ResponseCallback;
import com.lanviza.ishome.util.AppConstants;
import app.res.StringResources;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class IotHistoryActivity extends BaseActivity<IotHistoryBinding> implements ResponseCallback {
    /**
     * Created in initViews before the listener is registered, which the listener relies on when it
     * refreshes the list.
     */
    private HistoryLogAdapter adapter;
    /**
     * A value of 0 selects the device command path; any other value selects the cloud path.
     */
    private int historyType;
    /**
     * This is a raw List because the device path adds IOT log entries and the cloud path adds
     * RspotHistoryDetailSubLog groups.
     */
    private List historyList = new ArrayList();
    private String historyText = "";

    private final IRecvCustomCmdListener recvCmdListener;

    @Override
    public IotHistoryBinding createBinding(LayoutInflater inflater) {
        return IotHistoryBinding.inflate(inflater);
    }

    public IotHistoryActivity() {
        super();
        // Each reply is Base64-decoded into UTF-8 JSON and first clears the list, the days reply
        // included, so the view is empty between the days reply and the log reply. The two key
        // checks are independent ifs, so a payload that contains both keys runs both branches.
        recvCmdListener = (mDid, cmd) -> {
            String json = new String(Base64.decode(cmd, Base64.DEFAULT), Charsets.UTF_8);
            if (historyList != null) {
                historyList.clear();
                adapter.notifyDataSetChanged();
            }
            if (json.contains(AppConstants.RSP_DEVIOTLOGGET_LIST)) {
                RspIotHistoryDetail mRspIotHistoryDetail = JsonUtils.fromJson(json, RspIotHistoryDetail.class);
                if (mRspIotHistoryDetail != null && mRspIotHistoryDetail.getDevIOTLogGet() != null && mRspIotHistoryDetail.getDevIOTLogGet().getIOTLog() != null && mRspIotHistoryDetail.getDevIOTLogGet().getIOTLog().size() != 0) {
                    historyList.addAll(mRspIotHistoryDetail.getDevIOTLogGet().getIOTLog());
                    adapter.notifyDataSetChanged();
                }
            }
            if (json.contains(AppConstants.RSP_DEVIOTLOGGET)) {
                RspDevIotLogGet mRspDevIotLogGet = JsonUtils.fromJson(json, RspDevIotLogGet.class);
                // A days count of 0 means there is nothing to fetch, so no log request is sent.
                if (mRspDevIotLogGet != null && mRspDevIotLogGet.getDevIOTLogGet() != null && mRspDevIotLogGet.getDevIOTLogGet().getIOTlogDaysGet() != null && mRspDevIotLogGet.getDevIOTLogGet().getIOTlogDaysGet().getNum() != 0) {
                    saveDeviceSetting(new ReqdevIOTLogGetData(new ReqDays(mRspDevIotLogGet.getDevIOTLogGet().getIOTlogDaysGet().getDays())));
                }
            }

        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews, so the SDK stops delivering replies to this
        // activity.
        HmSdk.Companion.getSdkInstance().unregisterRecvCustomCmdListener(recvCmdListener);
    }

    @Override
    public void initViews() {
        historyType = getIntent().getIntExtra("IOT_HISTORY_TYPE", 0);
        setTitle(getString(StringResources.sub_device_history));
        adapter = new HistoryLogAdapter(this, historyList);
        getBinding().rlContent.setLayoutManager(new LinearLayoutManager(this));
        getBinding().rlContent.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        /** 设备回应命令监听 **/
        HmSdk.Companion.getSdkInstance().registerRecvCustomCmdListener(recvCmdListener);
        if (historyType == 0) {
            // The device path begins by asking which days have logs. The log request is sent only
            // after that reply arrives.
            saveDeviceSetting(new ReqDevIOTLogGet(new ReqIOTlogDaysGet(1)));//第一次进入页面先获取可用日期
        } else {
            // The loading banner is dismissed when no dates come back, when the list result
            // arrives, or in onError.
            getMessageBanner().showLoadingText(getString(StringResources.loading));
            new CloudApi(this).getHistoryDate(getDevice().getDeviceId(), DeviceManager.getInstance().getUserId());
        }
    }

    @Override
    public void initData2() {

    }


    @Override
    public void onResult(String key, CmdMessage2 result) {
        Log.e("info", "==========getHistoryDate" + result);
        if (Intrinsics.areEqual(key, "KEY_HISTORY_DATE")) {
            HistoryDateBean historyDateBean = JsonUtils.fromJson(result.toString(), HistoryDateBean.class);
            // Both a code of 0 and a non-zero day count are needed to go on to the list request;
            // otherwise loading simply stops.
            if (historyDateBean != null && historyDateBean.getCode() == 0 && historyDateBean.getData() != null && historyDateBean.getData().getNum() != 0) {
                new CloudApi(this).getHistoryList(getDevice().getDeviceId(), DeviceManager.getInstance().getUserId(), historyDateBean.getData().getDays());
            } else {
                getMessageBanner().dismissLoading();
            }
        } else if (Intrinsics.areEqual(key, "KEY_HISTORY_LIST")) {
            getMessageBanner().dismissLoading();
            HistoryListBean historyListBean = JsonUtils.fromJson(result.toString(), HistoryListBean.class);
            // The list is cleared and rebuilt only for a successful, non-empty result. An empty
            // result leaves the earlier contents in place.
            if (historyListBean != null && historyListBean.getCode() == 0 && historyListBean.getData() != null && historyListBean.getData().size() != 0) {
                historyList.clear();
                for (HistoryListDataBean bean : historyListBean.getData()) {
                    List<RspItem> rspSubLog = new ArrayList<>();
                    for (HistoryListItemBean item : bean.getLog()) {
                        // A null or empty did is stored as "", and the third constructor argument
                        // is always 0 on this path.
                        RspItem rspItem = new RspItem(item.getTime(), item.getTextId(), 0, item.getType(), item.getName(), item.getLang(), TextUtils.isEmpty(item.getDid()) ? "" : item.getDid());
                        rspSubLog.add(rspItem);
                    }
                    RspotHistoryDetailSubLog rspotHistoryDetailSubLog = new RspotHistoryDetailSubLog(rspSubLog, bean.getDate());
                    historyList.add(rspotHistoryDetailSubLog);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError() {
        getMessageBanner().dismissLoading();
    }

}
