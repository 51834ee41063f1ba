/*
 * Lets the user pick a light or night-vision mode for the current device from a list, then sends
 * the matching IRModeEnum to it through DeviceManager. The option list depends on whether the
 * device supports lamplight and whether it can be woken. The index field `mode` links the steps:
 * it is seeded from the intent, updated by the list's click callback, mapped to an IR mode on
 * save, and returned to the caller when the save callback closes the screen.
 */
package com.lanviza.ishome.activity.setting;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OnOptionClickListener;
import app.adapter.OptionAdapter2;
import app.binding.ViewLightBinding;
import app.res.AttrRes;
import app.res.StringResources;

import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.ToastUtils;

public final class SettingViewLightActivity extends BaseActivity<ViewLightBinding> {

   private OptionAdapter2 adapter;
   /**
    * Index of the selected option; the same number is highlighted in the adapter, translated in
    * saveLightMode and returned as the result extra.
    */
   private int mode;
    private String[] options;

    public final int getMode() {
      return this.mode;
   }

   public final OptionAdapter2 getAdapter() {
      return this.adapter;
   }

   @Override
   public ViewLightBinding createBinding(LayoutInflater inflater) {
      return ViewLightBinding.inflate(inflater);
   }

   public final void setMode(int value) {
      mode = value;
   }

   @Override
   public void initViews() {
      // The starting selection is read from the "DEVICE_ID" int extra and falls back to 0 when the
      // extra is missing.
      mode = getIntent().getIntExtra("DEVICE_ID", 0);
      setTitle2(getString(StringResources.setting_basic_viewlight));

      // There are three possible option lists. Devices without lamplight get one list, and
      // lamplight devices get one of two others. The order of entries in each list must match the
      // index mapping in saveLightMode.
      if(!DeviceManager.getInstance().isLamplightSupported(getDevice2() != null ? getDevice2().getDeviceId() : null)){
         options = getResources().getStringArray(AttrRes.show_night_sight_other);
      }else{
         // Wakeable devices use their own option list
         if(DeviceManager.getInstance().canWakeDevice(this,getDevice2() != null ? getDevice2().getDeviceId() : null)){
            options = getResources().getStringArray(AttrRes.show_night_sight_low);
         }else{
            options = getResources().getStringArray(AttrRes.show_night_sight);
         }
      }
      
      // The adapter gets the same lamplight flag as above. Its callback stores the clicked index
      // and passes it back to the adapter so the highlight follows the click.
      adapter = new OptionAdapter2(this, mode, options,
            DeviceManager.getInstance().isLamplightSupported(getDevice2() != null ? getDevice2().getDeviceId() : null)
                  ,new OnOptionClickListener() {
         @Override
         public void onSelected(int index) {
            setMode(index);
            OptionAdapter2 optionAdapter = getAdapter();
            if (optionAdapter != null) {
               optionAdapter.setSelectedIndex(getMode());
            }

         }
      });
      RecyclerView recyclerView = getBinding().list;
      if (recyclerView != null) {
         recyclerView.setLayoutManager((new LinearLayoutManager(this)));
      }

      recyclerView = getBinding().list;
      if (recyclerView != null) {
         recyclerView.setAdapter(adapter);
      }

      SettingViewLightActivity activity = this;
      setRightTextAndListener(getString(StringResources.btn_save), view -> saveLightMode(activity, view));
   }

   @Override
   public void initData2() {
   }

   /**
    * Maps the index differently per device type. Without lamplight, 0 stays AUTO, 1 gives IR and 2
    * gives FULLCOLOR. With lamplight, 0 gives AUTO_NOLAMP and 1 gives FULLCOLOR. Any other index
    * stays AUTO.
    */
   private static final void saveLightMode(SettingViewLightActivity activity, View view){
      IRModeEnum irMode = IRModeEnum.AUTO;

      if(!DeviceManager.getInstance().isLamplightSupported(activity.getDevice2() != null ? activity.getDevice2().getDeviceId() : null)){
         if(activity.mode == 1){
            irMode = IRModeEnum.IR;
         }else if(activity.mode == 2){
            irMode = IRModeEnum.FULLCOLOR;
         }
      }else{
         // Index 2 keeps AUTO on lamp devices
         if(activity.mode == 1){
            irMode = IRModeEnum.FULLCOLOR;
         }else if(activity.mode == 0){
            irMode = IRModeEnum.AUTO_NOLAMP;
         }
      }

      DeviceManager.getInstance().setIrMode(activity.getDevice2() != null ? activity.getDevice2().getDeviceId() : null, irMode, (code, msg, data) -> onSaveResult(activity,code,msg,data));
   }

   /**
    * Success is code 0 and every other code shows the second toast. In both cases the screen
    * closes with result code 0 and the selected index under "DEVICE_ID".
    */
   private static final void onSaveResult(SettingViewLightActivity activity,int code, String msg, Object data){
      if (code == 0) {
         ToastUtils.showDefaultToast(activity, activity.getResources().getString(StringResources.pwd_ok_2));
      } else {
         ToastUtils.showDefaultToast(activity, activity.getResources().getString(StringResources.pwd_ok_1));
      }

      activity.setResult(0, (new Intent()).putExtra("DEVICE_ID", activity.mode));
      activity.finish();
   }
}
