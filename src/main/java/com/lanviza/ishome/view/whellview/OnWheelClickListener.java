package com.lanviza.ishome.view.whellview;

/**
 * Told when a visible row is tapped. itemIndex is the adapter index of that row; the wheel does
 * not move by itself, so listeners scroll it there.
 */
public interface OnWheelClickListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
