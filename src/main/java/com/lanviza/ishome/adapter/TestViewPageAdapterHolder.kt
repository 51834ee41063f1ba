/*
 * Declares a view holder with no bound views and a protected constructor.
 */
package com.lanviza.ishome.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class TestViewPageAdapterHolder protected constructor() : RecyclerView.ViewHolder(null as View?) {
}
