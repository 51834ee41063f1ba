/*
 * Holds the views of one album list row, looked up by ButterKnife from the row view when the
 * holder is built: a thumbnail, file time, alarm type and file size texts, share and delete icons,
 * a container and a bottom line. No data is bound here.
 */
package com.lanviza.ishome.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.lanviza.ishome.R

class ALbumHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.iv_cloud_share)
    lateinit var ivShare: ImageView

    @BindView(R.id.linearLayout)
    lateinit var linearLayout: View

    @BindView(R.id.custom_angle_image_view)
    lateinit var customAngleImageView: ImageView

    @BindView(R.id.tv_file_time)
    lateinit var tvFileTime: TextView

    @BindView(R.id.tv_alarm_type)
    lateinit var tvAlarmType: TextView

    @BindView(R.id.tv_file_size)
    lateinit var tvFileSize: TextView

    @BindView(R.id.iv_cloud_delete)
    lateinit var ivDelete: ImageView

    @BindView(R.id.viewBottomLine)
    lateinit var viewBottomLine: View

    init {
        ButterKnife.bind(this, itemView)
    }
}
