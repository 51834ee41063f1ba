/*
 * Displays the device's purchased charge service periods and leads to the payment screen.
 * initViews reads a ChargeBuyBean from the "CHARGET_BEAN" extra, shows loading, and requests order
 * status with the bean's phone number. The anonymous callback appends any returned service infos
 * to serviceInfos, which is the list the adapter shows. Tapping the pay button copies the last
 * entry's service end time onto the device and opens ChargePayActivity, which passes that end time
 * on to ChargeDialog.
 */
package com.lanviza.ishome.activity.service;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.ChargeBuyBean;
import com.lanviza.ishome.bean.ChargeDataBean;
import com.lanviza.ishome.bean.ChargeServiceInfosBean;
import com.lanviza.ishome.bean.ChargeStatuBean;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.util.JsonUtils;
import com.lanviza.ishome.view.LoadingDialogHelper;

import app.res.StringResources;

import app.adapter.ChargeServiceAdapter;

import app.binding.ChargeStatusBinding2;
import app.network.CloudApi;
import app.network.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import app.network.CmdMessage2;
public final class ChargeStatusActivity extends BaseActivity<ChargeStatusBinding2> {
    private ChargeBuyBean buyBean;
    /**
     * The same instance is handed to ChargeServiceAdapter, so the response callback appends to it
     * in place.
     */
    private List serviceInfos = new ArrayList();
    private ChargeServiceAdapter adapter;

    /**
     * The last list entry supplies the end time; for example, with three entries the one at index
     * 2 is used. An empty list gives an empty string.
     */
    private static final void openChargePay(ChargeStatusActivity activity, View view) {
        String serviceEndTime;
        List list = activity.serviceInfos;
        if (list == null || list.size() == 0) {
            serviceEndTime = "";
        } else {
            serviceEndTime = ((ChargeServiceInfosBean) activity.serviceInfos.get(activity.serviceInfos.size() - 1)).getServiceEndTime();
        }
        Device device = activity.getDevice2();
        if (device != null) {
            // Sets the end time on the device object that is then sent in the "DEVICE_INNFO"
            // extra.
            device.setServiceEndTime(serviceEndTime);
        }
        activity.startActivity(new Intent(activity, ChargePayActivity.class).putExtra("DEVICE_INNFO", activity.getDevice2()));
    }

    /**
     * Read by the anonymous response callback in initViews.
     */
    public final ChargeServiceAdapter getAdapter() {
        return this.adapter;
    }

    public final List getServiceInfos() {
        return this.serviceInfos;
    }

    @Override
    public ChargeStatusBinding2 createBinding(LayoutInflater inflater) {
        return ChargeStatusBinding2.inflate(inflater);
    }

    @Override
    public void initViews() {
        // The bean is null when the extra is absent, and the status request then carries a null
        // phone number.
        this.buyBean = (ChargeBuyBean) getIntent().getSerializableExtra("CHARGET_BEAN");
        setTitle2(getString(StringResources.setting_charge));
        TextView textView = getBinding().tvIccid;
        if (textView != null) {
            String string = getString(StringResources.charge_iccid_number);
            Object[] objArr = new Object[1];
            Device device = getDevice2();
            objArr[0] = device != null ? device.getSimCardInfo() : null;
            String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
            textView.setText(format);
        }
        TextView textView2 = getBinding().tvDeviceName;
        if (textView2 != null) {
            String string2 = getString(StringResources.charge_device_name);
            Object[] objArr2 = new Object[1];
            Device device2 = getDevice2();
            objArr2[0] = device2 != null ? device2.getDeviceName() : null;
            String format2 = String.format(string2, Arrays.copyOf(objArr2, objArr2.length));
            textView2.setText(format2);
        }
        TextView textView3 = getBinding().tvGotoPay;
        if (textView3 != null) {
            textView3.setSelected(true);
        }
        LoadingDialogHelper loading = getMessageBanner();
        if (loading != null) {
            loading.showLoadingText("");
        }
        // Both outcomes dismiss the loading shown just above.
        CloudApi cloudApi = new CloudApi(new ResponseCallback() {

            @Override
            public void onError() {
                LoadingDialogHelper messageBanner = ChargeStatusActivity.this.getMessageBanner();
                if (messageBanner != null) {
                    messageBanner.dismissLoading();
                }
            }

            @Override
            public void onResult(String tag, CmdMessage2 cmdMessage) {
                LoadingDialogHelper messageBanner = ChargeStatusActivity.this.getMessageBanner();
                if (messageBanner != null) {
                    messageBanner.dismissLoading();
                }
                ChargeStatuBean chargeStatuBean = (ChargeStatuBean) JsonUtils.fromJson(String.valueOf(cmdMessage), ChargeStatuBean.class);

                // Requires code "1000", plus a non-null result and service-info list; otherwise
                // nothing is added.
                if (chargeStatuBean != null && "1000".equals(chargeStatuBean.getCode()) && chargeStatuBean.getData().getResult() != null && chargeStatuBean.getData().getResult().getServiceInfos() != null) {
                    List serviceInfoList = ChargeStatusActivity.this.getServiceInfos();
                    // Appends rather than replaces; the request is sent only once, from initViews,
                    // so the list starts empty.
                    serviceInfoList.addAll((Collection) chargeStatuBean.getData().getResult().getServiceInfos());
                    ChargeServiceAdapter adapter2 = ChargeStatusActivity.this.getAdapter();
                    if (adapter2 != null) {
                        adapter2.notifyDataSetChanged();
                    }
                }
            }

        });
        ChargeBuyBean chargeBuyBean = this.buyBean;
        ChargeDataBean data = chargeBuyBean != null ? chargeBuyBean.getData() : null;
        // The request goes out before the adapter exists. A reply that arrives earlier still lands
        // in serviceInfos, which the adapter created next is given, so the rows appear either way.
        cloudApi.getOrderStatus(data != null ? data.getPhoneNo() : null);
        this.adapter = new ChargeServiceAdapter(this, this.serviceInfos);
        RecyclerView recyclerView = getBinding().rvContent;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        RecyclerView recyclerView2 = getBinding().rvContent;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(this.adapter);
        }
    }

    @Override
    public void initData2() {
        // The only click handler on this screen.
        getBinding().tvGotoPay.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                ChargeStatusActivity.openChargePay(ChargeStatusActivity.this, view);
            }

        });
    }
}
