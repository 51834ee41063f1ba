package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.adapter.WireViewHolder;
import com.lanviza.ishome.bean.WireDeviceBean;

import java.util.List;

import app.res.LayoutRes;

/**
 * Wired devices found on the LAN, one row each showing the device's id above its IP address. A tap
 * passes the row's device to the listener.
 */
public final class WireDeviceAdapter extends RecyclerView.Adapter<WireViewHolder> {
    private final Context context;
    private final List<WireDeviceBean> devices;
    private final WireDeviceListener listener;

    public WireDeviceAdapter(Context context, List<WireDeviceBean> devices, WireDeviceListener listener) {
        this.context = context;
        this.devices = devices;
        this.listener = listener;
    }

    @Override
    public WireViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.adapter_wire, parent, false);
        return new WireViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WireViewHolder holder, int position) {
        WireDeviceBean device = devices.get(position);
        if (holder.tvIp != null) {
            holder.tvIp.setText(device.getDeviceId() + "\n" + device.getIp());
        }
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onWireItemClick(device);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A missing list from the caller counts as empty.
        return devices == null ? 0 : devices.size();
    }
}
