/*
 * Shows a device list for one of two services, chosen by the "SERVICE_INFO" intent extra: cloud
 * service for devices that DeviceManager does not report as 4G, or SIM top-up for devices it does
 * report as 4G. initViews filters the devices, fills the matching panel and hides the other, then
 * initData2 wires the buttons. In cloud mode, picking a row selects the next button, and clicking
 * it opens CloudStatusActivity with that device. In top-up mode, tapping a device or entering a
 * SIM number calls queryCardInfo, whose callback reads the device held through setDevice/getDevice
 * and may open ChargeStatusActivity.
 */
package com.lanviza.ishome.activity.service;

import kotlin.text.StringsKt;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DeviceListAdapter2;
import app.adapter.DeviceSelectAdapter2;
import app.binding.ServiceDetailBinding;
import app.network.CloudApi;
import app.network.ResponseCallback;
import app.res.StringResources;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.ChargeBuyBean;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.JsonUtils;
import com.lanviza.ishome.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.network.CmdMessage2;
import org.json.JSONObject;


public final class ServiceDetailActivity extends BaseActivity<ServiceDetailBinding> {

    /**
     * Read once in initViews; an absent extra also gives 1.
     */
    private int serviceType = 1; //默认是云服务 1云服务 其他为流量充值
    /**
     * Filled only in initViews and passed to whichever adapter is built, so adapter positions
     * index this same list when the next button reads it.
     */
    private List<Device> deviceList = new ArrayList<>();
    /**
     * Created only in cloud mode when the filtered list is non-empty.
     */
    private DeviceSelectAdapter2 cloudDeviceAdapter;
    /**
     * Created only in top-up mode when the filtered list is non-empty.
     */
    private DeviceListAdapter2 chargeDeviceAdapter;

    @Override
    public ServiceDetailBinding createBinding(LayoutInflater layoutInflater) {
        return ServiceDetailBinding.inflate(layoutInflater);
    }

