/*
 * A RecyclerView adapter that shows one row per EventBean, with a type label, creation time,
 * duration, thumbnail and an optional checkbox. Rows come from setEvents, which copies the list
 * into the adapter and keeps the timeline view used to name thumbnails. setSourceInfo supplies the
 * device id and source used for thumbnail requests. A click highlights the row through
 * selectedPosition and is passed on to OnEventActionListener along with checkbox changes. Select
 * mode shows the checkboxes and clears every event's select flag.
 */
package com.lanviza.ishome.view.timeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.glide.GlideImageManager;

import app.res.ColorRes;
import app.res.DrawableResources;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;

import com.lanviza.ishome.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

class ZasdEventRecyclerAdapter extends RecyclerView.Adapter<ZasdEventRecyclerAdapter.EventViewHolder> {
    /**
     * The adapter's own list. setEvents copies elements into it, so replacing the caller's list
     * has no effect on the rows.
     */
    private List<EventBean> events = new ArrayList<>();
    private Context context;
    private OnEventActionListener eventListener;
    /**
     * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    /**
     * While this is true, binding skips thumbnail requests, and a recycled row keeps whatever
     * image its view still shows.
     */
    protected boolean imageLoadPaused = false;
    private ZasdTimeLineView timeLineView;
    /**
     * loadThumbnail compares this with 1003 to choose between the two image requests.
     */
    private int eventSource;
    private String deviceId;
    private boolean selectMode = false;

    public interface OnEventActionListener{
        void onEventClick(View v, EventBean eventBean);
        void onEventChecked(EventBean eventBean, boolean isChecked);
    }

