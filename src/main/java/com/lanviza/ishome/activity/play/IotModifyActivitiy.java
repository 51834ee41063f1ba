/*
 * Edits one IoT sub-device's name, delay toggle and siren toggle, then saves or deletes it by one
 * of two routes chosen by the "IOT_HISTORY_TYPE" extra. With historyType 0, requests go through
 * saveDeviceSetting, and replies arrive later on the SDK custom-command listener, which is
 * registered in initViews and removed in onDestroy. Any other value uses CloudApi calls, whose
 * replies are handled in onResult. The dialogs and toggles only change the shared childInfo in
 * memory; nothing is sent until Save or a delete confirmation. On success, either route puts
 * childInfo in the result intent under AppConstants.IOT_INFO and finishes, with result code 1
 * after a delete and RESULT_OK after a modify.
 */
package com.lanviza.ishome.activity.play;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import app.binding.IotModifyBinding;
import app.network.CloudApi;
import app.network.ResponseCallback;
import app.res.ColorRes;
import app.res.DrawableResources;
import app.res.StringResources;

import com.evlevio.smarthome.viewer.callback.IRecvCustomCmdListener;
import com.hm.HmSdk;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.boxiot.BaseResultBean;
import com.lanviza.ishome.bean.iot.IOTChildInfo;
import com.lanviza.ishome.bean.iot.IOTChildInfonfoSet;
import com.lanviza.ishome.bean.iot.IOTChildModifyInfo;
import com.lanviza.ishome.bean.iot.ReqDevIOTChildDelete;
import com.lanviza.ishome.bean.iot.ReqDevIOTChildDeleteData;
import com.lanviza.ishome.bean.iot.ReqDevIOTChildInfoSet;
import com.lanviza.ishome.bean.iot.ReqIOTChildInfoData;
import com.lanviza.ishome.bean.iot.ReqIOTDid;
import com.lanviza.ishome.util.JsonUtils;
import com.lanviza.ishome.util.StringUtils;
import com.lanviza.ishome.util.ToastUtils;
import com.lanviza.ishome.view.NewConfigItemLayout;
import com.lanviza.ishome.view.dialog.TipDialog;

