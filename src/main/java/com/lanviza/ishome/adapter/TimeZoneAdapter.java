/*
 * Lists time zones in a RecyclerView and marks one as selected. Each row shows a ZoneAreaBean's
 * name and trimmed time zone. The icon is visible only on the row whose name equals selectedName,
 * and tapping a row reports the bean's area and name to the OnZoneClickListener. Setters can
 * replace the list and the selection, and they only store the new values.
 */
package com.lanviza.ishome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanviza.ishome.R;
import com.lanviza.ishome.bean.ZoneAreaBean;

import java.util.List;

public class TimeZoneAdapter extends RecyclerView.Adapter<TimeZoneAdapter.TimeZoneHolder> {

    private List<ZoneAreaBean> zoneList;

    private Context context;

    /**
     * Default selection, compared with each zone name through TextUtils.equals, so a row is marked
     * only on an exact string match.
     */
    private String selectedName = "中国/北京";

    public TimeZoneAdapter(Context context, List<ZoneAreaBean> zoneList) {
        this.context = context;
        this.zoneList = zoneList;
    }

    @Override
    public TimeZoneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false keeps the row's XML layout params
        // without adding the row to the parent early.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_zone,parent,false);
        return new TimeZoneHolder(view);
    }

    @Override
    public void onBindViewHolder(TimeZoneHolder holder, int position) {
        ZoneAreaBean zoneArea = zoneList.get(position);
        holder.mTimezoune.setText(zoneArea.getName());
        // trim() requires a non-null time zone string on every bean.
        holder.tvTimeZone.setText(zoneArea.getTimezone().trim());
        String name = zoneArea.getName();
        if(TextUtils.equals(name,selectedName)){
            holder.ivContent.setVisibility(View.VISIBLE);
        }else {
            holder.ivContent.setVisibility(View.GONE);
        }
        // The click uses the zoneArea and name captured in this bind; with no listener set, the
        // tap is ignored.
        holder.viewContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onZoneClickListener != null){
                    onZoneClickListener.onZoneClick(zoneArea.getArea(),name);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if (zoneList == null){
            return 0;
        }
        return zoneList.size();
    }

    public static  class TimeZoneHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.select_name)
        TextView mTimezoune;
        @BindView(R.id.select_tv)
        TextView tvTimeZone;
        @BindView(R.id.iv_icon)
        ImageView ivContent;
        @BindView(R.id.re_content)
        View viewContent;

        public TimeZoneHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnZoneClickListener onZoneClickListener;

    public void setOnZoneClickListener(OnZoneClickListener onZoneClickListener) {
        this.onZoneClickListener = onZoneClickListener;
    }

    /**
     * Setters do not call notifyDataSetChanged, so the caller must refresh the adapter to redraw
     * rows.
     */
    public void setZoneList(List<ZoneAreaBean> zoneList) {
        this.zoneList = zoneList;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    public interface OnZoneClickListener{
        void onZoneClick(String area,String name);
    }
}