    public ZasdEventRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Positions are read when the event fires, not at bind time, so they follow later moves. A
     * click selects the row only when a listener is set. These listeners are attached after
     * bindEventItem calls setChecked, so restoring a recycled row's state does not fire onEventChecked.
     */
    private void bindItemListeners(EventViewHolder holder) {
        holder.rootView.setOnClickListener((View v) -> {
            int position = holder.getLayoutPosition();
            if (eventListener != null) {
                setSelectedPosition(position);
                eventListener.onEventClick(holder.rootView,events.get(position));
            }
        });
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onItemCheckedChanged(holder, buttonView, isChecked);
        });
    }

    private void onItemCheckedChanged(EventViewHolder holder, CompoundButton buttonView, boolean isChecked) {
        int position = holder.getLayoutPosition();
        if (eventListener != null) {
            eventListener.onEventChecked(events.get(position), isChecked);
        }
    }


    /**
     * v is seconds. For example, 3725 gives o=1 and mo=62, so m is 2 and s is 5, and the hour
     * format is used. 95 gives m=1 and s=35, so the minute format is used. 42 gives m=0, so the
     * seconds-only format is used.
     */
    private void setDurationText(EventViewHolder eventViewHolder, int v) {
        int o = v / 3600;
        int mo = v / 60;
        int m = v / 60;
        int s = v;
        m = m - o * 60;
        s = s - mo * 60;
        if (o != 0) {
            eventViewHolder.durationText.setText(String.format(context.getString(StringResources.record_video_hour_min_sec1), o, m, s));
        } else {
            if (m == 0) {
                eventViewHolder.durationText.setText(String.format(context.getString(StringResources.video_list_video_time_duration_label_sec1), s));
            } else {
                eventViewHolder.durationText.setText(String.format(context.getString(StringResources.video_list_video_time_duration_label), m, s));
            }
        }
    }

    private void loadThumbnail(EventBean eventBean,EventViewHolder eventViewHolder) {
        if (!imageLoadPaused) {
            String time = eventBean.getCreateTime();
            // timeLineView comes from setEvents and must be non-null by the time a row binds, even
            // on the path that does not use thumbName.
            String thumbName = timeLineView.getImageNameForTime(time, false);
            // When eventSource is 1003, the image is requested by creation time. Otherwise it is
            // requested by the name from the timeline view. Both requests use the same
            // placeholder.
            if (eventSource == 1003) {
                GlideImageManager.getInstance().requestCloudEventImage(context, deviceId, time, eventViewHolder.thumbnail, DrawableResources.hmoe_img_listoccupbitmap);
            } else {
                GlideImageManager.getInstance().requestRecordEventImage(context, deviceId, thumbName, eventViewHolder.thumbnail, DrawableResources.hmoe_img_listoccupbitmap);
            }
        }
    }

    class EventViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView thumbnail;
        TextView typeText;
        TextView timeText;
        TextView durationText;
        CheckBox checkBox;

        public EventViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            thumbnail = itemView.findViewById(ViewIds.event_icon_iv);
            typeText = itemView.findViewById(ViewIds.event_type_tv);
            timeText = itemView.findViewById(ViewIds.event_createtime_tv);
            durationText = itemView.findViewById(ViewIds.event_duration_tv);
            checkBox = itemView.findViewById(ViewIds.select_box);
        }
    }

    public void clearEvents() {
        // Any exception while clearing is printed and swallowed, and the adapter keeps running.
        try {
            events.clear();
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the adapter's live list. Changes made through it skip notify calls, so the rows stay
     * stale until the next refresh.
     */
    public List getEvents() {
        return events;
    }

    @Override
    public int getItemCount() {
        return events == null ? 0 : events.size();
    }

    /**
     * Listeners are rebound on every bind. Ids without a fixed label use AppConstants's name when
     * it has one, else the motion label.
     */
    public void bindEventItem(EventViewHolder holder,int position){
        // The old listener still holds the previous binding's holder, so the setChecked call below
        // would send it a change event.
        holder.checkBox.setOnCheckedChangeListener(null);
        EventBean bean = events.get(position);
        // The first matching id wins. Ids without a fixed label take AppConstants's name when
        // there is one, and fall back to the motion label.
        if (bean.getEventId() == 100001) {
            holder.typeText.setText(StringResources.push_body_detected_alert_title);
        }else if (bean.getEventId() == 100002){
            holder.typeText.setText(StringResources.alarm_face_detect_label);
        }else if (bean.getEventId() == 200002){
            holder.typeText.setText(StringResources.service_brid);
        }else if (bean.getEventId() == 200003){
            holder.typeText.setText(StringResources.service_squirrel);
        } else if (bean.getEventId() == 200003) {
            holder.typeText.setText(StringResources.service_squirrel);
        } else if (AppConstants.hasEventName(bean.getEventId())){
            holder.typeText.setText(AppConstants.getEventName(bean.getEventId()));
        }else {
            holder.typeText.setText(StringResources.service_motion_detecation);
        }
        holder.timeText.setText(bean.getCreateTime());
        setDurationText(holder, bean.getDuration());
        loadThumbnail(bean,holder);
        // setSelectedPosition refreshes every row, so the previously highlighted row is rebound
        // and repainted white here.
        if (position == selectedPosition) {
            holder.rootView.setBackgroundResource(ColorRes.camera_list_btn);
        } else {
            holder.rootView.setBackgroundResource(ColorRes.white);
        }
        holder.checkBox.setVisibility(selectMode?View.VISIBLE:View.GONE);
        // The checkbox shows the bean's select flag, so a recycled view shows the state of its new
        // row.
        holder.checkBox.setChecked(bean.isSelect());
        bindItemListeners(holder);
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new EventViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.adapter_playback_event, viewGroup, false));
    }

    public void onItemAttached(EventViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Clearing the Glide target stops any pending load for this view and releases its image, so a
     * late result cannot land in a row that is reused.
     */
    public void onItemDetached(EventViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Glide.with(context).clear(holder.thumbnail);
    }

    public void onItemRecycled(EventViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(final EventViewHolder eventViewHolder, int position) {
        bindEventItem(eventViewHolder,position);
    }

    @Override
    public void onViewAttachedToWindow(EventViewHolder holder ) {
        onItemAttached(holder);
    }

    @Override
    public void onViewDetachedFromWindow(EventViewHolder holder) {
        onItemDetached(holder);
    }

    @Override
    public void onViewRecycled(EventViewHolder holder) {
        onItemRecycled(holder);
    }

    public void setSourceInfo(String devicesId, int eventSource) {
        this.deviceId = devicesId;
        this.eventSource = eventSource;
    }
    public void setEvents(List events, ZasdTimeLineView timeLineView) {
        // A null list is ignored, and the old rows and timeline view stay. Elements of the raw
        // List must be EventBean, or binding fails when it reads them.
        if (events != null) {
            this.events.clear();
            this.events.addAll(events);
            this.timeLineView = timeLineView;
            notifyDataSetChanged();
        }
    }


    public void setEventListener(OnEventActionListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * 控制是否开启缩略图加载能力
     */
    public void setImageLoadPaused(boolean paused) {
        this.imageLoadPaused = paused;
    }

    /**
     * Any position is stored, and -1 removes the highlight. Every row is rebound so the old and
     * new rows both repaint.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Turning select mode either on or off clears every event's select flag, so the checkboxes
     * show unchecked after the full refresh.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        for (EventBean event : this.events) {
            event.setSelect(false);
        }
        notifyDataSetChanged();
    }
}
