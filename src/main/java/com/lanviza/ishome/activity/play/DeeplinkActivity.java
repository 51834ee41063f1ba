/*
 * Turns an incoming notification or link intent into a Device and hands off to SplashActivity.
 * handleIntent runs for the launch intent from initData2, and again for each later intent through
 * onNewIntent. It builds the device from the DID, DeviceName and EventID extras, then starts
 * SplashActivity and finishes itself.
 */
package com.lanviza.ishome.activity.play;

import kotlin.text.StringsKt;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.activity.SplashActivity;
import com.lanviza.ishome.bean.Device;

import app.binding.DeviceCallBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeeplinkActivity extends BaseActivity<DeviceCallBinding> {

    /**
     * This is created on the first handled intent and kept afterwards, so later intents in the
     * same instance reuse the device id set the first time.
     */
    private EventBean eventBean;
    
    @Override
    public DeviceCallBinding createBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater,"inflater");
        DeviceCallBinding callBinding = DeviceCallBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(callBinding,"inflate(...)");
        return callBinding;
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent rather than the one that
        // first launched the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private final void handleIntent(Intent receivedIntent) {
        String deviceId;
        String eventId;
        if (receivedIntent!=null){
         deviceId =   receivedIntent.getStringExtra("DID");
          String deviceName =  receivedIntent.getStringExtra("DeviceName");
          eventId = receivedIntent.getStringExtra("EventID");

            // A DID containing an underscore keeps only the part before the first one, e.g.
            // "ABC_2_3" becomes "ABC". If that part is empty, as in "_2", the whole DID is kept.
            if (deviceId!=null&& StringsKt.contains(deviceId,"_",false)){
            List<String> parts
            = StringsKt.split(deviceId, new String[]{"_"}, false, 0);
            if (!TextUtils.isEmpty(parts.get(0))){
                deviceId =parts.get(0);
            }
        }
            setDevice(new Device());
            Device device = getDevice2();
            if (device!=null) device.setDeviceId(deviceId);
            // With no DeviceName extra, the device is named by its id.
            if (TextUtils.isEmpty(deviceName)){
                Device namedDevice = getDevice2();
                if (namedDevice!=null) namedDevice.setDeviceName(deviceId);
            }else {
                Device namedDevice = getDevice2();
                if (namedDevice!=null) namedDevice.setDeviceName(deviceName);
            }
            Device ownerDevice = getDevice2();
            if (ownerDevice!=null) ownerDevice.setOwner(true);
            if (eventBean ==null){
                eventBean = new EventBean();
                Intrinsics.checkNotNull(eventBean);
                // This throws when the DID extra is missing, since the event bean needs a device
                // id.
                Intrinsics.checkNotNull(deviceId);
                eventBean.setDeviceId(deviceId);

            }
            // EventID "0" opens the event: SplashActivity gets the device, the event bean and
            // NOTICE_CLICK 1. Any other number, or no EventID, sets net to 1 and sends
            // NOTICE_CLICK 2 without the event bean. A non-numeric EventID makes parseInt throw
            // NumberFormatException.
            if (eventId!=null&& Integer.parseInt(eventId)==0){
                Intent intent = new Intent(this, SplashActivity.class)
                        .putExtra("DEVICE_INNFO", getDevice2()).putExtra("EVNET_BEAN", eventBean)
                        .putExtra("NOTICE_CLICK",1);
                startActivity(intent);
                finish();
                
            }else {
                Device netDevice = getDevice2();
                if(netDevice!=null){
                    netDevice.setNet(1);
                }
                startActivity(new Intent(this, SplashActivity.class).putExtra("DEVICE_INNFO",getDevice2()).putExtra("NOTICE_CLICK",2));
                finish();
            }
        }
    }

    @Override
    public void initViews() {
       
    }

    @Override
    public void initData2() {

        Intent intent = getIntent();
        handleIntent(intent);
    }
}
