/*
 * Lets the user pick which logs to send and shares them as a zip. initViews copies the known
 * devices into a list held in an ObjectRef, clears their selection, and puts an entry for the
 * app's own log at position 0. The adapter, LogDeviceSelectListener and the send button all work
 * on that one list. Sending collects the ids of selected devices from position 1 on, zips their
 * logs (plus the app log when position 0 is selected) and offers the zip through a share chooser.
 */
package com.lanviza.ishome.activity.me;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.util.AppUtils;

import app.adapter.DeviceSelectAdapter;
import app.binding.LogsActivityBinding;
import app.device.DeviceManager;
import app.res.ColorRes;
import app.res.StringResources;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ZasdLogActivity extends BaseActivity<LogsActivityBinding> {
    private DeviceSelectAdapter adapter;
    
    @Override
    public LogsActivityBinding createBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater,"inflater");
        LogsActivityBinding logsBinding = LogsActivityBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(logsBinding,"inflate(...)");
        return logsBinding;

    }
    @Override
    public void initViews() {
        setTitle2(getString(StringResources.me_help_log));
        // The list sits in an ObjectRef so the listener and the send lambda share one holder with
        // the adapter.
        ObjectRef<List<Device>> objectRef = new ObjectRef<>();
        objectRef.element = new ArrayList<>();
        ArrayList<Device> serverList = DeviceManager.getInstance().getDevices();
        Intrinsics.checkNotNullExpressionValue(serverList,"getServerList(...)");
        List<Device> list = objectRef.element;
        list.addAll(serverList);
        List<Device> list2 = objectRef.element;
        if (list2 != null) {
            // Selection is cleared on every device, so the screen opens with nothing ticked
            // whatever flags the devices carried before.
            for (Device device : list2) {
                device.setSelect(false);
            }
        }

        List<Device> list3 = objectRef.element;
        // Index 0 is an added row for the app log, built from the me_log string with an empty last
        // argument. The send loop skips this row and passes its select flag separately.
        list3.add(0, new Device(getString(StringResources.me_log), getString(StringResources.me_log),false, ""));
        adapter = new DeviceSelectAdapter(this, objectRef.element, new LogDeviceSelectListener(objectRef, this));

        getBinding().list.setAdapter(adapter);
        getBinding().list.setLayoutManager(new LinearLayoutManager(this));
        setRightTextButton(StringResources.btn_send, getResources().getColor(ColorRes.color_26), (v) -> {
            ArrayList<String> deviceNames = new ArrayList<>();
            if (objectRef.element!=null&&((List)objectRef.element).size() != 0) {
                // Starting at 1 skips the app log row. For example, with rows [app log, A, B] and
                // only B selected, deviceNames ends up as [B's id].
                for (int i = 1; i < objectRef.element.size(); i++) {
                    if (objectRef.element.get(i).isSelect()) {
                        String deviceId = ((Device)objectRef.element.get(i)).getDeviceId();
                        Intrinsics.checkNotNullExpressionValue(deviceId,"getDeviceId(...)");
                        deviceNames.add(deviceId);
                    }
                }
            }
            // zipLogFiles receives the device ids and whether the app log row is selected, and
            // returns the zip's path, which is checked non-null before use.
            String zipLog = AppUtils.zipLogFiles( this,deviceNames,((Device)objectRef.element.get(0)).isSelect());
            Intrinsics.checkNotNullExpressionValue(zipLog,"zipLog(...)");
            File filelist = new File(zipLog);
            // FileProvider turns the file into a content URI under this authority, which must
            // match a provider declared in the manifest. The content URI is shared instead of the
            // raw file path.
            Uri contentUri = FileProvider.getUriForFile(this, "com.lanviza.ishome.fileprovider", filelist);
            Intrinsics.checkNotNull(contentUri);
            Intent intent = new Intent();
            intent.setType("application/zip");//发送zip压缩包
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The read grant lets the chosen app open the content URI. The chooser title is the
            // zip's file name.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, filelist.getName()));
            
        },false);
    }
    @Override
    public void initData2() {
    }
}
