package com.evlevio.smarthome.viewer.ui.timeline;

import android.graphics.Bitmap;

import com.evlevio.smarthome.viewer.business.impl.NativeInternal;

import java.util.List;

/**
 * The first bitmap fills the first face view, which a face holder always has. Any extra bitmaps
 * add more face circles.
 */
class TimeLineView$EventImageDownloadCallback$CloudImageParseCallback implements NativeInternal.IParseCloudImageCallback {
    final TimeLineView$EventImageDownloadCallback this$1;

    TimeLineView$EventImageDownloadCallback$CloudImageParseCallback(TimeLineView$EventImageDownloadCallback callback) {
        this.this$1 = callback;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onParseSuccess(List<Bitmap> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        this.this$1.val$imageViewHolder.faceViews.get(0).setImageBitmap(list.get(0));
        if (list.size() == 1) {
            return;
        }
        this.this$1.this$0.completeFaceImageView(this.this$1.val$imageViewHolder, list);
    }
}
