/*
 * Turns a result whose data is a Bitmap into a naming dialog that adds a new PTZ preset. onResult
 * builds a TipDialog around the bitmap. Its save button runs savePresetFromDialog, which checks
 * the typed name, shows loading text through the activity's p2pListener and asks DeviceManager to
 * add the preset. onPresetSaved hides the loading text, appends the returned PresetBean to the
 * activity's presetList and refreshes the preset dialog if it is visible.
 */
package com.lanviza.ishome.activity.play

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.evlevio.smarthome.viewer.bean.config.PresetBean
import app.device.ResultCallback
import app.res.ColorRes
import app.res.StringResources
import com.lanviza.ishome.view.dialog.TipDialog
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper

class CollectNameCallback internal constructor(private val activity: com.lanviza.ishome.activity.play.ZasdDoublePlayerVideoActivity) : ResultCallback {
    override fun onResult(code: Int, message: String?, data: Any?) {
        // The safe cast gives null when data is missing or is not a Bitmap, so such results fail
        // the check below.
        val bmp = data as? Bitmap
        // The dialog is shown only for a zero result with a bitmap; a failed capture does nothing.
        if (code == 0 && bmp != null) {
            val tipDialog = TipDialog(
                activity
            )
            tipDialog.setButtonTexts(
                activity.getString(StringResources.btn_cancel),
                activity.getString(StringResources.btn_ok)
            )
            tipDialog.setConfirmTextColor(
                activity.resources.getColor(ColorRes.main_color)
            )
            tipDialog.setCancelTextColor(
                activity.resources.getColor(ColorRes.main_color)
            )
            tipDialog.showInputWithBitmap(
                activity.getString(StringResources.favorite_new_add),
                "", activity.resources.getString(StringResources.input_collect_name),
                activity.resources.getString(StringResources.name_isvalid), bmp
            )
            // The first listener only closes the dialog. The second stays open on invalid input
            // and closes only after the save request has gone out.
            tipDialog.showConfirmDialog(
                "", { v -> dismissDialog(tipDialog, v) },
                { v -> savePresetFromDialog(tipDialog, activity, bmp, v) }
            )
        }
    }

    companion object {
        private fun dismissDialog(tipDialog: TipDialog, v: View) {
            tipDialog.dismiss()
        }

        private fun savePresetFromDialog(
            dialog: TipDialog,
            activity: com.lanviza.ishome.activity.play.ZasdDoublePlayerVideoActivity,
            bmp: Bitmap, view: View
        ) {
            // Each error returns early and leaves the dialog open, so the user can correct the
            // name.
            if (com.lanviza.ishome.util.StringUtils.hasEmojiOrSymbol(dialog.inputText)) {
                dialog.showErrorMessage(StringResources.name_pattern_error)
                return
            } else if (TextUtils.isEmpty(dialog.inputText)) {
                dialog.showErrorText(StringResources.name_not_empty)
                return
            }
            val callback = activity.p2pListener
            callback.showLoadingText(activity.getString(StringResources.play_camera_add_ptz))
            val device = activity.device
            // The preset id is the current time in whole seconds cut to Int: 5000 ms gives 5. A
            // null device passes a null id through.
            DeviceSdkHelper.getInstance().addPtzPreset(
                activity, device?.deviceId, (System.currentTimeMillis() / 1000).toInt(), dialog.inputText,
                bmp,
                { code, message, data -> onPresetSaved(activity, code, message, data) })
            // The dialog closes before the result arrives, while the loading text stays up until
            // onPresetSaved hides it.
            dialog.dismiss()
        }

        private fun onPresetSaved(activity: ZasdDoublePlayerVideoActivity, code: Int, message: String?, data: Any?) {
            val callback = activity.p2pListener
            callback.dismissLoading()
            // On a nonzero code, only the loading text is hidden and presetList stays unchanged.
            if (code == 0) {
                val preset = data as PresetBean
                activity.presetList.add(preset)
                var dialog = activity.presetDialog
                if (dialog != null && dialog.isShowing) {
                    dialog.refresh()
                }
            }
        }
    }
}
