/*
 * Shows the cloud-storage plans for one device and places a paid order for the chosen plan.
 * initViews sends one plan request through CloudApi, and onResult sorts the reply into two maps,
 * picks which tab to show and fills the classify grid and plan list through showItems. Taps on a
 * classify, a plan, a tab or a pay method update selectedItem and the selected state of the bound
 * views. onPayClick and onResult later read that state to choose the payment path. A paid order
 * ends in openSaasDevice, either from the Alipay dialog callback or from an EventBus message, so
 * the bus registration made in initViews has to last until onDestroy.
 */
package com.lanviza.ishome.activity.service;

import kotlin.collections.CollectionsKt;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.activity.me.ContactUsActivity;
import com.lanviza.ishome.bean.ClassifyBean;
import com.lanviza.ishome.bean.CloudChargeBean;
import com.lanviza.ishome.bean.CommodityItem3Beann;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.bean.SubClassify;
import com.lanviza.ishome.bean.WxPayBean;
import com.lanviza.ishome.bean.ZfbBean;
import com.lanviza.ishome.util.ActivityStack;
import com.lanviza.ishome.util.AppUtils;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.JsonUtils;
import com.lanviza.ishome.util.ToastUtils;
import com.lanviza.ishome.util.WxPayHelper;
import com.lanviza.ishome.view.LoadingDialogHelper;

import app.res.DrawableResources;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.StyleRes;
import app.res.ViewIds;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.adapter.ClassifyAdapter;
import app.adapter.ClassifyCallback;
import app.adapter.CommodityAdapter;
import app.adapter.OnCommodityClickListener;

import app.binding.CloudChargeBinding;

import app.network.CloudApi;
import app.network.ResponseCallback;

import event.EventMessage;

import app.network.CmdMessage2;
import pay.PayDialog;

/**
 * As the ResponseCallback for its own CloudApi requests, the activity receives both the plan reply
 * and the order reply in onResult, told apart by the type string.
 */
public final class CloudChargeActivity extends BaseActivity<CloudChargeBinding> implements ResponseCallback {
    private ClassifyAdapter classifyAdapter;
    private CommodityAdapter commodityAdapter;
    private CloudChargeBean cloudChargeBean;
    /**
     * Plans from one named classify in the reply, grouped under the key "30" by onResult.
     * showItems, the classify callback and onEventTabClick read it.
     */
    private Map eventCloudItems = new LinkedHashMap();
    /**
     * Plans from the other named classify, filled the same way. It drives the all-day tab and is
     * the map shown first when both maps hold plans.
     */
    private final Map fullDayCloudItems = new LinkedHashMap();
    /**
     * Plan last passed to selectCommodity. Its poid goes into the order request and its uniqueid
     * into openSaasDevice, and both reads allow it to be null.
     */
    private CommodityItem3Beann selectedItem;
    /**
     * Help popup, rebuilt on each showHelpPopup call. onHelpClick checks isShowing on it to
     * toggle, and onDestroy dismisses it.
     */
    private PopupWindow popupWindow;

    public static final CloudChargeBinding bindingOf(CloudChargeActivity cloudChargeActivity) {
        return cloudChargeActivity.getBinding();
    }

    public final Map getEventCloudItems() {
        return eventCloudItems;
    }

    public final Map getFullDayCloudItems() {
        return fullDayCloudItems;
    }

    public static final Device getDevice(CloudChargeActivity cloudChargeActivity) {
        return cloudChargeActivity.getDevice2();
    }

    public final CommodityItem3Beann getSelectedItem() {
        return selectedItem;
    }

    public final CommodityAdapter getCommodityAdapter() {
        return commodityAdapter;
    }

    public final List getCommodityList() {
        return commodityList;
    }

    /**
     * These list objects are the ones handed to the two adapters. They are only cleared and
     * refilled in place, never reassigned, and each refill is followed by a notify on the adapter.
     */
    private List classifyNames = new ArrayList();
    private List itemList = new ArrayList();
    private List commodityList = new ArrayList();
    @Override
    public CloudChargeBinding createBinding(LayoutInflater layoutInflater) {
        return CloudChargeBinding.inflate(layoutInflater);
    }

