/*
 * Holder for a two-text row: ButterKnife binds tvIp to tv_mac and tvAdd to tv_iccid in init, and
 * the row view is also kept in rootView.
 */
package com.lanviza.ishome.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.lanviza.ishome.R

class BlueToolViewHolde(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var rootView: View? = null

    @BindView(R.id.tv_mac)
    lateinit var tvIp: TextView

    @BindView(R.id.tv_iccid)
    lateinit var tvAdd: TextView

    init {
        this.rootView = itemView
        ButterKnife.bind(this, itemView)
    }
}
