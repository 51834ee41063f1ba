/*
 * Binds a list of devices to checkable rows. Checking any row except the first asks DeviceManager
 * to wake that device and collect its log into the app's files directory, showing a progress bar
 * and then a result text. Each check change writes isSelect back onto the Device and reports it
 * through the listener. Row 0 shows only its deviceId and never starts collection. Rows whose
 * device net value equals the OFFLINE status have their container hidden.
 */
package app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LogItemBinding
import app.res.StringResources
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.lanviza.ishome.bean.Device
import com.lanviza.ishome.util.DeviceManager

class DeviceSelectAdapter(
    private var context: Context,
    private var deviceList: List<Device>,
    callBack: DeviceSelectListener):
    RecyclerView.Adapter<BindingViewHolder>(){
    /**
     * Kept as a nullable copy of the constructor argument; every check change is forwarded through
     * it.
     */
    private var callBack: DeviceSelectListener? = callBack

    override fun getItemCount(): Int = deviceList.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = LogItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val binding = holder.binding
        val device = deviceList[position]
        if (position == 0){
            binding.deviceName?.text = device.deviceId
            binding.deviceId?.visibility = View.GONE
            binding.deviceModel?.visibility = View.GONE
        }else{
            // Uses the group name when DeviceManager returns a non-empty one, otherwise falls back
            // to the raw deviceId.
            binding.deviceName?.text = if (TextUtils.isEmpty(DeviceManager.getInstance().getGroupDeviceName(device.deviceId))) device.deviceId else DeviceManager.getInstance().getGroupDeviceName(device.deviceId)
            binding.deviceId?.text = device.deviceId
            binding.deviceModel?.text = DeviceManager.getInstance().getDeviceVersion(device.deviceId)
            binding.deviceId?.visibility = View.VISIBLE
            binding.deviceModel?.visibility = View.VISIBLE
        }
        // Installed before setChecked below, so a rebind fires it only if the checkbox actually
        // flips. Because setChecked uses device.isSelect, changed is then false and no new
        // collection starts, while an already saved log is shown as success again.
        binding.checkBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            val changed = device.isSelect != isChecked
            device.isSelect = isChecked
            callBack?.onDeviceSelected(device)
            if (position != 0 && isChecked){
                if(device.isSaveLog){
                    binding.progressBar?.visibility = View.GONE
                    binding.logStatus?.visibility = View.VISIBLE
                    binding.logStatus?.text = context.resources.getString(StringResources.btn_suc)
                }else if (changed){
                    binding.progressBar?.visibility = View.VISIBLE
                    binding.logStatus?.visibility = View.GONE
                    DeviceManager.getInstance().awakeAndCollectLog(device.deviceId,context.filesDir.absolutePath){ code, message, data ->
                        device.filePath = data as String
                        // filePath is stored before this check; the views are updated only if the
                        // holder still shows this position, so a recycled row never shows another
                        // device's status.
                        if (holder.adapterPosition != position) return@awakeAndCollectLog
                        binding.progressBar?.visibility = View.GONE
                        binding.logStatus?.visibility = View.VISIBLE
                        if (code == 0){
                            binding.logStatus?.text = context.resources.getString(StringResources.btn_suc)
                        }else{
                            binding.logStatus?.text = context.resources.getString(StringResources.connect_retry)
                        }
                    }
                }
            }else{
                binding.progressBar?.visibility = View.GONE
                binding.logStatus?.visibility = View.GONE
            }
        }

        // Cleared before setChecked so a recycled row starts blank and the listener can show
        // status again.
        binding.progressBar?.visibility = View.GONE
        binding.logStatus?.visibility = View.GONE
        binding.checkBox?.setChecked(device.isSelect)
        binding.container?.visibility = if (device.net == DeviceStatusEnum.OFFLINE.intValue()) View.GONE else View.VISIBLE

    }
}