import com.lanviza.ishome.util.AppConstants;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import app.network.CmdMessage2;
public final class IotModifyActivitiy
        extends BaseActivity<IotModifyBinding>
        implements ResponseCallback {
   /**
    * Zero selects the device-command route and any other value selects the cloud route. It is read
    * once in initViews and defaults to 0 when the extra is missing.
    */
   private int historyType;
   /**
    * Working copy of the sub-device, read from the intent in initViews. The toggles and the name
    * dialog write into it, and it is returned to the caller on success. Most methods assert it is
    * non-null, so they rely on initViews having run first.
    */
   private IOTChildInfo childInfo;
   private String emptyText = "";
   /**
    * Kept in a field so that onDestroy unregisters the same listener object that initViews
    * registered.
    */
   private IRecvCustomCmdListener cmdListener;

   public IotModifyActivitiy() {
      this.cmdListener = (cmd, payload) -> IotModifyActivitiy.handleRecvCmd(this, cmd, payload);
   }

   /**
    * Stores the toggle as 1 or 0 in childInfo. The value is sent only by the device route of
    * onSaveClick, because the cloud modify call takes no siren argument.
    */
   private static final void onSirenChecked(IotModifyActivitiy activity, CompoundButton compoundButton, boolean checked) {
      Intrinsics.checkNotNullParameter(compoundButton, "compoundButton");
      IOTChildInfo childInfo = activity.childInfo;
      Intrinsics.checkNotNull(childInfo);
      childInfo.setSiren(checked ? 1 : 0);
   }

   private static final void onDeleteClick(IotModifyActivitiy activity, View view) {
      activity.showDeleteDialog();
   }

   private static final void onNameClick(IotModifyActivitiy activity, View view) {
      activity.showNameDialog();
   }

   private static final void onNameCancel(TipDialog dialog, View view) {
      dialog.dismiss();
   }

   /**
    * Validation runs in order: emoji or symbol check, then emptiness. Either failure shows an
    * error and leaves the dialog open. On success, both the row label and childInfo get the new
    * name, so reopening the dialog prefills the edited name.
    */
   private static final void onNameConfirm(TipDialog dialog, IotModifyActivitiy activity, View view) {
      if (StringUtils.hasEmojiOrSymbol(dialog.getInputText())) {
         dialog.showErrorMessage(StringResources.name_pattern_error);
      } else if (TextUtils.isEmpty(dialog.getInputText())) {
         dialog.showErrorText(StringResources.iot_name_not_empty);
      } else {
         NewConfigItemLayout nameItem = activity.getBinding().iotNameItem;
         Intrinsics.checkNotNull(nameItem);
         nameItem.setTvValue(dialog.getInputText());
         IOTChildInfo childInfo = activity.childInfo;
         Intrinsics.checkNotNull(childInfo);
         childInfo.setName(dialog.getInputText());
         dialog.dismiss();
      }
   }

   /**
    * The device route nests the did inside ReqIOTDid, ReqIOTChildInfoData and
    * ReqDevIOTChildDeleteData. The cloud route deletes by the sn and iotSn pair instead. The
    * dialog closes at once, and the outcome is reported later by handleRecvCmd or onResult.
    */
   private static final void onDeleteConfirm(IotModifyActivitiy activity, TipDialog dialog, View view) {
      if (activity.historyType == 0) {
         IOTChildInfo childInfo = activity.childInfo;
         Intrinsics.checkNotNull(childInfo);
         int did = childInfo.getDid();
         ReqIOTDid reqIOTDid = new ReqIOTDid(did);
         ReqIOTChildInfoData reqIOTChildInfoData = new ReqIOTChildInfoData(reqIOTDid);
         ReqDevIOTChildDeleteData reqDevIOTChildDeleteData = new ReqDevIOTChildDeleteData(reqIOTChildInfoData);
         activity.saveDeviceSetting(reqDevIOTChildDeleteData);
      } else {
         CloudApi cloudApi = new CloudApi(activity);
         String sn = activity.childInfo.getSn();
         IOTChildInfo childInfo = activity.childInfo;
         String iotSn = childInfo.getIotSn();
         cloudApi.deleteSubDevice(sn, iotSn);
      }
      dialog.dismiss();
   }

   private static final void onDeleteCancel(TipDialog dialog, View view) {
      dialog.dismiss();
   }

   // Replies to custom commands arrive as Base64-encoded JSON from the device
   private static final void handleRecvCmd(IotModifyActivitiy activity, String cmd, byte[] payload) {
      // Input that is not valid Base64 makes decode throw
      // IllegalArgumentException.
      byte[] byteArray = Base64.decode(payload, Base64.DEFAULT);
      Intrinsics.checkNotNullExpressionValue(byteArray, "decode(...)");
      String text = new String(byteArray, Charsets.UTF_8);
      // Replies are told apart by searching the decoded text for the command name, not by the cmd
      // argument. Delete is checked first, so text containing both names is treated as a delete
      // reply.
      if (StringsKt.contains(text, "devIOTChildDelete", false)) {
         ReqDevIOTChildDelete deleteReply = JsonUtils.fromJson(text, ReqDevIOTChildDelete.class);
         // Success requires every nested level to be present and the result to equal 1. Anything
         // else shows the failure toast and keeps the screen open.
         if (deleteReply != null && deleteReply.getDevIOTChildDelete() != null
                 && deleteReply.getDevIOTChildDelete().getIOTChildInfo() != null
                 && 1 == deleteReply.getDevIOTChildDelete().getIOTChildInfo().getResult()) {
            ToastUtils.showDefaultToast(activity, activity.getString(StringResources.add_shared_delete_suc));
            Intent intent = new Intent().putExtra(AppConstants.IOT_INFO, activity.childInfo);
            // Result code 1 tells the caller the sub-device was deleted, as distinct from the
            // RESULT_OK used after a modify.
            activity.setResult(1, intent);
            activity.finish();
         } else {
            ToastUtils.showDefaultToast(activity, activity.getString(StringResources.add_shared_delete_faile));
         }
      } else if (StringsKt.contains(text, "devIOTChildInfoSet", false)) {
         ReqDevIOTChildInfoSet infoSetReply = JsonUtils.fromJson(text, ReqDevIOTChildInfoSet.class);
         // Unlike the delete branch, an info-set reply that is incomplete or has a result other
         // than 1 shows no toast and leaves the screen open.
         if (infoSetReply != null) {
            if (infoSetReply.getDevIOTChildInfoSet() == null) {
               return;
            }
            if (infoSetReply.getDevIOTChildInfoSet().getIOTChildInfo() != null
                    && 1 == infoSetReply.getDevIOTChildInfoSet().getIOTChildInfo().getResult()) {
               ToastUtils.showDefaultToast(activity, activity.getString(StringResources.pwd_ok_2));
               Intent intent = new Intent().putExtra(AppConstants.IOT_INFO, activity.childInfo);
               activity.setResult(RESULT_OK, intent);
               activity.finish();
            }
         }
      }
   }

   /**
    * The device route sends did, delay, siren, name and lang, plus a trailing 0, in
    * IOTChildInfonfoSet. The cloud route sends sn, iotSn, name, a literal 0 and delay, and never
    * sends the siren.
    */
   private static final void onSaveClick(IotModifyActivitiy activity, View view) {
      if (activity.historyType == 0) {
         IOTChildInfo childInfo = activity.childInfo;
         Intrinsics.checkNotNull(childInfo);
         int did = childInfo.getDid();
         IOTChildInfo delayInfo = activity.childInfo;
         Intrinsics.checkNotNull(delayInfo);
         int delay = delayInfo.getDelay();
         IOTChildInfo sirenInfo = activity.childInfo;
         Intrinsics.checkNotNull(sirenInfo);
         int siren = sirenInfo.getSiren();
         IOTChildInfo nameInfo = activity.childInfo;
         Intrinsics.checkNotNull(nameInfo);
         String name = nameInfo.getName();
         IOTChildInfo langInfo = activity.childInfo;
         Intrinsics.checkNotNull(langInfo);
         int lang = langInfo.getLang();
         IOTChildInfonfoSet iOTChildInfonfoSet = new IOTChildInfonfoSet(did, delay, siren, name, lang, 0);
         IOTChildModifyInfo iOTChildModifyInfo = new IOTChildModifyInfo(iOTChildInfonfoSet);
         ReqDevIOTChildInfoSet reqDevIOTChildInfoSet = new ReqDevIOTChildInfoSet(iOTChildModifyInfo);
         activity.saveDeviceSetting(reqDevIOTChildInfoSet);
      } else {
         CloudApi cloudApi = new CloudApi(activity);
         String sn = activity.childInfo.getSn();
         IOTChildInfo childInfo = activity.childInfo;
         String iotSn = childInfo.getIotSn();
         IOTChildInfo nameInfo = activity.childInfo;
         String name = nameInfo.getName();
         IOTChildInfo delayInfo = activity.childInfo;
         cloudApi.modifySubDevice(sn, iotSn, name, 0, delayInfo.getDelay());
      }
   }

   /**
    * Stores 1 or 0 in childInfo. On the cloud route this same row is retitled as the alarm switch,
    * and its value becomes the last argument of modifySubDevice.
    */
   private static final void onDelayChecked(IotModifyActivitiy activity, CompoundButton compoundButton, boolean checked) {
      Intrinsics.checkNotNullParameter(compoundButton, "compoundButton");
      IOTChildInfo childInfo = activity.childInfo;
      Intrinsics.checkNotNull(childInfo);
      childInfo.setDelay(checked ? 1 : 0);
   }

   /**
    * Input is capped at 16 characters and prefilled with the name currently shown in the row. The
    * callbacks follow the button-text order, cancel first here.
    */
   public final void showNameDialog() {
      TipDialog tipDialog = new TipDialog(this);
      tipDialog.setTitleText(getString(StringResources.iot_modify_name));
      tipDialog.setButtonTexts(getString(StringResources.btn_cancel),getString(StringResources.btn_ok));
      tipDialog.setConfirmTextColor(getResources().getColor(ColorRes.main_color));
      tipDialog.setCancelTextColor(getResources().getColor(ColorRes.main_color));
      tipDialog.setInputMaxLength(16);
      NewConfigItemLayout nameItem = this.getBinding().iotNameItem;
      Intrinsics.checkNotNull(nameItem);
      tipDialog.showInputWithImageUrl("", nameItem.getTvValue(), this.getResources().getString(StringResources.iot_name_title), this.getResources().getString(StringResources.iot_name_title_tip), "");
      tipDialog.hideContentTip();
      tipDialog.showConfirmDialog("", view -> onNameCancel(tipDialog, view), view -> onNameConfirm(tipDialog, this, view));
   }

   /**
    * Both keys parse msg.toString() as BaseResultBean and require code 0, non-null data and a data
    * result of 1. Any other key is ignored. A failed modify shows pwd_ok_1 and keeps the screen
    * open.
    */
   @Override
   public void onResult(String key, CmdMessage2 msg) {
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(msg, "msg");
      Log.e("info", "============" + msg);
      if (Intrinsics.areEqual(key, "KEY_DELETE_SUB_DEVICE")) {
         BaseResultBean baseResultBean = JsonUtils.fromJson(msg.toString(), BaseResultBean.class);
         if (baseResultBean != null && baseResultBean.getCode() == 0 && baseResultBean.getData() != null && baseResultBean.getData().getResult() == 1) {
            ToastUtils.showDefaultToast(this, this.getString(StringResources.add_shared_delete_suc));
            Intent intent = new Intent().putExtra(AppConstants.IOT_INFO, this.childInfo);
            this.setResult(1, intent);
            this.finish();
         } else {
            ToastUtils.showDefaultToast(this, this.getString(StringResources.add_shared_delete_faile));
         }
      } else if (Intrinsics.areEqual(key, "KEY_MODIFY_SUB_DEVICE")) {
         BaseResultBean baseResultBean = JsonUtils.fromJson(msg.toString(), BaseResultBean.class);
         if (baseResultBean != null && baseResultBean.getCode() == 0 && baseResultBean.getData() != null && baseResultBean.getData().getResult() == 1) {
            ToastUtils.showDefaultToast(this, this.getString(StringResources.pwd_ok_2));
            Intent intent = new Intent().putExtra(AppConstants.IOT_INFO, this.childInfo);
            this.setResult(RESULT_OK, intent);
            this.finish();
         } else {
            ToastUtils.showDefaultToast(this, this.getString(StringResources.pwd_ok_1));
         }
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Stops device replies from reaching handleRecvCmd once this activity is gone.
      HmSdk.Companion.getSdkInstance().unregisterRecvCustomCmdListener(this.cmdListener);
   }

   @Override
   public void onError() {
   }

   /**
    * Texts and callbacks are both given confirm first here, the reverse of showNameDialog. The
    * cancel button gets a separate color from the confirm button.
    */
   public final void showDeleteDialog() {
      TipDialog tipDialog = new TipDialog(this);
      tipDialog.setButtonTexts(getString(StringResources.btn_ok), getString(StringResources.btn_cancel));
      tipDialog.setConfirmTextColor(getResources().getColor(ColorRes.main_color));
      tipDialog.setCancelTextColor(getResources().getColor(ColorRes.color_ef45));
      tipDialog.setTitleText(getString(StringResources.iot_delete_device));
      tipDialog.showConfirmDialog(getResources().getString(StringResources.iot_delete_device_tip), view -> onDeleteConfirm(this, tipDialog, view), view -> onDeleteCancel(tipDialog, view));
   }

   @Override
   public IotModifyBinding createBinding(LayoutInflater inflater) {
      IotModifyBinding inflate = IotModifyBinding.inflate(inflater);
      Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
      return inflate;
   }

   @Override
   public void initData2() {
      // Only the delete text and the name row are wired here; the save button and both toggles are
      // wired in initViews.
      this.getBinding().deleteText.setOnClickListener(view -> onDeleteClick(this, view));
      this.getBinding().iotNameItem.setOnClickListener(view -> onNameClick(this, view));
   }

   @Override
   public void initViews() {
      historyType = getIntent().getIntExtra("IOT_HISTORY_TYPE", 0);
      setTitle2(getString(StringResources.sub_device_manager));
      // The caller must supply this extra; the following steps dereference childInfo directly.
      childInfo = (IOTChildInfo) getIntent().getSerializableExtra(AppConstants.IOT_INFO);
      NewConfigItemLayout nameItem = this.getBinding().iotNameItem;
      Intrinsics.checkNotNull(nameItem);
      nameItem.setTvValue(this.childInfo.getName());
      NewConfigItemLayout delayItem = this.getBinding().yskgItem;
      Intrinsics.checkNotNull(delayItem);
      IOTChildInfo delayInfo = this.childInfo;
      Intrinsics.checkNotNull(delayInfo);
      // Both toggle rows are set from childInfo before their change listeners are attached further
      // down. Restoring the saved delay and siren therefore cannot reach onDelayChecked or
      // onSirenChecked.
      delayItem.updateChecked(delayInfo.getDelay() == 1, false);
      NewConfigItemLayout sirenItem = this.getBinding().audioItem;
      Intrinsics.checkNotNull(sirenItem);
      IOTChildInfo sirenInfo = this.childInfo;
      Intrinsics.checkNotNull(sirenInfo);
      sirenItem.updateChecked(sirenInfo.getSiren() == 1, false);
      NewConfigItemLayout typeItem = this.getBinding().iotTypeItem;
      Intrinsics.checkNotNull(typeItem);
      IOTChildInfo typeInfo = this.childInfo;
      Intrinsics.checkNotNull(typeInfo);
      typeItem.setTvValue(AppConstants.getTypeName(typeInfo.getType()));
      // Replies to requests sent by saveDeviceSetting are delivered through this listener to
      // handleRecvCmd.
      HmSdk.Companion.getSdkInstance().registerRecvCustomCmdListener(this.cmdListener);
      // Save goes through onSaveClick, which reads whatever the dialogs and toggles have written
      // into childInfo.
      setRightTextAndListener(getString(StringResources.btn_save), view -> onSaveClick(this, view));
      NewConfigItemLayout delayToggle = this.getBinding().yskgItem;
      Intrinsics.checkNotNull(delayToggle);
      delayToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onDelayChecked(this, buttonView, isChecked));
      NewConfigItemLayout sirenToggle = this.getBinding().audioItem;
      Intrinsics.checkNotNull(sirenToggle);
      sirenToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onSirenChecked(this, buttonView, isChecked));
      // The device path shows the siren toggle. The cloud
      // path always hides it, and shows the delay toggle retitled as the alarm switch only when
      // isSos() is 0.
      if (historyType == 0) {
         View view=getBinding().audioItem;
         Intrinsics.checkNotNull(view);
         view.setVisibility(View.VISIBLE);
      } else {
         if (childInfo.isSos() == 0) {
            NewConfigItemLayout alarmSwitchItem = getBinding().yskgItem;
            Intrinsics.checkNotNull(alarmSwitchItem);
            alarmSwitchItem.setTitleText(getString(StringResources.iot_alarm_switch));
            View view=getBinding().yskgItem;
            Intrinsics.checkNotNull(view);
            view.setBackground(getResources().getDrawable(DrawableResources.selector_white_8));
            View alarmSwitchView=getBinding().yskgItem;
            Intrinsics.checkNotNull(alarmSwitchView);
            alarmSwitchView.setVisibility(View.VISIBLE);
         } else {
            View view = getBinding().yskgItem;
            Intrinsics.checkNotNull(view);
            view.setVisibility(View.GONE);
         }
         View view = getBinding().audioItem;
         Intrinsics.checkNotNull(view);
         view.setVisibility(View.GONE);
      }
   }

}
