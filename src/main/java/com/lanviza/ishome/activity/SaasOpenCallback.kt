/*
 * Handles the reply to the second request in BaseActivity.openSaasDevice: the reply text is parsed
 * as a SaasOpenBean, and when the code is 200 a payment-complete dialog appears; confirming opens
 * cloud status (type 1) or charge status (type 2) for the activity's device and finishes that
 * activity.
 */
package com.lanviza.ishome.activity

import android.content.Intent

import app.network.ResponseCallback
import app.res.StringResources

import com.lanviza.ishome.activity.service.ChargeStatusActivity
import com.lanviza.ishome.activity.service.CloudStatusActivity
import com.lanviza.ishome.bean.saas.SaasOpenBean
import com.lanviza.ishome.util.JsonUtils
import com.lanviza.ishome.view.dialog.TipDialog

import app.network.CmdMessage2

class SaasOpenCallback(private val activity: BaseActivity<*>, private val type: Int) :
    ResponseCallback {
    override fun onResult(method: String?, msg: CmdMessage2) {
        // An unparseable reply or a code other than 200 shows nothing, the same as onError.
        val saasOpenBean = JsonUtils.fromJson(msg.toString(), SaasOpenBean::class.java)
        if (saasOpenBean != null && 200 == saasOpenBean.code) {
            val dialog = TipDialog(activity)
            dialog.setButtonTextRes(StringResources.btn_ok, StringResources.btn_cancel)
            dialog.showConfirmDialogRes(StringResources.completed_payment_pop, {
                val intent = Intent()
                intent.putExtra("DEVICE_INNFO", activity.device)
                when (type) {
                    1 -> intent.setClass(
                        activity,
                        CloudStatusActivity::class.java
                    )

                    2 -> intent.setClass(
                        activity,
                        ChargeStatusActivity::class.java
                    )

                }
                // The activity is finished after starting the status screen, so pressing back does
                // not return to it.
                activity.startActivity(intent)
                activity.finish()
                dialog.dismiss()
            }, {
                dialog.dismiss()
            })
        }
    }


    override fun onError() {

    }
}
