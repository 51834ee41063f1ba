/*
 * Displays cloud charge packages for the current device and starts payment for the selected
 * package. Each onStart requests charge data, and onResult refills payList and flowList; flowList
 * is the list the adapter displays. Tapping the pay button opens ChargeDialog, and its callback
 * reaches createOrder, which stores payType and sends the order request. Both requests reply
 * through the same onResult, so the tag picks the branch and the stored payType picks how the
 * order reply is parsed. A finished Alipay dialog, or an EventBus message of type 8, ends in
 * showPaymentDialog.
 */
package com.lanviza.ishome.activity.service;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.ChargeFlowBean;
import com.lanviza.ishome.bean.ChargeItemBean;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.bean.WxPayBean;
import com.lanviza.ishome.bean.ZfbBean;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.JsonUtils;
import com.lanviza.ishome.util.WxPayHelper;
import com.lanviza.ishome.view.LoadingDialogHelper;

import app.res.LayoutRes;
import app.res.StringResources;
import app.res.StyleRes;
import app.res.ViewIds;

import app.adapter.ChargeFlowAdapter;

import app.binding.ChargePayActivityBinding;

import app.network.CloudApi;
import app.network.ResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dialog.ChargeDialog;

import event.EventMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import pay.PayDialog;

import app.network.CmdMessage2;
public final class ChargePayActivity extends BaseActivity<ChargePayActivityBinding> implements ResponseCallback {
    /**
     * Pay options from the latest successful charge-data reply, handed unchanged to ChargeDialog;
     * onResult clears and refills it each time.
     */
    private List payList = new ArrayList();
    /**
     * The same instance is given to ChargeFlowAdapter in initViews, so onResult clears and refills
     * it in place rather than assigning a new list; otherwise notifyDataSetChanged would not show
     * the new packages.
     */
    private List flowList = new ArrayList();
    private ChargeFlowAdapter adapter;
    /**
     * Most recent tip popup; toggleTipPopup reads it to choose between showing and dismissing, and
     * onDestroy dismisses it.
     */
    private PopupWindow popupWindow;
    // 1 = Alipay, anything else = WeChat Pay
    private int payType = 1;

    /**
     * Passes the current device to the order list under the "DEVICE_INNFO" extra key.
     */
    private static final void openOrderList(ChargePayActivity activity, View view) {
        activity.startActivity(new Intent(activity, OrderListActivity.class).putExtra("DEVICE_INNFO", activity.getDevice2()));
    }

    /**
     * With no popup yet, or one that is not showing, a new popup is built; otherwise the open one
     * is dismissed. Because the popup is focusable and outside-touchable, a tap elsewhere also
     * closes it.
     */
    private static final void toggleTipPopup(ChargePayActivity activity, View view) {
        if ((activity.popupWindow == null || !activity.popupWindow.isShowing())) {
            String stringResource = activity.getString(StringResources.tip_charge);
            activity.showTipPopup(stringResource);
        } else {
            PopupWindow popupWindow = activity.popupWindow;
            popupWindow.dismiss();
        }
    }

    private static final void openChargeTip(ChargePayActivity activity, View view) {
        activity.startActivity(new Intent(activity, ChargeTipActivity.class));
    }

    /**
     * Returns early while flowList is empty, for example before the charge-data reply arrives, so
     * the dialog never opens without packages. The selected flow stays null when there is no
     * adapter.
     */
    private static final void showPayDialog(ChargePayActivity activity, View view) {
        ChargeFlowBean chargeFlowBean = null;
        if (activity.flowList.isEmpty()) {
            return;
        }
        if (activity.adapter != null) {
            ChargeFlowAdapter chargeFlowAdapter = activity.adapter;

            // Relies on the adapter's selected position being a valid index into flowList.
            chargeFlowBean = (ChargeFlowBean) activity.flowList.get(chargeFlowAdapter.getSelectedPosition());
        }
        // The dialog reports the chosen pay type and flow, and createOrder turns them into an
        // order request.
        ChargeDialog.PayListener payListener = (type, flowBean) -> createOrder(activity, type, flowBean);
        List payList = activity.payList;
        Device device = activity.getDevice2();
        new ChargeDialog(activity, chargeFlowBean, payListener, payList, device != null ? device.getServiceEndTime() : null).showFullWidth(activity);
    }

