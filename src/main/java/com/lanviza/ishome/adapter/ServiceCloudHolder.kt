/*
 * Holder for a selectable row: ButterKnife binds a check-box image and a name text in init from
 * the row view.
 */
package com.lanviza.ishome.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.lanviza.ishome.R

class ServiceCloudHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.iv_check_box)
    lateinit var ivCheckBox: ImageView

    @BindView(R.id.tv_name)
    lateinit var tvName: TextView

    init {
        ButterKnife.bind(this, itemView)
    }
}