    @Override
    public void initViews() {
        setTitle2(getString(StringResources.service_choose));

        serviceType = getIntent().getIntExtra("SERVICE_INFO", 1);
        // The list comes from app.device.DeviceManager, while the 4G test below uses the other
        // DeviceManager in com.lanviza.ishome.util.
        ArrayList<Device> tmp = app.device.DeviceManager.getInstance().getDevices();
        if (serviceType == 1) {
            View cloudContent = getBinding().cloudBinding.container;
            if (cloudContent != null) {
                cloudContent.setVisibility(View.VISIBLE);
            }
            View chargeContent = getBinding().chargeBinding.container;
            if (chargeContent != null) {
                chargeContent.setVisibility(View.GONE);
            }
            // Keeps non-4G devices in their original order; for devices A (4G), B and C the list
            // becomes B, C.
            Iterator<Device> i = tmp.iterator();
            while (i.hasNext()) {
                Device d = i.next();
                if (!DeviceManager.getInstance().is4GDevice(d.getDeviceId())) {
                    deviceList.add(d);
                }

            }
            // With nothing to show, the commit layout and the list are hidden and only the empty
            // text stays visible.
            if (deviceList == null || deviceList.size() == 0) {
                View deviceTitle = getBinding().cloudBinding.commitLayout;
                if (deviceTitle != null) {
                    deviceTitle.setVisibility(View.GONE);
                }
                View rvDevice = getBinding().cloudBinding.contentList;
                if (rvDevice != null) {
                    rvDevice.setVisibility(View.GONE);
                }
                View emptyView = getBinding().cloudBinding.emptyText;
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                View deviceTitle = getBinding().cloudBinding.commitLayout;
                if (deviceTitle != null) {
                    deviceTitle.setVisibility(View.VISIBLE);
                }
                View rvDevice = getBinding().cloudBinding.contentList;
                if (rvDevice != null) {
                    rvDevice.setVisibility(View.VISIBLE);
                }
                View emptyView = getBinding().cloudBinding.emptyText;
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                // 创建适配器
                cloudDeviceAdapter = new DeviceSelectAdapter2(this, deviceList, (position) -> {
                    // Runs when a row is picked; setting the next button selected is the gate that
                    // its click handler checks, and nothing here clears it again.
                    TextView tvNext = getBinding().cloudBinding.nextButton;
                    if (tvNext != null) {
                        tvNext.setSelected(true);
                    }
                });
                RecyclerView recyclerView = getBinding().cloudBinding.contentList;
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(cloudDeviceAdapter);
                }
                cloudDeviceAdapter.notifyDataSetChanged();
            }

        } else {
            View cloudContent = getBinding().cloudBinding.container;
            if (cloudContent != null) {
                cloudContent.setVisibility(View.GONE);
            }
            View chargeContent = getBinding().chargeBinding.container;
            if (chargeContent != null) {
                chargeContent.setVisibility(View.VISIBLE);
            }
            TextView etSimCard = getBinding().chargeBinding.editText;
            if (etSimCard != null) {
                // Only afterTextChanged does work; it keeps the clear icon and the query button in
                // step with the typed SIM number.
                etSimCard.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        ImageView ivClear = getBinding().chargeBinding.clearIcon;
                        if (ivClear != null) {
                            // Visibility uses the trimmed text, so "   " hides the icon while "
                            // 123" shows it.
                            ivClear.setVisibility(s != null && StringsKt.trim((CharSequence) s).length() == 0 ? View.GONE : View.VISIBLE);
                        }
                        TextView tvQuery = getBinding().chargeBinding.chargeText;
                        if (tvQuery != null) {
                            // The query button is selected only for non-blank text, and that
                            // selection is what its click handler requires before querying.
                            tvQuery.setSelected(StringsKt.trim((CharSequence) String.valueOf(s)).toString().length() > 0);
                        }
                    }
                });
            }
            // Top-up mode keeps just the 4G devices, the opposite of the cloud filter above.
            Iterator<Device> i = tmp.iterator();
            while (i.hasNext()) {
                Device d = i.next();
                if (DeviceManager.getInstance().is4GDevice(d.getDeviceId())) {
                    deviceList.add(d);
                }

            }


            // This panel has no commit layout, so only the list and the empty text are switched.
            if (deviceList == null || deviceList.size() == 0) {
                View rvDevice = getBinding().chargeBinding.chargeList;
                if (rvDevice != null) {
                    rvDevice.setVisibility(View.GONE);
                }
                View emptyView = getBinding().chargeBinding.emptyText;
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                View rvDevice = getBinding().chargeBinding.chargeList;
                if (rvDevice != null) {
                    rvDevice.setVisibility(View.VISIBLE);
                }
                View emptyView = getBinding().chargeBinding.emptyText;
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                // 创建适配器
                chargeDeviceAdapter = new DeviceListAdapter2(this, deviceList, (device) -> {
                    // Storing the tapped device first means the query callback finds a device
                    // already held and keeps it instead of building one from the reply.
                    setDevice(device);
                    queryCardInfo(device.getSimCardInfo());

                });
                RecyclerView recyclerView = getBinding().chargeBinding.chargeList;
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(chargeDeviceAdapter);
                }
                chargeDeviceAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initData2() {
        // These listeners are set without null checks, so the binding views must exist once
        // initViews has run.
        getBinding().cloudBinding.nextButton.setOnClickListener(v -> {
            View tvNext = getBinding().cloudBinding.nextButton;
            // The button only becomes selected through the adapter callback, so passing this check
            // means cloudDeviceAdapter exists and getSelectedPosition points into deviceList.
            if (tvNext == null || !tvNext.isSelected()) {
                return;
            }
            //跳转到 service cloud 查看服务状态页面
            startActivity(new Intent(this, CloudStatusActivity.class).putExtra("DEVICE_INNFO", deviceList.get(cloudDeviceAdapter.getSelectedPosition())));
        });

        getBinding().chargeBinding.clearIcon.setOnClickListener(v -> {
            TextView etSimCard = getBinding().chargeBinding.editText;
            if (etSimCard != null) {
                // Setting empty text fires the watcher, which hides the clear icon and deselects
                // the query button.
                etSimCard.setText("");
            }
            // Dropping the held device makes the next successful query build a new one from the
            // reply.
            setDevice(null);
        });

        getBinding().chargeBinding.chargeText.setOnClickListener(v -> {
            View tvQuery = getBinding().chargeBinding.chargeText;
            if (tvQuery == null || !tvQuery.isSelected()) {
                return;
            }
            EditText etSimCard = getBinding().chargeBinding.editText;
            // A typed number is not tied to a listed device, so the held device is cleared and the
            // callback creates one from the reply's phone number and device name.
            setDevice(null);
            queryCardInfo(StringsKt.trim((CharSequence) String.valueOf(etSimCard != null ? etSimCard.getText() : null)).toString());
        });

    }

    /**
     * Sends the request for the given SIM number; the outcome is handled only in the callback,
     * which toasts on failure and navigates on success.
     */
    public void queryCardInfo(String simCard) {
        CloudApi api = new CloudApi(new ResponseCallback() {
            @Override
            public void onResult(String tag, CmdMessage2 response) {
                Log.e("info", "============" + response);
                // The response is turned into a string and parsed as ChargeBuyBean; a failed parse
                // leaves bean null.
                ChargeBuyBean bean = JsonUtils.fromJson(String.valueOf(response), ChargeBuyBean.class);
                // A null bean or any code other than "1000" ends here with the charge_other toast.
                if (bean == null || !"1000".equals(bean.getCode())) {
                    ToastUtils.showDefaultToast(ServiceDetailActivity.this, getString(StringResources.charge_other));
                    return;
                }
                // Fills a device only when none is held, which is the typed-number path after
                // setDevice(null).
                if (getDevice() == null) {
                    setDevice(new Device());
                    Device device = getDevice();
                    if (device != null) {
                        device.setSimCardInfo(bean.getData().getPhoneNo());
                        device.setDeviceName(bean.getData().getDeviceName());
                    }
                }
                // A nonzero card type opens the status page with both the bean and the held
                // device; zero gives the same toast as a failed reply.
                if (bean.getData().getCard_type() != 0) {
                    //跳转到 service charge status页面
                    ServiceDetailActivity.this.startActivity(new Intent(ServiceDetailActivity.this, ChargeStatusActivity.class)
                            .putExtra("CHARGET_BEAN", bean)
                            .putExtra("DEVICE_INNFO", getDevice()));
                } else {
                    ToastUtils.showDefaultToast(ServiceDetailActivity.this, getString(StringResources.charge_other));
                }

            }

            @Override
            public void onError() {
                // Network failures show the bad_net toast and leave the held device unchanged.
                ToastUtils.showDefaultToast(ServiceDetailActivity.this, getString(StringResources.bad_net));
            }
        });
        // the SIM number is quoted and escaped so that it cannot alter the JSON body
        api.getOrderInfo("{\"phoneNo\":" + JSONObject.quote(simCard) + "}");

    }
}
