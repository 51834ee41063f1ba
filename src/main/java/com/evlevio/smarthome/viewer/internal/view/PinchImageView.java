/*
 * An ImageView subclass that adds no behavior of its own; each constructor only forwards its
 * arguments to the matching ImageView constructor.
 */
package com.evlevio.smarthome.viewer.internal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of the image play screen.
 */
public class PinchImageView extends ImageView {

    /**
     * The three constructors let the view be built in code, or inflated from XML with or without a
     * default style attribute.
     */
    public PinchImageView(Context context) {
        super(context);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
