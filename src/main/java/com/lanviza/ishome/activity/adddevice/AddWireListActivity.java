/*
 * Lists the wired devices passed in the "WIRE_LIST" extra and binds the one the user taps, in two
 * asynchronous steps. A tap shows a loading text, opens BindDeviceStatusActivity, and asks
 * DeviceManager.createGroup to create a group for the device's license. On result code 0, the
 * returned data becomes the uid for addDeviceByLicense. The result of that second call only
 * reaches other code as an EventBus message. The tvResearch view simply closes the screen.
 */
package com.lanviza.ishome.activity.adddevice;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.DeviceTypeBean;
import com.lanviza.ishome.bean.WireDeviceBean;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.view.LoadingDialogHelper;

import app.adapter.WireDeviceAdapter;
import app.adapter.WireDeviceListener;

import app.binding.AddWirelistBinding;

import app.res.StringResources;

import org.greenrobot.eventbus.EventBus;

import event.EventMessage;

import java.util.ArrayList;

/**
 * @Desc: 有线设备接入
 */
public final class AddWireListActivity extends BaseActivity<AddWirelistBinding> {
    /**
     * Built in initViews over wireList and attached to rvContent; its listener starts the bind
     * chain.
     */
    private WireDeviceAdapter wireAdapter;
    /**
     * Taken from the intent as is; getParcelableArrayListExtra returns null when the extra is
     * missing.
     */
    private ArrayList<WireDeviceBean> wireList;

    /**
     * This is the second step of a wired bind. The uid is the value returned by a successful
     * createGroup, and the outcome is posted through EventBus instead of being returned to this
     * screen.
     */
    private final void startWireBind(String uid, String license) {
        AddWireListActivity activity = this;
        // The license is captured in the lambda so the code-2 event can carry it alongside the
        // returned data.
        DeviceManager.getInstance().addDeviceByLicense(uid, license, (code, msg, data) ->
                onWireBindResult(activity, license, code, msg, data));
    }

    // posts an event that matches the result code of the bind request
    private static final void onWireBindResult(AddWireListActivity activity, String license, int code, String msg, Object data) {
        // The loading indicator is dismissed first, whatever code comes back.
        LoadingDialogHelper messageBanner = activity.getMessageBanner();
        if (messageBanner != null) {
            messageBanner.dismissLoading();
        }
        // Codes 6 and 4 both post event 16 with the data's text. This and the code-2 branch call
        // data.toString(), so they need a non-null data.
        if (code == 6 || code == 4) {
            EventBus.getDefault().post(new EventMessage(16, data.toString()));
        } else if (2 == code) {
            // Code 2 posts event 13 with both the returned data and the license that was being
            // bound.
            EventBus.getDefault().post(new EventMessage(13, data.toString(), license));
        } else if (5 == code) {
            // Code 5 posts event 14 with empty text, so no data is needed.
            EventBus.getDefault().post(new EventMessage(14, ""));
        } else if (code == 1) {
            // Code 1 posts event 18 with the message text. Any other code, 0 included, posts
            // nothing, so only the loading dismissal above takes effect.
            EventBus.getDefault().post(new EventMessage(18, msg));
        }
    }

    /**
     * Called only from the tvResearch click; finishing returns to whatever screen started this
     * one.
     */
    public final void goBack() {
        this.finish();
    }

    /**
     * Create binding
     */
    @Override
    public AddWirelistBinding createBinding(LayoutInflater inflater) {
        return AddWirelistBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        setTitle2(getString(StringResources.wire_choose));
        // May be null when the extra is absent; the adapter receives it either way.
        this.wireList = getIntent().getParcelableArrayListExtra("WIRE_LIST");

        TextView tvResearch = this.getBinding().tvResearch;
        if (tvResearch != null) {
            // The selected state is set once here and is not cleared anywhere in this class.
            tvResearch.setSelected(true);
        }

        this.wireAdapter = new WireDeviceAdapter(this, wireList, new WireDeviceListener() {
            // Callback of the first step. Only code 0 goes on to the license bind, with data's
            // text used as the uid. The loading indicator is dismissed afterwards for every code,
            // and onWireBindResult dismisses it again when the second step reports.
            private static final void onItemBindResult(AddWireListActivity activity, WireDeviceBean wireBean, int code, String msg, Object data) {
                if (code == 0) {//创建设备组成功
                    String uid = data.toString();
                    String license = wireBean.getLicense();
                    bindWireDevice(activity, uid, license);
                }
                LoadingDialogHelper loadingView = activity.getMessageBanner();
                if (loadingView != null) {
                    loadingView.dismissLoading();
                }
            }

            @Override
            public void onWireItemClick(WireDeviceBean blueDevice) {
                // The loading text is shown before the status screen opens and before the request
                // is made, so it covers the whole first step.
                LoadingDialogHelper loadingView = AddWireListActivity.this.getMessageBanner();
                if (loadingView != null) {
                    loadingView.showLoadingText(AddWireListActivity.this.getString(StringResources.loading));
                }
                // The status screen is started before createGroup runs, so it opens whatever the
                // later result turns out to be.
                AddWireListActivity.this.startActivity(new Intent(AddWireListActivity.this, BindDeviceStatusActivity.class).putExtra("BIND_TYPE", new DeviceTypeBean(0, 1, 5)));
                AddWireListActivity activity = AddWireListActivity.this;
                // The tapped bean is captured so its license is still available when the
                // asynchronous result arrives.
                DeviceManager.getInstance().createGroup(blueDevice.getLicense(), (code, msg, data) -> onItemBindResult(activity, blueDevice, code, msg, data));
            }
        });

        // The layout manager is set before the adapter is attached below.
        RecyclerView recyclerView = this.getBinding().rvContent;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        recyclerView = this.getBinding().rvContent;
        if (recyclerView != null) {
            recyclerView.setAdapter(wireAdapter);
        }

        WireDeviceAdapter adapter = this.wireAdapter;
        if (adapter != null) {
            // Refreshes the list once after the adapter is attached, showing every item from the
            // intent.
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initData2() {
        final AddWireListActivity activity = this;
        // The only control wired here; it closes the list by way of goBack.
        this.getBinding().tvResearch.setOnClickListener(view -> onBackClick(activity, view));
    }

    private static final void onBackClick(AddWireListActivity activity, View v) {
        activity.goBack();
    }

    /**
     * A static bridge that lets the anonymous listener's static helper reach the private
     * startWireBind.
     */
    public static final void bindWireDevice(AddWireListActivity activity, String uid, String license) {
        activity.startWireBind(uid, license);
    }
}