    /**
     * Shows loading and sends the order request; pay type 1 is sent as "alipay" and any other
     * value as "weixin". The fid comes from flowList at the adapter's selected position, or index
     * 0 when there is no adapter.
     */
    private static final void createOrder(ChargePayActivity activity, int payType, ChargeFlowBean iChargeFlowBean) {
        LoadingDialogHelper loading1 = activity.getMessageBanner();
        if (loading1 != null) {
            loading1.showLoadingText("");
        }
        // Must be stored before the request goes out, because onResult reads it to choose the bean
        // type for the CLOUD_CREATE_ORDER reply.
        activity.payType = payType;
        new CloudApi(activity).createCloudOrder("APP_KEY_PLACEHOLDER", "APP_SECRET_PLACEHOLDER", activity.getDevice2() != null ? activity.getDevice2().getDeviceId() : null, String.valueOf(ZJUtil.getCurLanguage()), payType == 1 ? "alipay" : "weixin", ((ChargeFlowBean) activity.flowList.get(activity.adapter != null ? activity.adapter.getSelectedPosition() : 0)).getFid(), "APP", DeviceManager.getInstance().getUserId(), "", activity.getDevice2() != null ? activity.getDevice2().getSimCardInfo() : null);
    }

    /**
     * Builds a new PopupWindow on every call and replaces the field, so toggleTipPopup only ever
     * tracks the latest one.
     */
    private final void showTipPopup(String message) {
        this.popupWindow = new PopupWindow(this);
        PopupWindow popupWindow2 = this.popupWindow;

        popupWindow2.setAnimationStyle(StyleRes.tabPopAnim);
        View inflate = LayoutInflater.from(this).inflate(LayoutRes.popu_tip, null);
        TextView findViewById = (TextView) inflate.findViewById(ViewIds.tv_msg);
        if (findViewById != null) {
            findViewById.setText(message);
        }
        PopupWindow popupWindow3 = this.popupWindow;
        if (popupWindow3 != null) {
            popupWindow3.setContentView(inflate);
        }
        PopupWindow popupWindow4 = this.popupWindow;
        if (popupWindow4 != null) {
            popupWindow4.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        PopupWindow popupWindow5 = this.popupWindow;
        if (popupWindow5 != null) {
            popupWindow5.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        PopupWindow popupWindow6 = this.popupWindow;
        if (popupWindow6 != null) {
            popupWindow6.setBackgroundDrawable(null);
        }
        PopupWindow popupWindow7 = this.popupWindow;
        if (popupWindow7 != null) {
            popupWindow7.setOutsideTouchable(true);
        }
        PopupWindow popupWindow8 = this.popupWindow;
        if (popupWindow8 != null) {
            popupWindow8.setFocusable(true);
        }
        PopupWindow popupWindow9 = this.popupWindow;
        if (popupWindow9 != null) {
            popupWindow9.setTouchable(true);
        }
        PopupWindow popupWindow10 = this.popupWindow;
        if (popupWindow10 != null) {
            popupWindow10.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public final void onDismiss() {
                    ChargePayActivity.onTipPopupDismissed();
                }
            });
        }
        PopupWindow popupWindow11 = this.popupWindow;
        if (popupWindow11 != null) {
            // Anchored below tvCharge and shifted 350 pixels to the left of the anchor's left
            // edge.
            popupWindow11.showAsDropDown(getBinding().tvCharge, -350, 0);
        }
    }

    // Nothing to do when the tip popup closes.
    private static final void onTipPopupDismissed() {
    }

    /**
     * Called for a failed request of either kind; it only clears the loading indicator, so the
     * lists keep their previous contents.
     */
    @Override
    public void onError() {
        LoadingDialogHelper messageBanner = getMessageBanner();
        if (messageBanner != null) {
            messageBanner.dismissLoading();
        }
    }

