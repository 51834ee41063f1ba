/*
 * Shows the currently selected event filters as removable chips, each styled with its bean's
 * background, text colour and close icon. Tapping a chip unchecks its bean and passes the bean to
 * the optional listener. The adapter then rebuilds its list from the beans that are still checked,
 * so the chip disappears. Unlike the filter-list adapter, setData copies the entries into the
 * adapter's own list.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.ui.timeline.callback.OnItemClickCallback;

import java.util.ArrayList;
import java.util.List;

public final class SelectEventFilterAdapter extends RecyclerView.Adapter<SelectEventFilterAdapter.SelectEventFilterHolder> {

    private List<EventFilterBean> data;
    private Context context;
    private OnItemClickCallback<EventFilterBean> listener;


    @Override
    public void onBindViewHolder(@NonNull SelectEventFilterHolder holder, int position) {
        // The local name shadows the list field and refers to the bean bound at this position.
        EventFilterBean data = this.data.get(position);
        holder.itemView.setBackgroundResource(data.getSelectEventBGRes());
        holder.getEvent_name().setText(data.getEventName());
        // The colour is resolved through the item view's context, so binding does not depend on
        // the context field.
        holder.getEvent_name().setTextColor(ContextCompat.getColor(holder.itemView.getContext(), data.getSelectTextColorRes()));
        holder.getClose_event_im().setImageResource(data.getSelectCloseImgRes());
        Log.d("skjdfkljs", "ksjdfkljsf");
        // The listener runs after the bean is unchecked but before the list is rebuilt. It
        // therefore sees checked set to false while the adapter still holds that bean.
        holder.itemView.setOnClickListener(view -> {
            data.setChecked(false);
            if (this.listener!=null){
                listener.onItemClick( data);
            }
            // keep only the items that are still checked
            List<EventFilterBean> checkedList = new ArrayList<>();
            for (EventFilterBean item : this.data) {
                if (item.isChecked()) {
                    checkedList.add(item);
                }
            }
            // setData clears this.data before copying, so the filtered list must be a separate
            // collection. Example: three chips with the middle one tapped leave two beans,
            // followed by a full rebind.
            this.setData(checkedList);
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    @NonNull
    @Override
    public SelectEventFilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_event_filter_item_layout, parent, false);
        return new SelectEventFilterHolder(view);
    }


    public SelectEventFilterAdapter( Context context) {
        this.data=new ArrayList<>();
        this.context = context;
    }

    public final List<EventFilterBean> getData() {
        return data;
    }

    /**
     * The entries are copied, so later changes to the caller's list do not affect the adapter. A
     * null argument throws from addAll after the current list has already been cleared.
     */
    public final void setData(List<EventFilterBean> data) {
        this.data.clear();
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * The listener is optional; when it is null, a tap only removes the chip.
     */
    public final void setOnItemClickListener(OnItemClickCallback<EventFilterBean> listener) {
        this.listener = listener;
    }


    public static final class SelectEventFilterHolder extends RecyclerView.ViewHolder {

        private TextView event_name;
        private ImageView close_event_im;


        public SelectEventFilterHolder( View itemView) {
            super(itemView);
            this.event_name = (TextView)itemView.findViewById(R.id.event_name);
            this.close_event_im = (ImageView)itemView.findViewById(R.id.close_event_im);
        }

        public final ImageView getClose_event_im() {
            return close_event_im;
        }

        public final TextView getEvent_name() {
            return event_name;
        }

        public final void setClose_event_im(ImageView close_event_im) {
            this.close_event_im = close_event_im;
        }

        public final void setEvent_name(TextView event_name) {
            this.event_name = event_name;
        }
    }
}