    @Override
    public void initViews() {
        setTitle2(getString(StringResources.cloud_choose_charge));
        String string = getString(StringResources.cloud_charge_order);
        // The right-hand title text opens the order list for the current device.
        setRightTextAndListener(string, (view) -> openOrderList(CloudChargeActivity.this, view));
        // The loading text stays up until onResult or onError dismisses it.
        LoadingDialogHelper loadingDialogHelper = getMessageBanner();
        if (loadingDialogHelper != null) {
            String string2 = getString(StringResources.loading);
            loadingDialogHelper.showLoadingText(string2);
        }

        CloudApi messageCenter = new CloudApi(CloudChargeActivity.this);
        String language = String.valueOf(ZJUtil.getCurLanguage());
        Device device2 = getDevice2();
        String deviceId = device2 != null ? device2.getDeviceId() : null;
        String userId = DeviceManager.getInstance().getUserId();
        String versionName = AppUtils.getAppVersionName(CloudChargeActivity.this);

        DeviceManager sdkHelper = DeviceManager.getInstance();
        Device device = getDevice2();
        // onResult handles the reply under the type "GET_CLOUD_CHARGE". Both device-id arguments
        // become null when no device is attached.
        messageCenter.getCloudCharge("CN", language, deviceId, userId, "YOUR_SECRET_KEY", versionName, sdkHelper.getDeviceVersion(device != null ? device.getDeviceId() : null), "YOUR_APP_ID");

        RecyclerView recyclerView = getBinding().typeList;
        if (recyclerView != null) {
            // Classify names are laid out three per row.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        }

        // On a classify tap the plan list is refilled from the map of the active tab: a selected
        // eventLeftText picks eventCloudItems, otherwise fullDayCloudItems is used. The first plan
        // becomes the selection and position 0 is marked in the adapter, so the shown price
        // matches the first row.
        this.classifyAdapter = new ClassifyAdapter(this, classifyNames, (ClassifyCallback) (new ClassifyCallback() {
            @Override
            public void onClassifySelected(String name) {
                commodityList.clear();
                View viewById = getBinding().eventLeftText;
                if (viewById != null && viewById.isSelected()) {
                    List list = commodityList;
                    Object items = eventCloudItems.get(name);
                    list.addAll((Collection) items);
                } else {
                    List list = commodityList;
                    Object items = fullDayCloudItems.get(name);
                    list.addAll((Collection) items);
                }

                // An empty list leaves selectedItem and the shown price on the previous plan.
                if (commodityList != null && commodityList.size() != 0) {
                    selectCommodity((CommodityItem3Beann) commodityList.get(0));
                }
                if (commodityAdapter != null) {
                    commodityAdapter.setSelectedPosition(0);
                }

                if (commodityAdapter != null) {
                    commodityAdapter.notifyDataSetChanged();
                }

            }
        }));
        RecyclerView classifyRecycler = getBinding().typeList;
        if (classifyRecycler != null) {
            classifyRecycler.setAdapter(this.classifyAdapter);
        }

        this.commodityAdapter = new CommodityAdapter(this, commodityList, new OnCommodityClickListener() {
            @Override
            public void onCommodityClick(CommodityItem3Beann data) {
                // A tapped plan becomes selectedItem and its price and pay methods are shown.
                selectCommodity(data);
            }
        });
        RecyclerView commodityRecycler = getBinding().cloudList;
        if (commodityRecycler != null) {
            commodityRecycler.setLayoutManager(new LinearLayoutManager(this));
        }
        RecyclerView commodityRecycler2 = getBinding().cloudList;
        if (commodityRecycler2 != null) {
            commodityRecycler2.setAdapter(this.commodityAdapter);
        }
        View tvTipContent = getBinding().tipContent;
        if (tvTipContent != null) {
            // The tip starts with the all-day background, matching allDay being selected in
            // initData2.
            tvTipContent.setBackgroundDrawable(this.getResources().getDrawable(DrawableResources.bg_top_right));
        }
        // Registered here and unregistered in onDestroy; onEventMainThread receives messages only
        // between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData2() {
        TextView allDay = getBinding().allDay;
        if (allDay != null) {
            // The all-day tab starts selected, so the classify callback reads fullDayCloudItems
            // until the event tab is selected.
            allDay.setSelected(true);
        }
        getBinding().feedback.setOnClickListener((view) -> onContactUsClick(CloudChargeActivity.this, view));
        getBinding().eventLeftText.setOnClickListener((view) -> onEventTabClick(CloudChargeActivity.this, view));
        getBinding().allDay.setOnClickListener((view) -> onAllDayClick(CloudChargeActivity.this, view));
        getBinding().pay.setOnClickListener((view) -> onPayClick(CloudChargeActivity.this, view));
        getBinding().payPrivacy.setOnClickListener((view) -> onPayPrivacyClick(CloudChargeActivity.this, view));
        getBinding().wxLayout.setOnClickListener((view) -> onWeChatClick(CloudChargeActivity.this, view));
        getBinding().aliLayout.setOnClickListener((view) -> onAlipayClick(CloudChargeActivity.this, view));
        getBinding().help.setOnClickListener((view) -> onHelpClick(CloudChargeActivity.this, view));
    }


    /**
     * Replaces the grid and list with the contents of map. The keys become classify names, the
     * first key's plans fill the list, and its first plan becomes selected. An empty map changes
     * nothing, so the previous items stay on screen. Example: for {"30" → [A7, A30, A3]} the grid
     * shows one entry "30", the list shows three plans, and A7's price is displayed.
     */
    public final void showItems(Map map) {
        Collection items;
        if (!map.isEmpty()) {
            classifyNames.clear();
            commodityList.clear();
            items = map.keySet();
            classifyNames.addAll(items);

            if (classifyAdapter != null) {
                classifyAdapter.setSelectedPosition(0);
            }
            if (classifyAdapter != null) {
                classifyAdapter.notifyDataSetChanged();
            }

            if (commodityAdapter != null) {
                commodityAdapter.setSelectedPosition(0);
            }

            List list = commodityList;
            // The first key is looked up twice, once to fill the list and once for its first plan.
            // For the LinkedHashMap fields it is the first key inserted.
            items = (Collection) map.get(CollectionsKt.first(map.keySet()));
            list.addAll(items);

            if (commodityAdapter != null) {
                commodityAdapter.notifyDataSetChanged();
            }

            CommodityItem3Beann firstItem = (CommodityItem3Beann)((List)map.get(CollectionsKt.first(map.keySet()))).get(0);
            selectCommodity(firstItem);
        }

    }

    /**
     * Passing true selects the event tab and shows eventLeftIcon; passing false selects the
     * all-day tab and shows eventRightIcon. The two tab texts end with opposite selected states.
     */
    public final void setTabSelected(boolean allSelected) {
        TextView eventTabText = getBinding().eventLeftText;
        if (eventTabText != null) {
            eventTabText.setSelected(allSelected);
        }

        ImageView eventTabSelectedIcon = getBinding().eventLeftIcon;
        if (eventTabSelectedIcon != null) {
            eventTabSelectedIcon.setVisibility(allSelected ? View.VISIBLE : View.GONE);
        }

        ImageView eventTabUnselectedIcon = getBinding().eventRightIcon;
        if (eventTabUnselectedIcon != null) {
            eventTabUnselectedIcon.setVisibility(allSelected ? View.GONE : View.VISIBLE);
        }

        TextView allTabText = getBinding().allDay;
        if (allTabText != null) {
            allTabText.setSelected(!allSelected);
        }

    }

    @Override
    public void onResult(String type, CmdMessage2 result) {
        // Both reply types dismiss the loading text first.
        LoadingDialogHelper loadingDialogHelper = getMessageBanner();
        if (loadingDialogHelper != null) {
            loadingDialogHelper.dismissLoading();
        }

        if ("GET_CLOUD_CHARGE".equals(type)) {
            Log.e("info", "=========o " + result);
            // The message is turned into text with String.valueOf and parsed as JSON. A reply with
            // no classify list leaves both maps as they were.
            cloudChargeBean = (CloudChargeBean) JsonUtils.fromJson(String.valueOf(result), CloudChargeBean.class);

            if (cloudChargeBean != null && cloudChargeBean.getData() != null && cloudChargeBean.getData().getClassify() != null
                    && !cloudChargeBean.getData().getClassify().isEmpty()) {
                for (ClassifyBean classifyBean : cloudChargeBean.getData().getClassify()) {
                    List items;
                    // Classifies are matched by exact name. One literal fills eventCloudItems, the
                    // other fills fullDayCloudItems, and any other classify is skipped.
                    if (classifyBean.getName().equals("事件云存")) {
                        // every plan length is gathered under the single "30" key
                        for (SubClassify subClassify : classifyBean.getSubclassify()) {
                            // The order of the combined list depends on the order of
                            // sub-classifies in the reply, because two names insert at index 0 and
                            // one appends. Example: sub-classifies arriving as 30天, 7天, 3天 with
                            // plans A30, A7, A3 give [A30], then [A7, A30], then [A7, A30, A3]. A
                            // sub-classify with another name adds nothing.
                            if (subClassify.getName().equals("30天")) {
                                if (!eventCloudItems.containsKey("30")) {
                                    eventCloudItems.put("30", new ArrayList());
                                }

                                items = (List) eventCloudItems.get("30");
                                items.addAll(0, (Collection) CollectionsKt.toList((Iterable) subClassify.getCommodityItem()));
                            }

                            if (subClassify.getName().equals("7天")) {
                                if (!eventCloudItems.containsKey("30")) {
                                    eventCloudItems.put("30", new ArrayList());
                                }

                                items = (List) eventCloudItems.get("30");
                                items.addAll(0, (Collection) CollectionsKt.toList((Iterable) subClassify.getCommodityItem()));
                            }

                            if (subClassify.getName().equals("3天")) {
                                if (!eventCloudItems.containsKey("30")) {
                                    eventCloudItems.put("30", new ArrayList());
                                }

                                items = (List) eventCloudItems.get("30");
                                items.addAll((Collection) CollectionsKt.toList((Iterable) subClassify.getCommodityItem()));
                            }
                        }
                    } else if (classifyBean.getName().equals("全天云存")) {
                        // The second classify uses the same grouping, so each map holds at most
                        // the single key "30".
                        for (SubClassify subClassify : classifyBean.getSubclassify()) {
                            if (subClassify.getName().equals("30天")) {
                                if (!fullDayCloudItems.containsKey("30")) {
                                    fullDayCloudItems.put("30", new ArrayList());
                                }

                                items = (List) fullDayCloudItems.get("30");
                                items.addAll(0, (Collection) CollectionsKt.toList((Iterable) subClassify.getCommodityItem()));
                            }

                            if (subClassify.getName().equals("7天")) {
                                if (!fullDayCloudItems.containsKey("30")) {
                                    fullDayCloudItems.put("30", new ArrayList());
                                }

                                items = (List) fullDayCloudItems.get("30");
                                items.addAll(0, (Collection) CollectionsKt.toList((Iterable) subClassify.getCommodityItem()));
                            }

                            if (subClassify.getName().equals("3天")) {
                                if (!fullDayCloudItems.containsKey("30")) {
                                    fullDayCloudItems.put("30", new ArrayList());
                                }

                                items = (List) fullDayCloudItems.get("30");
                                items.addAll((Collection) CollectionsKt.toList((Iterable) subClassify.getCommodityItem()));
                            }
                        }
                    }
                }
            }

            // Chooses the visible tab. With no all-day plans, that tab and both icons are hidden
            // and the event tab is forced selected. With no event plans, the event tab is hidden.
            // With both, the all-day plans are shown, matching the tab selected in initData2. If
            // both maps are empty, the first branch runs and showItems changes nothing.
            if (fullDayCloudItems.isEmpty()) {
                TextView allDayTab = getBinding().allDay;
                if (allDayTab != null) {
                    allDayTab.setVisibility(View.GONE);
                }

                ImageView unselectedIcon = getBinding().eventRightIcon;
                if (unselectedIcon != null) {
                    unselectedIcon.setVisibility(View.GONE);
                }

                ImageView selectedIcon = getBinding().eventLeftIcon;
                if (selectedIcon != null) {
                    selectedIcon.setVisibility(View.GONE);
                }

                TextView eventTab = getBinding().eventLeftText;
                if (eventTab != null) {
                    eventTab.setBackgroundResource(DrawableResources.bg_white_top_8);
                    // Selecting the event tab here makes the classify callback read
                    // eventCloudItems.
                    eventTab.setSelected(true);
                }

                showItems(eventCloudItems);
            } else if (eventCloudItems.isEmpty()) {
                TextView eventTab = getBinding().eventLeftText;
                if (eventTab != null) {
                    eventTab.setVisibility(View.GONE);
                }

                ImageView unselectedIcon = getBinding().eventRightIcon;
                if (unselectedIcon != null) {
                    unselectedIcon.setVisibility(View.GONE);
                }

                ImageView selectedIcon = getBinding().eventLeftIcon;
                if (selectedIcon != null) {
                    selectedIcon.setVisibility(View.GONE);
                }

                TextView allDayTab = getBinding().allDay;
                if (allDayTab != null) {
                    allDayTab.setBackgroundResource(DrawableResources.bg_white_top_8);
                }

                showItems(fullDayCloudItems);
            } else {
                showItems(fullDayCloudItems);
            }
        } else if ("CLOUD_CREATE_ORDER".equals(type)) {
            Log.e("info", "=========o " + result);
            // The pay method comes from aliCheck and wxCheck as they stand when the reply arrives.
            // With neither selected, the reply is ignored.
            View alipaySelected = getBinding().aliCheck;
            if (alipaySelected != null && alipaySelected.isSelected()) {
                ZfbBean zfbBean = (ZfbBean)JsonUtils.fromJson(String.valueOf(result), ZfbBean.class);
                if (zfbBean != null) {
                    // Only a code equal to "1000" continues to payment. Any other code, or a
                    // failed parse, ends without a message to the user.
                    if ("1000".equals(zfbBean.getCode())) {
                        String packageValue = zfbBean.getData().getPackageValue();
                        payByAlipay(packageValue);
                    }
                }
            } else {
                View wechatSelected = getBinding().wxCheck;
                if (wechatSelected != null && wechatSelected.isSelected()) {
                    WxPayBean wxPayBean = (WxPayBean)JsonUtils.fromJson(String.valueOf(result), WxPayBean.class);
                    if (wxPayBean != null) {
                        if ("1000".equals(wxPayBean.getCode())) {
                            payByWechat(wxPayBean);
                        }
                    }
                }
            }
        }

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(EventMessage event) {
        // A message of type 8 makes the same openSaasDevice call as the Alipay dialog's onPay,
        // passing the selected plan's uniqueid or null.
        if (event.getType() == 8) {
            Device device = getDevice2();
            CommodityItem3Beann item = selectedItem;
            openSaasDevice(device, 1, item != null ? item.getUniqueid() : null);
        }

    }

    /**
     * Errors dismiss the loading text shown before a request.
     */
    @Override
    public void onError() {
        // Both replies share this handler, so a failure only clears the loading text and leaves
        // lists and selection unchanged.
        LoadingDialogHelper loadingDialogHelper = getMessageBanner();
        if (loadingDialogHelper != null) {
            loadingDialogHelper.dismissLoading();
        }
    }

    private void payByWechat(WxPayBean wxPayBean) {
        // A new helper is built for each WeChat payment.
        WxPayHelper wxPayHelper = new WxPayHelper(this);
        wxPayHelper.pay(wxPayBean);

    }

    /**
     * Shows PayDialog with the order string; an empty or null string shows nothing. Exceptions
     * while building or showing the dialog are printed and not passed on, so the user sees no
     * message.
     */
    private void payByAlipay(String orderInfo) {
        try {
            if (!TextUtils.isEmpty(orderInfo)) {
                PayDialog payDialog = new PayDialog(this, (PayDialog.PayDialogCallback) (new PayDialog.PayDialogCallback() {
                    @Override
                    public void onPay() {
                        Device device = getDevice2();
                        CommodityItem3Beann item = selectedItem;
                        // Once the dialog reports payment, the device is opened with the chosen
                        // plan's uniqueid.
                        openSaasDevice(device, 1, item != null ? item.getUniqueid() : null);
                    }
                }));
                payDialog.show(orderInfo);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // The popup is closed before the activity's own teardown, and the bus registration from
        // initViews is removed after it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
        EventBus eventHub = EventBus.getDefault();
        eventHub.unregister(this);
    }

    // 事件点击处理
    private static final void openOrderList(CloudChargeActivity cloudChargeActivity, View it) {
        // Passes the current device, possibly null, under the extra key "DEVICE_INNFO"; the
        // receiving activity has to read that exact spelling.
        cloudChargeActivity.startActivity(new Intent(cloudChargeActivity, OrderListActivity.class).putExtra("DEVICE_INNFO", cloudChargeActivity.getDevice2()));
    }

    private static final void onContactUsClick(CloudChargeActivity cloudChargeActivity, View it) {
        cloudChargeActivity.startActivity(new Intent(cloudChargeActivity, ContactUsActivity.class));
    }

    /**
     * Switches the tip background, selects the event tab and rebuilds both lists from
     * eventCloudItems, which resets the selected plan to that map's first entry.
     */
    private static final void onEventTabClick(CloudChargeActivity cloudChargeActivity, View view) {
        View tvTipContent = cloudChargeActivity.getBinding().tipContent;
        if (tvTipContent != null) {
            tvTipContent.setBackgroundDrawable(cloudChargeActivity.getResources().getDrawable(DrawableResources.bg_top_left));
        }
        cloudChargeActivity.setTabSelected(true);
        cloudChargeActivity.showItems(cloudChargeActivity.eventCloudItems);
    }

    /**
     * The mirror of onEventTabClick for the all-day tab and fullDayCloudItems.
     */
    private static final void onAllDayClick(CloudChargeActivity cloudChargeActivity, View it) {
        View tvTipContent = cloudChargeActivity.getBinding().tipContent;
        if (tvTipContent != null) {
            tvTipContent.setBackgroundDrawable(cloudChargeActivity.getResources().getDrawable(DrawableResources.bg_top_right));
        }
        cloudChargeActivity.setTabSelected(false);
        cloudChargeActivity.showItems(cloudChargeActivity.fullDayCloudItems);
    }

    /**
     * Sends an order only when a pay method has been chosen and, for WeChat, AppUtils.isAllowed
     * passes. Otherwise it shows a toast and sends nothing.
     */
    private static final void onPayClick(CloudChargeActivity cloudChargeActivity, View view) {
        ImageView wechatSelected = cloudChargeActivity.getBinding().wxCheck;
        if (wechatSelected != null && wechatSelected.isSelected() && !AppUtils.isAllowed(cloudChargeActivity)) {
            ToastUtils.showDefaultToast(cloudChargeActivity, cloudChargeActivity.getString(StringResources.install_wechat));
        } else {
            TextView payButton = cloudChargeActivity.getBinding().pay;
            // pay becomes selected only after a WeChat or Alipay tap, so this branch requires a
            // chosen method.
            if (payButton != null && payButton.isSelected()) {
                LoadingDialogHelper loadingDialogHelper = cloudChargeActivity.getMessageBanner();
                if (loadingDialogHelper != null) {
                    loadingDialogHelper.showLoadingText(cloudChargeActivity.getString(StringResources.loading));
                }

                CloudApi messageCenter = new CloudApi(cloudChargeActivity);
                Device device = cloudChargeActivity.getDevice2();
                String deviceId = device != null ?  device.getDeviceId() : null;
                String language = String.valueOf(ZJUtil.getCurLanguage());
                View alipaySelected = cloudChargeActivity.getBinding().aliCheck;
                // aliCheck alone decides the type; in every other case, including wxCheck
                // selected, the type is "weixin".
                String payType = alipaySelected != null && alipaySelected.isSelected() ? "alipay" : "weixin";
                CommodityItem3Beann item = cloudChargeActivity.selectedItem;
                // onResult handles the reply as "CLOUD_CREATE_ORDER". A null selectedItem sends a
                // null poid.
                messageCenter.createCloudOrder("YOUR_APP_ID", "YOUR_APP_SECRET", deviceId, language, payType, item != null ? item.getPoid() : null, "APP", DeviceManager.getInstance().getUserId(), "", "");
            } else {
                ToastUtils.showDefaultToast(cloudChargeActivity, cloudChargeActivity.getString(StringResources.choose_pay_type));
            }

        }
    }

    private static final void onPayPrivacyClick(CloudChargeActivity cloudChargeActivity, View it) {
        String pageUrl;
        // The bundled page is chosen from Locale.getDefault(), while the requests use
        // ZJUtil.getCurLanguage(). Any language code other than "zh" gets the English page.
        if ("zh".equals(Locale.getDefault().getLanguage())) {
            pageUrl = "file:///android_asset/pay.html";
        } else {
            pageUrl = "file:///android_asset/pay_en.html";
        }

        String url = pageUrl;
        ActivityStack activityStack = ActivityStack.getInstance();
        String title = cloudChargeActivity.getResources().getString(StringResources.cloud_charge_pay_privace_content_new);
        activityStack.openWebView(cloudChargeActivity, url, title);
    }

    private static final void onWeChatClick(CloudChargeActivity cloudChargeActivity, View it) {
        // Marks WeChat as chosen, clears Alipay and enables pay. onAlipayClick does the reverse,
        // so after either tap one of the two checks is selected and the other is not.
        ImageView selectedIcon = cloudChargeActivity.getBinding().wxCheck;
        if (selectedIcon != null) {
            selectedIcon.setSelected(true);
        }

        selectedIcon = cloudChargeActivity.getBinding().aliCheck;
        if (selectedIcon != null) {
            selectedIcon.setSelected(false);
        }

        TextView payButton = cloudChargeActivity.getBinding().pay;
        if (payButton != null) {
            payButton.setSelected(true);
        }

    }

    private static final void onAlipayClick(CloudChargeActivity cloudChargeActivity, View it) {
        // Marks Alipay as chosen, clears WeChat and enables pay. onResult later reads aliCheck to
        // parse the order reply as an Alipay reply.
        ImageView selectedIcon = cloudChargeActivity.getBinding().wxCheck;
        if (selectedIcon != null) {
            selectedIcon.setSelected(false);
        }

        selectedIcon = cloudChargeActivity.getBinding().aliCheck;
        if (selectedIcon != null) {
            selectedIcon.setSelected(true);
        }

        TextView payButton = cloudChargeActivity.getBinding().pay;
        if (payButton != null) {
            payButton.setSelected(true);
        }

    }

    private static final void onHelpClick(CloudChargeActivity cloudChargeActivity, View it) {
        // Toggles the help popup: a tap while it shows dismisses it, otherwise a new popup is
        // built and shown.
        if (cloudChargeActivity.popupWindow == null || !cloudChargeActivity.popupWindow.isShowing()) {
            String helpText = cloudChargeActivity.getString(StringResources.cloud_charge_pay_help);
            cloudChargeActivity.showHelpPopup(helpText);
        } else {
            cloudChargeActivity.popupWindow.dismiss();
        }

    }

    private void showHelpPopup(String content) {
        this.popupWindow = new PopupWindow(this);
        this.popupWindow.setAnimationStyle(StyleRes.tabPopAnim);
        // The popup content is inflated from the tip layout with no parent, and the help text is
        // set on its message view.
        View rl = LayoutInflater.from(this).inflate(LayoutRes.popu_tip, null);
        TextView tvMsg = (TextView)rl.findViewById(ViewIds.tv_msg);
        if (tvMsg != null) {
            tvMsg.setText(content);
        }

        this.popupWindow.setContentView(rl);
        this.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setBackgroundDrawable(null);
        this.popupWindow.setOutsideTouchable(true);
        // Being focusable and outside-touchable lets a touch outside the popup close it.
        this.popupWindow.setFocusable(true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setOnDismissListener(() -> onPopupDismiss());
        // Anchored under the help view and shifted 350 pixels left.
        this.popupWindow.showAsDropDown(getBinding().help, -350, 0);

    }

    private static final void onPopupDismiss() {
    }

    /**
     * Stores the plan and shows its currency symbol and price. data must not be null, since its
     * fields are read without checks.
     */
    public final void selectCommodity(CommodityItem3Beann data) {
        this.selectedItem = data;
        TextView textView = getBinding().symbol;
        if (textView != null) {
            textView.setText(data.getCurrency_symbol());
        }

        textView = getBinding().price;
        if (textView != null) {
            textView.setText(data.getShow_price());
        }

        // the item's pay field lists the allowed methods: "2" for WeChat, "1" for Alipay
        View payLayout = getBinding().wxLayout;
        if (payLayout != null) {
            // contains tests the pay value for each code separately, so a value holding both codes
            // shows both layouts and one holding neither hides both.
            payLayout.setVisibility(data.getPay().contains("2") ? View.VISIBLE : View.GONE);
        }

        payLayout = getBinding().aliLayout;
        if (payLayout != null) {
            payLayout.setVisibility(data.getPay().contains("1") ? View.VISIBLE : View.GONE);
        }

    }

}
