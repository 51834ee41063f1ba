/*
 * Takes the bitmaps parsed from a downloaded local face image. The first bitmap replaces the
 * holder's existing first face view. When more than one bitmap arrives, the timeline view adds the
 * rest as extra face circles. Parse errors are ignored.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import android.graphics.Bitmap;

import com.evlevio.smarthome.viewer.business.impl.NativeInternal;

import java.util.List;

class TimeLineView$EventImageDownloadCallback$CloudImageParseCallback implements NativeInternal.IParseCloudImageCallback {
    final TimeLineView$EventImageDownloadCallback downloadCallback;

    TimeLineView$EventImageDownloadCallback$CloudImageParseCallback(TimeLineView$EventImageDownloadCallback callback) {
        this.downloadCallback = callback;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onParseSuccess(List<Bitmap> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // faceViews always has at least one entry here, because addFaceImageView creates at least
        // one face view for every face holder.
        this.downloadCallback.imageViewHolder.faceViews.get(0).setImageBitmap(list.get(0));
        if (list.size() == 1) {
            return;
        }
        this.downloadCallback.timeLineView.completeFaceImageView(this.downloadCallback.imageViewHolder, list);
    }
}
