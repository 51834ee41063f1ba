/*
 * Shows device types as square image tiles in a RecyclerView, three per row by width. Each
 * DeviceTypeBean supplies a drawable resource id. onBindViewHolder sizes the tile from the screen
 * width read once in the constructor, sets the image, shows or hides the caption by the
 * showFourText flag, and wires a click that hands the bound bean to the registered
 * OnItemClickListener.
 */
package com.lanviza.ishome.adapter;

import com.lanviza.ishome.util.DensityUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanviza.ishome.R;
import com.lanviza.ishome.bean.DeviceTypeBean;

import java.util.List;

public class DeviceTypeAdapter extends RecyclerView.Adapter<DeviceTypeAdapter.DeviceTypeHolder> {

    private List<DeviceTypeBean> items;
    private Context context;
    private int screenWidth;
    private boolean showFourText;

    /**
     * The raw List is stored unchecked as List<DeviceTypeBean>, so any other element type fails
     * with ClassCastException only when it is bound or clicked; a null list shows no items.
     */
    public DeviceTypeAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        screenWidth = DensityUtil.getScreenWidth(context);
    }

    @Override
    public void onBindViewHolder(DeviceTypeHolder holder, int position) {
        // Tile side is (screenWidth minus 54 dp) / 3 in pixels; on a 1080 px screen where 54 dp
        // converts to 162 px, each side is (1080 - 162) / 3 = 306 px.
        ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams((screenWidth - DensityUtil.dp2px(context, 54.0F)) / 3, (screenWidth - DensityUtil.dp2px(context, 54.0F)) / 3);
        if (position == 0) {
            layoutParams.setMargins(0, 0, DensityUtil.dp2px(context, 12.0F), DensityUtil.dp2px(context, 12.0F));
        } else {
            layoutParams.setMargins(0, 0, DensityUtil.dp2px(context, 12.0F), DensityUtil.dp2px(context, 12.0F));
        }
        holder.rlContent.setLayoutParams(layoutParams);
        holder.ivContent.setImageDrawable(context.getResources().getDrawable(items.get(position).getImgSrc()));
        holder.tvFour.setVisibility(showFourText ? View.VISIBLE : View.GONE);
        // The listener reads items at the position captured during this bind, and it does nothing
        // until setOnItemClickListener has supplied a listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(items.get(position));
                }

            }
        });
    }

    @Override
    public DeviceTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_device_type, null);
        return new DeviceTypeHolder(view);
    }

    /**
     * holder的创建
     */
    public class DeviceTypeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_content)
        public RelativeLayout rlContent;
        @BindView(R.id.iv_content)
        public ImageView ivContent;
        @BindView(R.id.tv_content)
        public TextView tvFour;

        public DeviceTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private  OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(DeviceTypeBean deviceTypeBean);
    }

    /**
     * Only rows bound afterward see the new flag; the caller must refresh the adapter for rows
     * already on screen.
     */
    public void setShowFourText(boolean showFourText) {
        this.showFourText = showFourText;
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }
}
