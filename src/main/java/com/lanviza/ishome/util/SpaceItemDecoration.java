/*
 * Adds a fixed bottom gap under every RecyclerView item, including the last one.
 */
package com.lanviza.ishome.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 设置item之间的距离
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
            // Only the bottom offset is overwritten; whatever the base class set for the other
            // sides is kept.
            rect.bottom = (int) DensityUtil.d(space);
    }
}
