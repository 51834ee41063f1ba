/*
 * A singleton that builds the HmSdk with its server settings and then receives the SDK's callbacks
 * for new events, event counts, server login status, device online status, and device and group
 * configuration changes. Each callback is turned into an EventBus message. Alarm events of
 * selected ids are also shown to the user, as a system notification when the app is in the
 * background or as an in-app broadcast when it is in the foreground. A change in the event count
 * starts a fetch of today's cloud events, and further count changes are ignored while that fetch
 * is pending. The last server status and each device's status are kept in public fields.
 */
package com.lanviza.ishome.util;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceP2PStatusListener;
import com.evlevio.smarthome.viewer.callback.IEventCountListener;
import com.evlevio.smarthome.viewer.callback.IEventListCallback;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener;
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.HMRecordTypeEnum;
import com.evlevio.smarthome.viewer.constant.ServerEnvEnum;
import com.hm.HmSdk;
import com.hm.INoticeListener;
import com.hm.bean.PaasTokenTypeEnum;
import com.hm.saas.callback.IGroupItemChangedListener;
import com.hm.saas.callback.ISaasDeviceStatusListener;
import com.hm.saas.callback.IServerStatusListener;
import com.hm.saas.constant.GroupConfigType;
import com.hm.saas.constant.ServerStatusEnum;
import com.hm.utils.FileUtils;
import com.lanviza.ishome.MyApp;
import com.lanviza.ishome.activity.play.DeviceCallActivity;
import com.lanviza.ishome.activity.play.ZasdDoublePlayerVideoActivity;
import com.lanviza.ishome.activity.play.ZasdPlayerVideoActivity;
import com.lanviza.ishome.bean.Device;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import event.EventMessage;
import org.greenrobot.eventbus.EventBus;
import app.res.DrawableResources;
import app.res.StringResources;

/**
 * 事件通知处理类
 */
