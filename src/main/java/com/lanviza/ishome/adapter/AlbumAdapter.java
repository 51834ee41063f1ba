/*
 * Binds each album item to a row: Glide loads the thumbnail from the item's path, and time, size
 * and duration are filled according to the bean's type. The selectMode flag is shared state. It is
 * read when a row is bound and again when a row is tapped. setSelectMode only stores the flag, so
 * rows already on screen keep their old icons until the caller notifies the adapter. Click
 * handlers look up the current position at click time, and toggling changes the beans inside the
 * caller's list.
 */
package com.lanviza.ishome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanviza.ishome.R;
import com.lanviza.ishome.bean.AlbumBean;
import com.lanviza.ishome.bean.CaptureBean;
import com.lanviza.ishome.bean.LocalVideoBean;

import java.util.List;

import app.adapter.SelectionListener;

/**
 * Album rows: thumbnail, time, size and, for videos, the duration. Outside select mode a tap on
 * the row opens the file, the share icon shares it and the delete icon asks to delete it; these
 * reach the listener as onRangeChanged(1, 2 or 3, position). In select mode a tap toggles the
 * item's select flag and calls onReset so the screen can update its buttons.
 */
public class AlbumAdapter extends RecyclerView.Adapter<ALbumHolder> {

    private final Context context;
    /**
     * The caller's own list; it changes it in place and calls notifyDataSetChanged.
     */
    private final List<AlbumBean> mediaList;
    /**
     * 1 is captured images; every other type holds videos.
     */
    private final int albumType;
    private final SelectionListener listener;
    /**
     * Read both in onBindViewHolder and inside the row click handler, so a change takes effect on
     * taps at once but on icons only after a rebind.
     */
    private boolean selectMode;

    public AlbumAdapter(Context context, List<AlbumBean> mediaList, int albumType, SelectionListener listener) {
        this.context = context;
        this.mediaList = mediaList;
        this.albumType = albumType;
        this.listener = listener;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public ALbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_album, parent, false);
        return new ALbumHolder(view);
    }

    @Override
    public void onBindViewHolder(ALbumHolder holder, int position) {
        AlbumBean bean = mediaList.get(position);
        // Every holder view is null-checked, so a layout without that view simply skips that
        // field.
        if (holder.customAngleImageView != null) {
            Glide.with(context).load(bean.getPath()).into(holder.customAngleImageView);
        }
        // Only CaptureBean items set time and size; other AlbumBean types leave these two views
        // untouched.
        if (bean instanceof CaptureBean) {
            CaptureBean capture = (CaptureBean) bean;
            if (holder.tvFileTime != null) holder.tvFileTime.setText(capture.getFileTime());
            if (holder.tvFileSize != null) holder.tvFileSize.setText(capture.getFileSize());
        }
        if (holder.tvAlarmType != null) {
            // Both conditions are needed: with albumType 1, even a LocalVideoBean hides the
            // duration view.
            if (albumType != 1 && bean instanceof LocalVideoBean) {
                holder.tvAlarmType.setVisibility(View.VISIBLE);
                holder.tvAlarmType.setText(((LocalVideoBean) bean).getDuration());
            } else {
                holder.tvAlarmType.setVisibility(View.GONE);
            }
        }
        if (holder.viewBottomLine != null) {
            // The last row hides its divider; with 5 items, position 4 hides it and positions 0 to
            // 3 show it.
            holder.viewBottomLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        }

        ImageView ivSelect = holder.itemView.findViewById(R.id.iv_select);
        if (ivSelect != null) {
            ivSelect.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            // The icon follows the bean's select flag: the multiselected drawable when true, the
            // plain one when false.
            ivSelect.setImageResource(bean.getSelect() ? R.drawable.common_icon_multiselected_n : R.drawable.common_icon_multiselect_n);
        }
        // Share and delete are hidden in select mode, so a tap there can only toggle selection.
        if (holder.ivShare != null) holder.ivShare.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        if (holder.ivDelete != null) holder.ivDelete.setVisibility(selectMode ? View.GONE : View.VISIBLE);

        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because the bound position can be stale after
            // inserts or removals; NO_POSITION means the row is no longer backed by an item.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            if (selectMode) {
                AlbumBean item = mediaList.get(pos);
                // The flag lives on the bean in the caller's list, so it survives rebinding and
                // the caller can collect selected items from its own list.
                item.setSelect(!item.getSelect());
                // Rebinds only this row, which swaps the select icon.
                notifyItemChanged(pos);
                if (listener != null) listener.onReset();
            } else if (listener != null) {
                listener.onRangeChanged(1, pos);
            }
        });
        if (holder.ivShare != null) {
            holder.ivShare.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && listener != null) listener.onRangeChanged(2, pos);
            });
        }
        if (holder.ivDelete != null) {
            holder.ivDelete.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && listener != null) listener.onRangeChanged(3, pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return mediaList == null ? 0 : mediaList.size();
    }
}
