/*
 * Handles the result of a camera snapshot taken to add a PTZ preset. A successful bitmap opens a
 * naming dialog. Confirming it validates the name, uploads the preset with the image through
 * DeviceManager and, once the device answers, appends the returned PresetBean to the activity's
 * preset list. The chooser dialog is kept on the activity through getChooseDialog and
 * setChooseDialog, and lets the user pick child devices. Their ids are sent for the new preset
 * only after it has been added successfully.
 */
package com.lanviza.ishome.activity.play

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import app.device.ResultCallback
import app.res.ColorRes
import app.res.StringResources
import com.evlevio.smarthome.viewer.bean.config.PresetBean
import com.lanviza.ishome.bean.iot.AddPtz
import com.lanviza.ishome.bean.iot.AddPtzBean
import com.lanviza.ishome.bean.iot.ReqDevIOTChildInfoGet
import com.lanviza.ishome.util.DeviceManager
import com.lanviza.ishome.util.StringUtils
import com.lanviza.ishome.view.dialog.ChooseDIalog
import com.lanviza.ishome.view.dialog.TipDialog

class AddPresetCallback(private val activity: ZasdPlayerVideoActivity) : ResultCallback {

    /**
     * Creates the chooser only when the activity holds none, so later calls reuse the same
     * instance. The back and OK buttons both just dismiss it, and the selection is read later in
     * onPtzAdded through activity.getSelectedChildIds().
     */
    private fun showChooseDialog(activity: ZasdPlayerVideoActivity, view: View) {
        if (getChooseDialog(activity) == null) {
            setChooseDialog(activity, ChooseDIalog(activity))
        }
        val chooseDialog = getChooseDialog(activity)!!
        chooseDialog.setButtonTexts(
            activity.getString(StringResources.btn_back),
            activity.getString(StringResources.btn_ok)
        )
        getChooseDialog(activity)!!.setConfirmTextColor(activity.resources.getColor(ColorRes.main_color))
        getChooseDialog(activity)!!.setCancelTextColor(activity.resources.getColor(ColorRes.main_color))
        getChooseDialog(activity)!!.showWithListeners({ v: View ->
            cancelChooseDialog(
                activity,
                v
            )
        }) { v: View -> closeChooseDialog(activity, v) }
        // Request the child device list once; afterwards show the cached list
        if (!isSwitchPending(activity)) {
            onReturnResult(activity, ReqDevIOTChildInfoGet(""))
            setSwitchPending(activity, true)
        } else {
            getChooseDialog(activity)!!.setItems(getChildList(activity))
        }
    }

    /**
     * Dismisses only while the chooser is showing, so a repeated tap or a call after it has closed
     * does nothing.
     */
    private fun cancelChooseDialog(activity: ZasdPlayerVideoActivity, view: View) {
        val dialog = getChooseDialog(activity)
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Performs the same guarded dismissal as the back button.
     */
    private fun closeChooseDialog(activity: ZasdPlayerVideoActivity, view: View) {
        val dialog = getChooseDialog(activity)
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    private fun dismissTipDialog(dialog: TipDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Runs on the TipDialog's confirm button. Names with emoji or symbols are rejected before
     * empty ones, and either case keeps the dialog open with an error. A valid name shows the
     * loading banner and starts the upload.
     */
    private fun savePtzPreset(dialog: TipDialog, activity: ZasdPlayerVideoActivity, bitmap: Bitmap, view: View) {
        if (StringUtils.hasEmojiOrSymbol(dialog.getInputText())) {
            dialog.showErrorMessage(StringResources.name_pattern_error)
            return
        }
        if (TextUtils.isEmpty(dialog.getInputText())) {
            dialog.showErrorText(StringResources.name_not_empty)
            return
        }
        activity.messageBanner!!
            .showLoadingText(activity.getString(StringResources.play_camera_add_ptz))
        // The id is captured here and handed to onPtzAdded, so the child-device binding uses the
        // same id as the preset just created.
        val i = nextPresetIdOf(activity)
        val device = getDevice(activity)!!
        DeviceManager.getInstance().addPtzPreset(
            activity,
            device.deviceId,
            i,
            dialog.getInputText(),
            bitmap
        ) { code, message, data -> onPtzAdded(activity, i, code, message, data) }
        // The dialog closes as soon as the request is sent, without waiting for the reply; the
        // name was already read into the call's arguments.
        dialog.dismiss()
    }

    /**
     * Clears the loading banner for every reply, and any non-zero code leaves the list and dialogs
     * untouched. On success the data must be a PresetBean, or the cast throws.
     */
    private fun onPtzAdded(activity: ZasdPlayerVideoActivity, i: Int, code: Int, message: String?, data: Any?) {
        activity.messageBanner!!.dismissLoading()
        if (code == 0) {
            val presetBean = data as PresetBean
            activity.getPresetList2()!!.add(presetBean)
            val presetDialog = getPresetDialog(activity)
            if (presetDialog != null && presetDialog.isShowing) {
                presetDialog.refresh()
            }
            // Child ids are sent only when at least one is selected. For example, ids [3, 5] with
            // preset id 2 give AddPtz(2, [3, 5]). resetChildAction runs after that request has
            // been handed to onReturnResult.
            if (activity.getSelectedChildIds() != null && activity.getSelectedChildIds()!!.size != 0) {
                onReturnResult(activity, AddPtzBean(AddPtz(i, activity.getSelectedChildIds())))
                resetChildAction(activity)
            }
        }
    }

    override fun onResult(code: Int, message: String?, data: Any?) {
        // A failed capture (non-zero code, or no bitmap) is ignored.
        val bitmap = data as? Bitmap
        if (code == 0 && bitmap != null) {
            val dialog = TipDialog(activity)
            dialog.setButtonTexts(activity.getString(StringResources.btn_cancel), activity.getString(StringResources.btn_ok))
            dialog.setConfirmTextColor(activity.resources.getColor(ColorRes.main_color))
            dialog.setCancelTextColor(activity.resources.getColor(ColorRes.main_color))
            dialog.showInputWithBitmap(
                activity.getString(StringResources.favorite_new_add),
                "",
                activity.resources.getString(StringResources.input_collect_name),
                activity.resources.getString(StringResources.name_isvalid),
                bitmap
            )
            // The sub-device button appears only when the capability set exists and reports
            // iotCapability 1; any other value, or no set, hides it.
            val isShowCamera = getCapabilitySet(activity) != null && getCapabilitySet(activity)!!.devIOTCapabilitySet.iotCapability == 1
            dialog.setSubDeviceVisible(isShowCamera)
            dialog.setSubDeviceClickListener { view: View -> showChooseDialog(activity, view) }
            // Cancel only closes the dialog. Confirm goes through savePtzPreset, which may leave
            // the dialog open on a validation error.
            dialog.showConfirmDialog("",
                { view: View -> dismissTipDialog(dialog, view) },
                { view: View -> savePtzPreset(dialog, activity, bitmap, view) })
        }
    }
}
