package com.lanviza.ishome.view.crop;

import android.graphics.RectF;
import android.view.View;

/**
 * A frame that a CropLayout lets the user move and resize: its bounds in the parent's
 * coordinates, and the view to move.
 */
public interface CropShape {
    RectF getCornerRects();

    View getShaper();
}
