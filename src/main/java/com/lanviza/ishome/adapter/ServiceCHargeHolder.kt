/*
 * Holder for a row with a CustomAngleImageView and name, ICCID and device status texts.
 * ButterKnife binds all of them in init from the row view passed to the constructor.
 */
package com.lanviza.ishome.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.lanviza.ishome.R
import com.lanviza.ishome.view.CustomAngleImageView

class ServiceCHargeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.iv_img)
    lateinit var ivImg: CustomAngleImageView

    @BindView(R.id.tv_name)
    lateinit var tvName: TextView

    @BindView(R.id.tv_iccid)
    lateinit var tvIccid: TextView

    @BindView(R.id.tv_device_stauts)
    lateinit var tvDeviceStauts: TextView

    init {
        ButterKnife.bind(this, itemView)
    }
}
