/*
 * Fragment on BaseFragment that inflates fragment_service and, when tv_cloud or tv_charge is
 * tapped, opens ServiceDetailActivity with the SERVICE_INFO extra set to 1 or 2 respectively;
 * initViews and initData do nothing.
 */
package com.lanviza.ishome.fragment;

import android.content.Intent;

import butterknife.OnClick;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.service.ServiceDetailActivity;


public class ServiceFragment extends BaseFragment {
    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_cloud})
    public void gotoCloud() {
        // context comes from BaseFragment; the two handlers differ only in the SERVICE_INFO value
        // they send.
        startActivity(new Intent(context, ServiceDetailActivity.class).putExtra("SERVICE_INFO", 1));
    }

    @OnClick({R.id.tv_charge})
    public void gotoCharge() {
        startActivity(new Intent(context, ServiceDetailActivity.class).putExtra("SERVICE_INFO", 2));
    }
}
