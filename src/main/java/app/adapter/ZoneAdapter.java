/*
 * Lists time zones as rows showing a name and timezone text, with a tick icon on the row whose
 * name equals the selected zone. bindZone fills each row and wires a click that hands the row's
 * area and name to the listener set with setOnZoneSelectedListener. setZones and setSelectedZone
 * only replace fields and do not refresh the list, so the caller has to notify the adapter before
 * new rows or a moved tick appear.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.bean.ZoneAreaBean;

import java.util.List;

import app.binding.ZoneItemBinding;

public final class ZoneAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<ZoneAreaBean> zones;
    /**
     * Starts as a fixed name, so that row is ticked until setSelectedZone replaces it; the match
     * is exact string equality with a row's name.
     */
    private String selectedZone = "中国/北京";
    private OnZoneSelectedListener zoneSelectedListener;

    public static final class ZoneViewHolder extends RecyclerView.ViewHolder {
        private ZoneItemBinding binding;

        public ZoneViewHolder(ZoneItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public final ZoneItemBinding getBinding() {
            return binding;
        }
    }

    public interface OnZoneSelectedListener {
        void onZoneSelected(String area, String name);
    }

    public ZoneAdapter(Context context, List<ZoneAreaBean> zones) {
        this.context = context;
        this.zones = zones;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ZoneViewHolder zvh = (ZoneViewHolder) holder;
        bindZone(zvh, position);
    }

    public void bindZone(ZoneViewHolder holder, int position) {
        ZoneItemBinding binding = holder.getBinding();
        List<ZoneAreaBean> list = this.zones;
        ZoneAreaBean bean = list.get(position);
        TextView selectName = binding.selectName;
        selectName.setText(bean.getName());
        TextView selectTv = binding.selectTv;
        // Spaces at either end of the timezone field are trimmed before display.
        selectTv.setText(bean.getTimezone().trim());
        final String name = bean.getName();
        // TextUtils.equals treats two nulls as equal and does not throw on null. The else branch
        // has to hide the icon because a holder may come from a row that was ticked.
        if (TextUtils.equals(name, this.selectedZone)) {
            ImageView ivIcon = binding.ivIcon;
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            ImageView ivIcon = binding.ivIcon;
            ivIcon.setVisibility(View.GONE);
        }
        View container = binding.container;
        container.setOnClickListener(v -> notifySelected(ZoneAdapter.this, bean, name, v));
    }

    /**
     * Does nothing when no listener is set, and a click never changes selectedZone by itself.
     */
    private static final void notifySelected(ZoneAdapter adapter,
                                             ZoneAreaBean bean, String name, View v) {
        if (adapter.zoneSelectedListener != null) {
            OnZoneSelectedListener listener = adapter.zoneSelectedListener;
            listener.onZoneSelected(bean.getArea(), name);
        }
    }

    @Override
    public ZoneViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ZoneItemBinding binding = ZoneItemBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        return new ZoneViewHolder(binding);
    }

    public final void setOnZoneSelectedListener(OnZoneSelectedListener listener) {
        this.zoneSelectedListener = listener;
    }

    @Override
    public int getItemCount() {
        List<ZoneAreaBean> list = this.zones;
        // A null list counts as empty, so RecyclerView shows no rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public final void setZones(List<ZoneAreaBean> zones) {
        this.zones = zones;
    }

    public final void setSelectedZone(String selectedZone) {
        this.selectedZone = selectedZone;
    }
}
