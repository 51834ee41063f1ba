/*
 * Holder whose two relative layouts, progress bar and content view are bound by ButterKnife in
 * init. The row layout must contain all four ids, since the fields are lateinit and not nullable.
 */
package com.lanviza.ishome.adapter

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.lanviza.ishome.R

class MultiLayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.rl_content)
    lateinit var rlContent: RelativeLayout

    @BindView(R.id.rl_view)
    lateinit var rlView: RelativeLayout

    @BindView(R.id.prgressBar)
    lateinit var prgressBar: ProgressBar

    @BindView(R.id.view_content)
    lateinit var viewContent: View

    init {
        ButterKnife.bind(this, itemView)
    }
}
