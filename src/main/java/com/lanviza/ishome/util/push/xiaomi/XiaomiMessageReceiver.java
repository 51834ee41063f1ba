/*
 * Handles Xiaomi push callbacks for notification arrival, notification clicks, command results and
 * registration results. Each callback stores the latest topic, alias, user account, registration
 * ID or accept-time window in instance fields, and the registration ID is the only one passed
 * outside the class, to PushTokenManager. A notification click parses the message content into a
 * VoiceBean, builds a Device and, when needed, an EventBean from its media info, and opens
 * SplashActivity in a new task with them as extras.
 */
package com.lanviza.ishome.util.push.xiaomi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.constant.PushPlatformEnum;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.lanviza.ishome.activity.SplashActivity;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.bean.VoiceBean;
import com.lanviza.ishome.util.JsonUtils;
import com.lanviza.ishome.util.PushTokenManager;

import java.util.List;

public class XiaomiMessageReceiver extends PushMessageReceiver {

    /**
     * Set only when a register command returns result code 0; a non-empty value is what triggers
     * the token upload in onReceiveRegisterResult.
     */
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;

    @Override
    //接收服务器发来的通知栏消息
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // Only one of topic, alias or user account is recorded per message, in that order of
        // priority; for example, a message with both a topic and an alias sets only mTopic.
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
    }

    //接收服务器发来的通知栏消息（用户点击通知栏时触发回调）
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        // Logs the extras and the content at error level on every click.
        Log.e("info", "=======onNotificationMessageClicked" + message.getExtra()+ " \n "+ mMessage);

        // The content is parsed as VoiceBean JSON. When media_info is present, its DID must be
        // present too, because it is read without a check.
        VoiceBean bean = (VoiceBean) JsonUtils.fromJson(mMessage, VoiceBean.class);
        // An ID such as "A1_B" is cut to the part before the first underscore, "A1"; if that part
        // is empty, as in "_B", the full ID is kept.
        if (bean.getMedia_info() != null && bean.getMedia_info().getDID().contains("_")) {
            String[] tempDeviceID = bean.getMedia_info().getDID().split("_");
            if (!TextUtils.isEmpty(tempDeviceID[0])) {
                bean.getMedia_info().setDID(tempDeviceID[0]);
            }
        }
        // The Device is always marked as owned with net 1; its ID and name stay unset when there
        // is no media_info.
        Device currentDevice = new Device();
        if (bean.getMedia_info() != null) {
            currentDevice.setDeviceId(bean.getMedia_info().getDID());
            currentDevice.setDeviceName(bean.getMedia_info().getDeviceName());
        }
        currentDevice.setOwner(true);
        currentDevice.setNet(1);
        // AIIoTType must parse as an integer. With 0, or no media_info, the splash screen opens
        // with an event (device and time, when given) and click type 1. Any other value opens it
        // with click type 2 and no event.
        if (bean.getMedia_info() == null || Integer.parseInt(bean.getMedia_info().getAIIoTType()) == 0) {
            EventBean eventBean = new EventBean();
            if (bean.getMedia_info() != null) {
                eventBean.setDeviceId(bean.getMedia_info().getDID());
                eventBean.setCreateTime(bean.getMedia_info().getTime());
            }
            // The extra keys are used exactly as spelled here, so whatever reads them must use the
            // same strings.
            Intent intent = new Intent(context, SplashActivity.class);
            intent.putExtra("DEVICE_INNFO", currentDevice).putExtra("EVNET_BEAN", eventBean)
                    .putExtra("NOTICE_CLICK", 1);
            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an Activity,
            // and Android rejects starting an activity from such a context without it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(context, SplashActivity.class).putExtra("DEVICE_INNFO", currentDevice)
                    .putExtra("NOTICE_CLICK", 2).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    //接收客户端向服务器发送命令消息后返回的响应
    public void onCommandResult(Context context, MiPushCommandMessage message) {
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		// A null or short argument list yields null arguments rather than an exception; for
		// example, an accept-time result with one argument sets mEndTime to null.
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
		// Each command updates its field only when the result code is 0; any other code leaves the
		// previous value in place.
		if ("register".equals(command)) {
			if (message.getResultCode() == 0L) {
				mRegId = cmdArg1;
			}
		} else if ("set-alias".equals(command)) {
			if (message.getResultCode() == 0L) {
				mAlias = cmdArg1;
			}
		} else if ("unset-alias".equals(command)) {
			if (message.getResultCode() == 0L) {
				mAlias = cmdArg1;
			}
		} else if ("subscribe-topic".equals(command)) {
			if (message.getResultCode() == 0L) {
				mTopic = cmdArg1;
			}
		} else if ("unsubscibe-topic".equals(command)) {
			if (message.getResultCode() == 0L) {
				mTopic = cmdArg1;
			}
		} else if ("accept-time".equals(command)) {
			if (message.getResultCode() == 0L) {
				// For accept-time, the first argument is the start of the window and the second is
				// the end.
				mStartTime = cmdArg1;
				mEndTime = cmdArg2;
			}
		}
	}

    @Override
    //接收客户端向服务器发送注册命令后的响应
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Same register handling as in onCommandResult, repeated here because this callback
        // receives the registration result.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
		
		// The upload runs whenever mRegId is non-empty, which includes a value left by an earlier
		// call on the same instance; the last two arguments are passed as fixed values.
		if (!TextUtils.isEmpty(mRegId)) {
            PushTokenManager.INSTANCE.setupPushToken(context, PushPlatformEnum.XIAOMI, mRegId, "10", 10);
        }
    }

}