public class DeviceEventNotifier implements IDeviceCfgUpdateListener, IServerStatusListener, IDeviceP2PStatusListener,
        IEventNoticeListener, IEventCountListener, ISaasDeviceStatusListener, IGroupItemChangedListener {
    private final String TAG = DeviceEventNotifier.class.getSimpleName();
    /**
     * Created lazily by getInstance, and the context from the first call is the one kept.
     */
    private static DeviceEventNotifier instance;
    private Context context;

    private boolean eventQueryInProgress; // 防重入标志
    /**
     * Holds the last state reported by onServerStatusChange; it stays null until the first report,
     * and onSaasDeviceStatusChanged posts nothing while it is null.
     */
    public ServerStatusEnum serverStatus; // sdk的登录状态
    /**
     * Raw map from device id to the latest DeviceStatusEnum; each new report for a device replaces
     * the earlier one.
     */
    public HashMap deviceStatusMap = new HashMap(); // saas 设备的在线状态
    /**
     * Time in ms of the last online message posted; it limits those posts to one per 2 seconds
     * across all devices.
     */
    private long lastDeviceOnlineTime = 0;     //设备上线时间

    /**
     * Host of the camera cloud server and base address of its web interface, both handed to the
     * SDK when it is initialised here; set them before the first getInstance to use another
     * server.
     */
    public static String serverDomain = "svr.cloud.example";
    public static String baseWebUrl = "https://svr.cloud.example/";

    /**
     * Builds the SDK and registers this object for six listener types, so none of these callbacks
     * can arrive before getInstance has run once.
     */
    private DeviceEventNotifier(Context ctx) {
        this.context = ctx;

        // The application instance is used for init and for the cache path, while the config path
        // comes from ctx.
        HmSdk.Companion.init(MyApp.Companion.getInstance(), "YOUR_APP_KEY", "YOUR_APP_SECRET")
                .setUseSaas(true)
                .setServerDomain(serverDomain) // 服务器域名
                .setEnvConfig(ServerEnvEnum.TEST) // 环境配置
                .setCachePath(FileUtils.INSTANCE.getCachePath(MyApp.Companion.getInstance(), "cache")) // 指定缓存路径
                .setConfigPath(FileUtils.INSTANCE.getConfigPath(ctx)) //指定配置文件存放路径
                .setBaseWebUrl(baseWebUrl)  //服务端接口地址
                .setPaasTokenType(PaasTokenTypeEnum.DEFAULT_PAAS_TOKEN)
                .setIsDebug(false)//debug模式
                .setEnableLog(false)//是否需要日志
                .setNoticeListener(new INoticeListener() {

                    @Override
                    public void onPaasTokenInvalidNotice(int error) {
                        Log.i("info", "setNoticeListener onPaasTokenInvalidNotice");
                        // An invalid token is reported with message code 3, the same code that
                        // onServerStatusChange posts for a missing user token.
                        EventBus.getDefault().post(new EventMessage(3, ""));
                    }

                    @Override
                    public void onDeviceConfigUpdate(String deviceId, DeviceCfgItemEnum item) {
                        Log.i("info", "setNoticeListener onDeviceConfigUpdate");
                    }

                    @Override
                    public void onDeviceP2PStatus(String deviceId, boolean connectStatus, int channelId) {
                        Log.i("info", "setNoticeListener onDeviceP2PStatus");
                    }
                })
                .build();

        //事件监听
        HmSdk.Companion.getSdkInstance().registerEventNoticeListener(this);
        HmSdk.Companion.getSdkInstance().registerEventCountChangedListener(this);
        HmSdk.Companion.getSdkInstance().registerServerStatusListener(this);
        HmSdk.Companion.getSdkInstance().registerSaasDeviceStatusListener(this); //设备在线状态监听
        HmSdk.Companion.getSdkInstance().registerDeviceCfgUpdateListener(this);
        HmSdk.Companion.getSdkInstance().registerGroupItemChangedListener(this);
    }

    /**
     * ctx only matters on the first call; later calls return the existing instance and ignore it.
     */
    public static DeviceEventNotifier getInstance(Context ctx) {
        if (instance == null) {
            instance = new DeviceEventNotifier(ctx);
        }
        return instance;
    }

    /*
     *saas消息推送监听
     */
    @Override
    public void onNewEventNotify(String deviceId, EventBean eventBean) {
        Log.i(TAG, "======== sdkhelp onNewEventNotify serverStatus:" + eventBean.getPushFlag() + " " + deviceId);
        // Events with push flag 0 are dropped, with no message and no notification.
        if (eventBean.getPushFlag() == 0) {
            return;
        }

        // An id with a '_' is cut to the part before the first '_', so "abc_2" becomes "abc"; if
        // that part is empty, as in "_2", the id is kept whole.
        if (!TextUtils.isEmpty(deviceId) && deviceId.contains("_")) {
            String[] split = deviceId.split("_");
            if (!TextUtils.isEmpty(split[0])) deviceId = split[0];
        }
        handlePushData(eventBean, deviceId, 1);

    }

    /**
     * 获取设备报警信息变化
     *
     * @param deviceId 设备id
     * @param count    新的报警数量
     */
    @Override
    public void onEventCountChanged(String deviceId, int count, String subDeviceId) {
        Log.i(TAG, "======== sdkhelp  onEventCountChanged serverStatus:");
        // A query starts only for a positive count when none is pending; count changes that arrive
        // while a query is pending are not queued.
        if (count > 0 && !eventQueryInProgress) {
            if (!TextUtils.isEmpty(deviceId) && deviceId.contains("_")) {
                String[] split = deviceId.split("_");
                if (!TextUtils.isEmpty(split[0])) deviceId = split[0];
            }
            // 设备有新事件，查询后台是否有新事件
            eventQueryInProgress = true;
            // The flag set just above is cleared in both the success and error callbacks of this
            // query.
            queryTodayEvents(deviceId, count);
        }
    }

    /*
     *拉取设备消息
     */
    private void queryTodayEvents(String deviceId, final int EventsCount) {
        // Only today's date, formatted as yyyy-MM-dd, is queried, and only for cloud-recorded
        // events.
        String date = DateUtils2.formatDate("yyyy-MM-dd", new Date());

        HmSdk.Companion.getSdkInstance().newMessageInstance().getEventList(deviceId, date, HMRecordTypeEnum.CLOUD_RECORD_TYPE, new IEventListCallback() {
            @Override
            public void onSuccess(boolean isLastTime, List<EventBean> lists) {
                // The flag is cleared first, so the next count change can start a new query
                // whatever this result holds.
                eventQueryInProgress = false;
                if (lists != null && lists.size() != 0) {
                    for (EventBean eventBean : lists) {
                        // The trimmed id is stamped onto every event, because the list was fetched
                        // by that id.
                        eventBean.setDeviceId(deviceId);
                    }
                    // Only the first event in the list decides whether message 5 is posted, and
                    // here the message carries the count in place of a type.
                    if (lists.get(0).getEventId() == 100000 ||
                            lists.get(0).getEventId() == 100001 ||
                            lists.get(0).getEventId() == 103700 ||
                            lists.get(0).getEventId() == 200002 ||
                            lists.get(0).getEventId() == 200003 ||
                            lists.get(0).getEventId() == AlarmEventType.AUIDO_ALARM.getValue() || AppConstants.isIotEvent(lists.get(0).getEventId())) {
                        EventBus.getDefault().post(new EventMessage(5, deviceId, EventsCount));
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                eventQueryInProgress = false;
            }
        });
    }

    /**
     * 处理推送
     *
     * @param eventBean
     */
    private void handlePushData(EventBean eventBean, String deviceId, int type) {
        // Push handling stops here when outside messages are turned off in preferences, before any
        // message is posted.
        if (!PreferenceHelper.isOutterMsgEnabled(MyApp.Companion.getInstance().getApplicationContext())) {
            return;
        }

        eventBean.setDeviceId(deviceId);
        Log.e("info", "==============setPushData" + eventBean.toString());

        // Uses the same ids as queryTodayEvents except 200002 and 200003, which only that query
        // accepts.
        if (eventBean.getEventId() == 100000 || eventBean.getEventId() == 100001 ||
                eventBean.getEventId() == 103700 || eventBean.getEventId() == AlarmEventType.AUIDO_ALARM.getValue()
                || AppConstants.isIotEvent(eventBean.getEventId())) {
            // Message 5 is posted even when alarm push is off for the device; only the alert below
            // depends on that setting.
            EventBus.getDefault().post(new EventMessage(5, deviceId, type));
            if (DeviceManager.getInstance().isAlarmPushEnabled(eventBean.getDeviceId())) {
                if (!MyApp.Companion.isForeground()) {
                    showEventNotification(eventBean);
                } else {
                    Intent intent = new Intent();
                    // The broadcast stays within this package and reaches only receivers that hold
                    // the package-scoped permission passed to sendBroadcast.
                    intent.setAction(context.getPackageName() + ".torrelia.action.BroadcastReceiver");
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("eventbean", eventBean);
                    context.sendBroadcast(intent, context.getPackageName() + ".torrelia.BroadcastReceiver");
                }
            }
        }
    }

    /*
     *返回登陆状态
     */
    @Override
    public void onServerStatusChange(ServerStatusEnum state, int hmError) {
        Log.i(TAG, "onSelfAuthStateChange serverStatus:" + state.intValue() + ",hmError:" + hmError);
        // The state is stored before any branch, so onSaasDeviceStatusChanged sees the new state.
        serverStatus = state;
        // A missing user token is checked first, and it takes precedence even when state is LOGIN.
        if (hmError == ErrorEnum.UTOKEN_NOT_EXIST.intValue()) { //登录过期
            EventBus.getDefault().post(new EventMessage(3, ""));
        } else if (state == ServerStatusEnum.LOGIN) { //登录成功
            EventBus.getDefault().post(new EventMessage(9, ""));
            DeviceManager.getInstance().release();
        }
    }

    @Override
    public void onDeviceConfigUpdate(String deviceId, DeviceCfgItemEnum item) {
        // Only DEVICE-level changes post message 4; every other item is ignored.
        switch (item) {
            case DEVICE:
                //DEVICE类型:获取设备自身配置
                EventBus.getDefault().post(new EventMessage(4, ""));
                break;
            default:
                break;
        }

    }

    @Override
    public void onGroupItemChanged(String groupId, GroupConfigType configType) {
        // Any group change, whatever its type, posts the same message 4 as a device config change.
        EventBus.getDefault().post(new EventMessage(4, ""));
    }

    /**
     * 顯示通知欄提示
     *
     * @param eventBean
     */
    private void showEventNotification(final EventBean eventBean) {
        String deviceId = eventBean.getDeviceId();
        // The Device is filled from the event and from manager lookups, then handed to the opened
        // screen as the DEVICE_INNFO extra.
        Device device = new Device();
        device.setDeviceId(deviceId);
        device.setDeviceName(DeviceManager.getInstance().getGroupDeviceName(eventBean.getDeviceId()));
        device.setNet(DeviceManager.getDeviceStatus(eventBean.getDeviceId()));
        device.setOwner(DeviceManager.getInstance().isGroupOwner(eventBean.getDeviceId()));
        String contentMsg = null;

        // IoT events and other events use different text templates; each is filled with the
        // device's group name and turned from HTML into plain text.
        if (AppConstants.isIotEvent(eventBean.getEventId())) {
            contentMsg = Html.fromHtml(String.format(MyApp.Companion.getInstance().getResources().getString(StringResources.add_device_method_push_iot), DeviceManager.getInstance().getGroupDeviceName(eventBean.getDeviceId()))).toString();
        } else {
            contentMsg = Html.fromHtml(String.format(MyApp.Companion.getInstance().getResources().getString(StringResources.add_device_method_push_n), DeviceManager.getInstance().getGroupDeviceName(eventBean.getDeviceId()))).toString();
        }

        Intent intent = null;
        // Multi-camera devices always open the double player, even for event 103700; otherwise
        // 103700 opens the call screen with its own text and the event attached, and any other
        // event opens the single player.
        if (DeviceManager.getInstance().hasMultiCameraControl(eventBean.getDeviceId())) {
            intent = new Intent(context, ZasdDoublePlayerVideoActivity.class).putExtra("DEVICE_INNFO", device);
        } else if (eventBean.getEventId() == 103700) {
            contentMsg = Html.fromHtml(String.format(MyApp.Companion.getInstance().getString(StringResources.vovice_call_content), DeviceManager.getInstance().getGroupDeviceName(eventBean.getDeviceId()))).toString();
            intent = new Intent(context, DeviceCallActivity.class);
            intent.putExtra("DEVICE_INNFO", device);
            intent.putExtra("EVNET_BEAN", eventBean);
        } else {
            intent = new Intent(context, ZasdPlayerVideoActivity.class).putExtra("DEVICE_INNFO", device);
        }
        intent.addCategory("android.intent.category.LAUNCHER");
        // SINGLE_TOP together with CLEAR_TOP reuses a running instance of the target activity and
        // removes the activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        String contentTitle = AppUtils.getAppName(context);

        NotificationHelper.INSTANCE.showCallNotification(
                MyApp.Companion.getInstance().getApplicationContext(),
                11,
                DrawableResources.ic_launcher,
                contentTitle,
                contentMsg,
                true,
                intent
        );
    }

    @Override
    public void onSaasDeviceStatusChanged(String deviceId, DeviceStatusEnum statusEnum) {
        // The status is recorded for every report, even when no message follows.
        deviceStatusMap.put(deviceId, statusEnum);
        if (serverStatus != null) {
            if (serverStatus.intValue() == ServerStatusEnum.LOGIN.intValue()) {
                if (DeviceStatusEnum.CANUSE.intValue() == statusEnum.intValue()) {   // 只有服务器登陆成功后，通知刷新状态
                    // Online reports are throttled across all devices and only posted ones reset
                    // the timer: reports at t, t+1.5 s and t+2.5 s post at t and at t+2.5 s,
                    // because the gap must exceed 2000 ms.
                    if (System.currentTimeMillis() - lastDeviceOnlineTime > 2 * 1000) {
                        lastDeviceOnlineTime = System.currentTimeMillis();
                        EventBus.getDefault().post(new EventMessage(11, deviceId));
                    }
                }
            }
        }
    }

    @Override
    public void onP2PStatus(String devId, boolean isOpen, int errorId) {

    }
}
