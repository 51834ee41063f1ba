/*
 * Lists a device's cloud-service packages and offers a renewal action. initViews sets the title
 * and calls initRecyclerView, which shows a loading text and binds a CloudServiceAdapter to
 * packageList. onStart then dismisses the loading text, refills that same list from filterPackages
 * and notifies the adapter. Renewing from a row opens CloudChargeActivity with the current device,
 * and filterPackages orders and trims packages by status so the list it returns is never empty.
 */
package com.lanviza.ishome.activity.service;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CloudServiceAdapter;
import app.adapter.RenewListener;
import app.binding.CloudStatusBinding;
import app.res.StringResources;

import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.view.LoadingDialogHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CloudStatusActivity extends BaseActivity<CloudStatusBinding> {

    /**
     * Null until initRecyclerView runs; onStart checks for that before notifying.
     */
    private CloudServiceAdapter adapter;
    /**
     * Handed to the adapter at construction and refilled in place by onStart, never reassigned, so
     * the adapter and the activity work on one list instance.
     */
    private List packageList = new ArrayList();

    public final void initRecyclerView() {
        LoadingDialogHelper messageBanner = getMessageBanner();
        if (messageBanner != null) {
            messageBanner.showLoadingText(getString(StringResources.loading));
        }
        this.adapter = new CloudServiceAdapter(this, packageList, new RenewListener() {
            @Override
            public void onRenew() {
                // Every row shares this one listener, so renewing always targets the activity's
                // device, not a value taken from the row.
                CloudStatusActivity.this.startActivity(new Intent(CloudStatusActivity.this, CloudChargeActivity.class).putExtra("DEVICE_INNFO", CloudStatusActivity.this.getDevice2()));
            }
        });
        RecyclerView recyclerView = getBinding().contentList;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        RecyclerView recyclerView2 = getBinding().contentList;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(this.adapter);
        }
    }

    @Override
    public CloudStatusBinding createBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        CloudStatusBinding binding = CloudStatusBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    // In-effect packages go first; a placeholder entry stands in when nothing usable is left
    public final List filterPackages(ArrayList datas) {
        // Each element must be a ChargePackageBean with a non-null status, since the cast and
        // intValue run on every one. In-effect items are inserted at index 0 and unused ones
        // appended, so in-effect items end up in reverse input order and any other status is
        // dropped: [UNUSED a, IN_EFFECT b, IN_EFFECT c] gives [c, b, a]. An empty input yields one
        // PAUSE placeholder; a non-empty input with nothing kept yields one EXPIRED placeholder.
        Intrinsics.checkNotNullParameter(datas, "datas");
        List list = new ArrayList();
        if (datas.isEmpty()) {
            ChargePackageBean chargePackageBean = new ChargePackageBean();
            chargePackageBean.setStatus(ChargeStatusEnum.PAUSE.intValue());
            list.add(chargePackageBean);
        } else {
            Iterator it = datas.iterator();
            Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
            while (it.hasNext()) {
                Object next = it.next();
                Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                ChargePackageBean chargePackageBean2 = (ChargePackageBean) next;
                if (chargePackageBean2.getStatus().intValue() == ChargeStatusEnum.IN_EFFECT.intValue()) {
                    list.add(0, chargePackageBean2);
                } else if (chargePackageBean2.getStatus().intValue() == ChargeStatusEnum.UNUSED.intValue()) {
                    list.add(chargePackageBean2);
                }
            }
            if (list.isEmpty()) {
                ChargePackageBean chargePackageBean3 = new ChargePackageBean();
                chargePackageBean3.setStatus(ChargeStatusEnum.EXPIRED.intValue());
                list.add(chargePackageBean3);
            }
        }
        return list;
    }

    @Override
    protected void onStart() {
        super.onStart();
        LoadingDialogHelper messageBanner = getMessageBanner();
        if (messageBanner != null) {
            messageBanner.dismissLoading();
        }
        // The list passed below is a new empty one, so filterPackages takes its empty branch and
        // the list ends up holding one PAUSE placeholder.
        this.packageList.clear();
        List list = this.packageList;
        if (list != null) {
            list.addAll(filterPackages(new ArrayList<>()));
        }
        RecyclerView.Adapter recyclerAdapter = this.adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initViews() {
        setTitle(getString(StringResources.setting_cloud));
        initRecyclerView();
    }

    @Override
    public void initData2() {
    }

}
