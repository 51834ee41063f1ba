/*
 * Lets the user pick a device for one of two services, chosen by the SERVICE_INFO intent extra. A
 * value of 1 shows a cloud list of devices that AppConfig does not report as SIM-card devices; any
 * other value shows a charge panel listing only SIM-card devices, plus a text field. Both branches
 * filter the same DeviceManager list into the shared devices field, then show either a
 * RecyclerView or an empty view. Picking a cloud row, or typing in the field, marks tvCommit or
 * tvCharge as selected, and each pay click handler opens WebViewActivity only when its mark is
 * set.
 */
package com.lanviza.ishome.activity

import config.AppConfig

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.lanviza.ishome.R
import com.lanviza.ishome.bean.Device

import adapter.ChargeAdapter
import adapter.ChargeSelectListener
import adapter.CloudAdapter
import adapter.CloudSelectListener

import manager.DeviceManager

class ServiceDetailActivity: BaseActivity() {

    @BindView
    @JvmField
    var tvCloudEmpty: TextView? = null

    @BindView
    @JvmField
    var cloudView: RelativeLayout? = null

    @BindView
    @JvmField
    var rvContent: RecyclerView? = null

    @BindView
    @JvmField
    var rvCommit: RelativeLayout? = null

    @BindView
    @JvmField
    var chargeView: LinearLayout? = null

    @BindView
    @JvmField
    var etContent: EditText? = null

    @BindView
    @JvmField
    var ivClear: ImageView? = null

    @BindView
    @JvmField
    var tvCharge: TextView? = null

    @BindView
    @JvmField
    var chargeContent: RecyclerView? = null

    @BindView
    @JvmField
    var chargeEmpty: View? = null

    @BindView
    @JvmField
    var tvCommit: TextView? = null

    /**
     * Starts at 1 (cloud) and is replaced from the intent in initData, so any value other than 1
     * takes the charge branch.
     */
    private var serviceType: Int = 1

    /**
     * Holds only the devices that pass the filter for the current service type, and the same list
     * backs whichever adapter is created.
     */
    private val devices = mutableListOf<Device>()

    private var cloudAdapter: CloudAdapter? = null

    private var chargeAdapter: ChargeAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_service_detail
    }

    override fun initData() {
        setTitleText(getString(R.string.service_choose))
        // A missing extra yields 1, so the cloud view is the default.
        serviceType = intent.getIntExtra("SERVICE_INFO", 1)
        val full = DeviceManager.getInstance().getDeviceList()
        if(serviceType == 1){
            cloudView?.visibility = View.VISIBLE
            chargeView?.visibility = View.GONE
            for(item in full){
                // For example, with three devices of which one is a SIM-card device, two end up in
                // the cloud list.
                if(!AppConfig.getInstance().isSimCardDevice(item.deviceId)){
                    devices.add(item)
                }
            }
            if(devices.isNotEmpty()){
                rvCommit?.visibility = View.VISIBLE
                rvContent?.visibility = View.VISIBLE
                tvCloudEmpty?.visibility = View.GONE
                // The callback ignores the position and only marks tvCommit. Nothing shown clears
                // the mark, so after one tap gotoCloudPay stays enabled.
                cloudAdapter = CloudAdapter(this, devices, object: CloudSelectListener{
                    override fun onSelected(position: Int) {
                        tvCommit?.isSelected = true
                    }
                })
                rvContent?.layoutManager = LinearLayoutManager(this)
                rvContent?.adapter = cloudAdapter
                cloudAdapter?.notifyDataSetChanged()
            }else{
                rvCommit?.visibility = View.GONE
                rvContent?.visibility = View.GONE
                tvCloudEmpty?.visibility = View.VISIBLE
            }
        }else{
            cloudView?.visibility = View.GONE
            chargeView?.visibility = View.VISIBLE
            etContent?.addTextChangedListener(object : TextWatcher {

                // ivClear shows only while there is text to clear, and the tvCharge selected flag
                // is the gate that gotoChargePay reads.
                override fun afterTextChanged(s: Editable?) {
                    if(s?.length == 0){
                        ivClear?.visibility = View.GONE
                    }else{
                        ivClear?.visibility = View.VISIBLE
                    }
                    tvCharge?.isSelected = "$s".isNotEmpty()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })

            // This is the inverse of the cloud filter: only devices that isSimCardDevice accepts
            // are listed here.
            for(item in full){
                if(AppConfig.getInstance().isSimCardDevice(item.deviceId)){
                    devices.add(item)
                }
            }

            if(devices.isNotEmpty()){
                chargeContent?.visibility = View.VISIBLE
                chargeEmpty?.visibility = View.GONE
                chargeAdapter = ChargeAdapter(this, devices, object: ChargeSelectListener{
                    override fun onSelected(device: Device) {
                        // Setting the text fires afterTextChanged, which shows ivClear and selects
                        // tvCharge whenever simCardInfo is non-empty.
                        etContent?.setText(device.simCardInfo)
                    }
                })
                chargeContent?.layoutManager = LinearLayoutManager(this)
                chargeContent?.adapter = chargeAdapter
                chargeAdapter?.notifyDataSetChanged()
            }else{
                chargeContent?.visibility = View.GONE
                chargeEmpty?.visibility = View.VISIBLE
            }
        }
    }

    override fun setupListeners() {

    }

    @OnClick
    fun gotoCloudPay() {
        // The selected flag is set only by the cloud list callback, so this acts as a "device
        // chosen" check.
        if(tvCommit?.isSelected == true){
            startActivity(Intent(this, WebViewActivity::class.java))
        }
    }

    @OnClick
    fun clear() {
        // Clearing goes through the watcher, which hides ivClear and deselects tvCharge, so
        // gotoChargePay stays disabled until new text is entered.
        etContent?.setText("")
    }

    @OnClick
    fun gotoChargePay() {
        if(tvCharge?.isSelected == true){
            startActivity(Intent(this, WebViewActivity::class.java))
        }
    }
}