    /**
     * Replies to getChargeData and createCloudOrder both arrive here. Loading is dismissed first
     * whatever the tag, and unknown or null tags are otherwise ignored.
     */
    @Override
    public void onResult(String tag, CmdMessage2 cmdMessage) {
        LoadingDialogHelper messageBanner = getMessageBanner();
        if (messageBanner != null) {
            messageBanner.dismissLoading();
        }
        if (tag != null && tag.equals("ORDER_CHARGE_DATA")) {
            // Parses the text form of cmdMessage as JSON.
            ChargeItemBean chargeItemBean = (ChargeItemBean) JsonUtils.fromJson(String.valueOf(cmdMessage), ChargeItemBean.class);

            // Only an integer code of 1000 is accepted; any other code, or a parse failure, leaves
            // both lists unchanged.
            if (chargeItemBean != null && chargeItemBean.getCode() == 1000) {
                // An exception while copying, such as a missing data section, is only logged.
                try {
                    this.payList.clear();
                    List list = this.payList;
                    list.addAll((Collection) chargeItemBean.getData().getPay());
                    this.flowList.clear();
                    List list2 = this.flowList;
                    list2.addAll((Collection) chargeItemBean.getData().getDayflows());
                    ChargeFlowAdapter chargeFlowAdapter = this.adapter;
                    if (chargeFlowAdapter != null) {
                        chargeFlowAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (tag != null && tag.equals("CLOUD_CREATE_ORDER")) {
            // Uses the pay type stored by the last createOrder; this bean's code is compared as
            // the string "1000".
            if (this.payType == 1) {
                ZfbBean zfbBean = (ZfbBean) JsonUtils.fromJson(String.valueOf(cmdMessage), ZfbBean.class);

                if (zfbBean != null && "1000".equals(zfbBean.getCode())) {
                    // When PayDialog reports payment, the payment dialog is shown for the device
                    // with argument 2, the same call the type-8 event makes.
                    new PayDialog(this, new PayDialog.PayDialogCallback() {
                        @Override
                        public void onPaid() {
                            ChargePayActivity chargePayActivity = ChargePayActivity.this;
                            chargePayActivity.showPaymentDialog(ChargePayActivity.deviceOf(chargePayActivity), 2);
                        }
                    }).show(zfbBean.getData().getPackageValue());
                }
            } else {
                WxPayBean wxPayBean = (WxPayBean) JsonUtils.fromJson(String.valueOf(cmdMessage), WxPayBean.class);

                if (wxPayBean != null && "1000".equals(wxPayBean.getCode())) {
                    // No dialog is opened here; the EventBus handler is the other route into
                    // showPaymentDialog.
                    new WxPayHelper(this).pay(wxPayBean);
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the popup window is not left attached to a finished
        // activity.
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Only messages of type 8 act, and they show the same payment
     * dialog as the Alipay onPaid path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(EventMessage eventMessage) {
        if (eventMessage.getType() == 8) {
            showPaymentDialog(getDevice2(), 2);
        }
    }

    /**
     * Runs each time the activity becomes visible, for example when returning from the order list,
     * so the packages are fetched again and onResult replaces both lists.
     */
    @Override
    protected void onStart() {
        super.onStart();
        CloudApi cloudApi = new CloudApi(this);
        Device device = getDevice2();

        cloudApi.getChargeData("2", device != null ? device.getSimCardInfo() : null);
    }

    @Override
    public ChargePayActivityBinding createBinding(LayoutInflater inflater) {
        return ChargePayActivityBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        setRightTextAndListener(getString(StringResources.cloud_charge_order), new View.OnClickListener() {

            public final void onClick(View view) {
                ChargePayActivity.openOrderList(ChargePayActivity.this, view);
            }

        });
        setTitle2(getString(StringResources.cloud_choose_charge));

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
        // Package selection is not pushed into this activity; showPayDialog and createOrder read
        // the adapter's selected position when needed.
        this.adapter = new ChargeFlowAdapter(this, this.flowList, new FlowSelectListener());
        RecyclerView recyclerView = getBinding().rvContent;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        RecyclerView recyclerView2 = getBinding().rvContent;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(this.adapter);
        }
        LoadingDialogHelper loading = getMessageBanner();
        if (loading != null) {
            loading.showLoadingText("");
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Wires the three clickable views; each listener forwards to a static helper above.
     */
    @Override
    public void initData2() {
        getBinding().tvCharge.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                ChargePayActivity.toggleTipPopup(ChargePayActivity.this, view);
            }

        });
        getBinding().tvChargeTip.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                ChargePayActivity.openChargeTip(ChargePayActivity.this, view);
            }

        });
        getBinding().tvGotoPay.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                ChargePayActivity.showPayDialog(ChargePayActivity.this, view);
            }

        });
    }

    /**
     * Static accessor for the device, used by the anonymous PayDialog callback in onResult.
     */
    public static final Device deviceOf(ChargePayActivity chargePayActivity) {
        return chargePayActivity.getDevice2();
    }
}
