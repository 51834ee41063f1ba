/*
 * Opens the app from a push-notification link. It parses the JSON in the data URI's "message"
 * query parameter, builds a Device and an EventBean from it, then starts SplashActivity and
 * finishes. Both parsing branches trim the device ID at its first underscore and mark the device
 * as owned. A non-zero event ID sends NOTICE_CLICK 2 with the device's net set to 1; an event ID
 * of 0 sends NOTICE_CLICK 1 together with the event bean. A manufacturer outside the four named
 * ones starts nothing.
 */
package com.lanviza.ishome.activity.play;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;

import app.binding.DeviceCallBinding;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.activity.SplashActivity;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.bean.MediaInfoBean;
import com.lanviza.ishome.bean.VoiceBean;
import com.lanviza.ishome.util.DeviceHelper;
import com.lanviza.ishome.util.JsonUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PushHelpActivity extends BaseActivity<DeviceCallBinding> {
   /**
    * Null until initViews builds one from the push's device ID, plus the push time on the OPPO
    * branch. It is forwarded only with NOTICE_CLICK 1.
    */
   private EventBean eventBean;

   @Override
   public DeviceCallBinding createBinding(LayoutInflater inflater) {
      DeviceCallBinding inflate = DeviceCallBinding.inflate(inflater);
      Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
      return inflate;
   }

   @Override
   public void initData2() {
   }

   @Override
   public void initViews() {
      // Without a data URI or a message parameter, nothing runs and the activity stays open.
      if (getIntent().getData() != null && getIntent().getData().getQueryParameter("message") != null) {
         // Huawei, VIVO and HONOR deliver a VoiceBean payload, OPPO a bare MediaInfoBean
         if (!DeviceHelper.INSTANCE.getManufacturerName().equals("Huawei") && !DeviceHelper.INSTANCE.getManufacturerName().equals("VIVO") && !DeviceHelper.INSTANCE.getManufacturerName().equals("HONOR")) {
            // A manufacturer name that matches neither branch falls through, so no screen is
            // started and the activity is not finished.
            if (DeviceHelper.INSTANCE.getManufacturerName().equals("OPPO")) {
               Uri uri = this.getIntent().getData();
               Intrinsics.checkNotNull(uri);
               MediaInfoBean mediaInfoBean = (MediaInfoBean)JsonUtils.fromJson(uri.getQueryParameter("message"), MediaInfoBean.class);
               if (mediaInfoBean != null) {
                  String did = mediaInfoBean.getDID();
                  // A DID containing an underscore is cut to the part before the first one, so
                  // "ABC_1" becomes "ABC". If that part is empty, as for "_1", the full DID is
                  // kept.
                  if (did != null && StringsKt.contains(did, "_", false)) {
                     String splitDid = mediaInfoBean.getDID();
                     List<String> parts;
                     if (splitDid != null) {
                        parts = StringsKt.split(splitDid, new String[]{"_"}, false, 0);
                     } else {
                        parts = null;
                     }
                     Intrinsics.checkNotNull(parts);
                     if (!TextUtils.isEmpty(parts.get(0))) {
                        mediaInfoBean.setDID(parts.get(0));
                     }
                  }
               }

               // The device is built only from the push fields: ID, name and the owner flag.
               this.setDevice(new Device());
               Device device = this.getDevice2();
               if (device != null) {
                  String deviceId;
                  if (mediaInfoBean != null) {
                     deviceId = mediaInfoBean.getDID();
                  } else {
                     deviceId = null;
                  }

                  device.setDeviceId(deviceId);
               }

               device = this.getDevice2();
               if (device != null) {
                  String deviceName;
                  if (mediaInfoBean != null) {
                     deviceName = mediaInfoBean.getDeviceName();
                  } else {
                     deviceName = null;
                  }

                  device.setDeviceName(deviceName);
               }

               device = this.getDevice2();
               if (device != null) {
                  device.setOwner(true);
               }

               if (this.eventBean == null) {
                  this.eventBean = new EventBean();
                  EventBean newEvent = this.eventBean;
                  Intrinsics.checkNotNull(newEvent);
                  String did;
                  if (mediaInfoBean != null) {
                     did = mediaInfoBean.getDID();
                  } else {
                     did = null;
                  }

                  // Throws if the message parsed to null or carried no DID. The next step also
                  // dereferences mediaInfoBean to copy the time.
                  Intrinsics.checkNotNull(did);
                  newEvent.setDeviceId(did);
                  newEvent = this.eventBean;
                  Intrinsics.checkNotNull(newEvent);
                  newEvent.setCreateTime(mediaInfoBean.getTime());
               }

               // Integer.parseInt throws NumberFormatException on a missing or non-numeric event
               // ID. Any non-zero value takes the NOTICE_CLICK 2 route without the event bean.
               if (mediaInfoBean != null && Integer.parseInt(mediaInfoBean.getEventID()) != 0) {
                  Device current = this.getDevice2();
                  if (current != null) {
                     current.setNet(1);
                  }

                  // Finishing after starting SplashActivity keeps this relay screen from staying
                  // in the back stack.
                  this.startActivity(new Intent(this, SplashActivity.class).putExtra("DEVICE_INNFO", this.getDevice2()).putExtra("NOTICE_CLICK", 2));
                  this.finish();
               } else {
                  this.startActivity(new Intent(this, SplashActivity.class).putExtra("DEVICE_INNFO", this.getDevice2()).putExtra("EVNET_BEAN", this.eventBean).putExtra("NOTICE_CLICK", 1));
                  this.finish();
               }
            }
         } else {
            // Here the DID sits one level down, in media_info, and gets the same underscore
            // trimming as the OPPO branch.
            VoiceBean bean = (VoiceBean)JsonUtils.fromJson(this.getIntent().getData().getQueryParameter("message"), VoiceBean.class);
            if (bean != null) {
               MediaInfoBean mediaInfo = bean.getMedia_info();
               if (mediaInfo != null) {
                  String did = mediaInfo.getDID();
                  if (did != null && StringsKt.contains(did, "_", false)) {
                     MediaInfoBean splitInfo = bean.getMedia_info();
                     String splitDid;
                     List<String> parts;
                     if (splitInfo != null && (splitDid = splitInfo.getDID()) != null) {
                        parts = StringsKt.split(splitDid, new String[]{"_"}, false, 0);
                     } else {
                        parts = null;
                     }
                     Intrinsics.checkNotNull(parts);
                     if (!TextUtils.isEmpty(parts.get(0))) {
                        MediaInfoBean targetInfo = bean.getMedia_info();
                        if (targetInfo != null) {
                           targetInfo.setDID(parts.get(0));
                        }
                     }
                  }
               }
            }

            this.setDevice(new Device());
            MediaInfoBean mediaInfoBean;
            Device item = this.getDevice2();
            if (item != null) {
               String did;
               if (bean != null && (mediaInfoBean = bean.getMedia_info()) != null) {
                  did = mediaInfoBean.getDID();
               } else {
                  did = null;
               }

               item.setDeviceId(did);
            }

            item = this.getDevice2();
            if (item != null) {
               String deviceName;
               if (bean != null && (mediaInfoBean = bean.getMedia_info()) != null) {
                  deviceName = mediaInfoBean.getDeviceName();
               } else {
                  deviceName = null;
               }

               item.setDeviceName(deviceName);
            }

            item = this.getDevice2();
            if (item != null) {
               item.setOwner(true);
            }

            if (this.eventBean == null) {
               this.eventBean = new EventBean();
               EventBean newEvent = this.eventBean;
               Intrinsics.checkNotNull(newEvent);
               String did;
               if (bean != null && (mediaInfoBean = bean.getMedia_info()) != null) {
                  did = mediaInfoBean.getDID();
               } else {
                  did = null;
               }

               // Throws if the payload had no media_info or no DID. Unlike the OPPO branch, no
               // create time is set on the event.
               Intrinsics.checkNotNull(did);
               newEvent.setDeviceId(did);
            }

            String eventId;
            // With media_info present, a null or non-zero event ID goes to NOTICE_CLICK 2, and an
            // ID of 0 goes to NOTICE_CLICK 1 with the event bean. A non-numeric ID makes parseInt
            // throw. A null event ID is routed like a non-zero one, whereas the OPPO branch would
            // throw on it.
            if ((bean != null ? bean.getMedia_info() : null) != null && (bean == null || (mediaInfoBean = bean.getMedia_info()) == null || (eventId = mediaInfoBean.getEventID()) == null || Integer.parseInt(eventId) != 0)) {
               item = this.getDevice2();
               if (item != null) {
                  item.setNet(1);
               }

               this.startActivity(new Intent(this, SplashActivity.class).putExtra("DEVICE_INNFO", this.getDevice2()).putExtra("NOTICE_CLICK", 2));
               this.finish();
            } else {
               this.startActivity(new Intent(this, SplashActivity.class).putExtra("DEVICE_INNFO", this.getDevice2()).putExtra("EVNET_BEAN", this.eventBean).putExtra("NOTICE_CLICK", 1));
               this.finish();
            }
         }
      }

   }
}
