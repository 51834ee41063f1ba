/*
 * Holder for a device list row: ButterKnife binds texts for device id, name, model and status, a
 * content layout, a checkbox and a loading progress bar. The fields are lateinit and set only by
 * the ButterKnife call in init, so the row layout must contain each id.
 */
package com.lanviza.ishome.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.lanviza.ishome.R

class LogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.tv_deviceid)
    lateinit var tvDeviceid: TextView

    @BindView(R.id.tv_name)
    lateinit var tvName: TextView

    @BindView(R.id.re_content)
    lateinit var reContent: RelativeLayout

    @BindView(R.id.rb_loading)
    lateinit var rbLoading: ProgressBar

    @BindView(R.id.tv_device_model)
    lateinit var tvDeviceModel: TextView

    @BindView(R.id.tv_status)
    lateinit var tvStatus: TextView

    @BindView(R.id.cb_content)
    lateinit var cbContent: CheckBox

    init {
        ButterKnife.bind(this, itemView)
    }
}
