/*
 * Shows event filter beans as rows, each with a coloured view, a name and a checkbox, and lets a
 * tap on a row flip the bean's checked flag in place. onCreateViewHolder inflates the row, and the
 * holder looks up its child views once. onBindViewHolder then fills them from the bean at that
 * position. Callers read the changed beans back through getData, because the adapter keeps the
 * list it was given rather than a copy.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class EventFilterAdapter extends RecyclerView.Adapter<EventFilterAdapter.EventFilterHolder> {

    private List<EventFilterBean> data;
    private Context context;


    @Override
    public void onBindViewHolder(@NonNull EventFilterHolder holder, int position) {
        // The local name shadows the list field, so everything below refers to the single bean for
        // this position.
        EventFilterBean data = this.data.get(position);
        // With a null context the row views keep whatever they showed before, and only the click
        // listener is attached.
        if (context != null) {
            holder.getView().setBackgroundResource(data.getColorRes());
            holder.getEvent_name().setText(data.getEventName());
            holder.getEvent_checkbox().setChecked(data.isChecked());
        }
        // The listener is replaced on every bind, so a recycled holder always toggles the bean it
        // was last bound to. Only the checkbox is updated and no notify call is made, so the row
        // is not rebound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.setChecked(!data.isChecked());
                holder.getEvent_checkbox().setChecked(data.isChecked());
            }
        });
    }


    @Override
    public int getItemCount() {
        // The list is never null here: the constructor starts with an empty list, and
        // setData(null) empties the current list instead of replacing it.
        return data.size();
    }


    @NonNull
    @Override
    public EventFilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.event_filter_item_layout, parent, false);
        return new EventFilterHolder(view);
    }


    public EventFilterAdapter( Context context) {
        this.data=new ArrayList<>();
        this.context = context;
    }

    public final List<EventFilterBean> getData() {
        return data;
    }

   /**
    * A non-null list is stored by reference, so later changes the caller makes to it show up on
    * the next bind. A null list clears the current contents instead. Both paths end with a full
    * rebind.
    */
   public final void setData(List<EventFilterBean> data) {
        if (data != null) {
            this.data = data;
        } else {
            Collection<EventFilterBean> currentData = this.data;
            if (currentData != null && !currentData.isEmpty()) {
                this.data.clear();
            }
        }
      notifyDataSetChanged();
    }

    public static final class EventFilterHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView event_name;
        private CheckBox event_checkbox;
        private View view;

        public EventFilterHolder( View itemView) {
            super(itemView);
            event_checkbox=itemView.findViewById(R.id.event_checkbox);
            event_name=itemView.findViewById(R.id.event_name);
            // The background colour is applied to this child view with id view, not to the whole
            // item view.
            view=itemView.findViewById(R.id.view);
        }

        public final CheckBox getEvent_checkbox() {
            return event_checkbox;
        }

        public final AppCompatTextView getEvent_name() {
            return event_name;
        }

        public final View getView() {
            return view;
        }

        public final void setEvent_checkbox(CheckBox event_checkbox) {
            this.event_checkbox = event_checkbox;
        }

        public final void setEvent_name(AppCompatTextView event_name) {
            this.event_name = event_name;
        }

        public final void setView(View view) {
            this.view = view;
        }
    }
}
