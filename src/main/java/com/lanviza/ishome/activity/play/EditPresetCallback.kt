/*
 * Opens an edit dialog from a reply that carries a preset's image location; the dialog renames an
 * existing PTZ preset and can change which child devices are bound to it. Confirming validates the
 * name and sends the rename with the unchanged preset id and picture id through DeviceManager. On
 * success the bean's name is updated in place and the preset dialog refreshed. If child devices
 * are selected, their ids are re-sent under the same preset id. The chooser is the activity-held
 * instance, pre-selected from this preset's stored ids and cleared whenever it is dismissed.
 */
package com.lanviza.ishome.activity.play

import android.content.DialogInterface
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

class EditPresetCallback(private val activity: ZasdPlayerVideoActivity, private val bean: PresetBean) :
    ResultCallback {

    /**
     * Unlike the add flow, the chooser is pre-filled with the ids that getPresetDidOf returns for
     * this preset before it is shown.
     */
    private fun showEditPresetDialog(activity: ZasdPlayerVideoActivity, bean: PresetBean, view: View) {
        if (getChooseDialog(activity) == null) {
            setChooseDialog(activity, ChooseDIalog(activity))
        }
        val ialog = getChooseDialog(activity)!!
        ialog.setButtonTexts(
            activity.getString(StringResources.btn_back),
            activity.getString(StringResources.btn_ok)
        )
        getChooseDialog(activity)!!.setSelectedIds(getPresetDidOf(activity, bean.getPresetId()))
        getChooseDialog(activity)!!.setConfirmTextColor(activity.resources.getColor(ColorRes.main_color))
        getChooseDialog(activity)!!.setCancelTextColor(activity.resources.getColor(ColorRes.main_color))
        getChooseDialog(activity)!!.showWithListeners(
            { v: View ->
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
        // The listener is set on each opening and clears the selection, so the reused chooser does
        // not carry this preset's ids into its next use.
        getChooseDialog(activity)!!.setOnDismissListener { di -> resetChooseDialog(activity, di) }
    }

    /**
     * Dismisses only while the chooser is showing, so a repeated tap does nothing.
     */
    private fun cancelChooseDialog(activity: ZasdPlayerVideoActivity, view: View) {
        val dialog = getChooseDialog(activity)
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    private fun closeChooseDialog(activity: ZasdPlayerVideoActivity, view: View) {
        val dialog = getChooseDialog(activity)
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Runs on every dismissal of the chooser, whichever button closed it.
     */
    private fun resetChooseDialog(activity: ZasdPlayerVideoActivity, di: DialogInterface) {
        getChooseDialog(activity)!!.setSelectedIds(null)
    }

    private fun dismissTipDialog(dialog: TipDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Uses the same validation as adding a preset: emoji or symbols are checked first, then
     * emptiness, and either keeps the dialog open with an error.
     */
    private fun renamePreset(dialog: TipDialog, activity: ZasdPlayerVideoActivity, bean: PresetBean, view: View) {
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
        val device = getDevice(activity)!!
        // Only the name changes: the preset id and picture id come unchanged from the bean.
        DeviceManager.getInstance().renamePtzPreset(
            device.deviceId,
            bean.getPresetId(),
            dialog.getInputText(),
            bean.getPicId()
        ) { code, message, data -> onPresetRenamed(activity, bean, dialog, code, message, data) }
        // The dialog is closed right after sending, yet onPresetRenamed still reads the new name
        // from its input.
        dialog.dismiss()
    }

    /**
     * Clears the loading banner on every reply, and a non-zero code returns without touching the
     * bean. On success the bean itself is renamed, so the refreshed preset dialog shows the new
     * name.
     */
    private fun onPresetRenamed(activity: ZasdPlayerVideoActivity, bean: PresetBean, dialog: TipDialog, code: Int, message: String?, data: Any?) {
        activity.messageBanner!!.dismissLoading()
        if (code != 0) {
            return
        }
        bean.setName(dialog.getInputText())
        getPresetDialog(activity)!!.refresh()
        // Selected child ids are re-sent with the existing preset id; for example, preset 4 with
        // ids [1] gives AddPtz(4, [1]). Nothing is sent when the selection is null or empty.
        if (activity.getSelectedChildIds() != null && activity.getSelectedChildIds()!!.size != 0) {
            onReturnResult(activity, AddPtzBean(AddPtz(bean.getPresetId(), activity.getSelectedChildIds())))
            resetChildAction(activity)
        }
    }

    /**
     * Any non-zero code is ignored. On success msg must be a String, shown as the image URL in the
     * dialog, or the cast throws. The name field starts with the preset's current name.
     */
    override fun onResult(code: Int, deviceId: String, msg: Any) {
        if (code == 0) {
            val dialog = TipDialog(activity)
            dialog.setButtonTexts(activity.getString(StringResources.btn_cancel), activity.getString(StringResources.btn_ok))
            dialog.setConfirmTextColor(activity.resources.getColor(ColorRes.main_color))
            dialog.setCancelTextColor(activity.resources.getColor(ColorRes.main_color))
            dialog.showInputWithImageUrl(
                activity.getString(StringResources.edit_ptz),
                bean.getName(),
                activity.resources.getString(StringResources.input_collect_name),
                activity.resources.getString(StringResources.name_isvalid),
                msg as String
            )
            // The sub-device button is shown only when the capability set exists and reports
            // iotCapability 1.
            val isShowCamera = getCapabilitySet(activity) != null && getCapabilitySet(activity)!!.devIOTCapabilitySet.iotCapability == 1
            dialog.setSubDeviceVisible(isShowCamera)
            dialog.setSubDeviceClickListener { view: View -> showEditPresetDialog(activity, bean, view) }
            dialog.showConfirmDialog("",
                { view: View -> dismissTipDialog(dialog, view) },
                { view: View -> renamePreset(dialog, activity, bean, view) })
        }
    }
}
