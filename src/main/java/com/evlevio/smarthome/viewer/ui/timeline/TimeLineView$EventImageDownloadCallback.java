/*
 * Handles the result of downloading a local face image. A non-empty file name goes to the native
 * parser, whose parse callback keeps this object's view and holder so it can fill the face views
 * afterwards. Download errors are dropped.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import android.text.TextUtils;

import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;

class TimeLineView$EventImageDownloadCallback implements IImageLocalCallback {
    final TimeLineView timeLineView;
    final TimeLineView.ImageViewHolder imageViewHolder;

    TimeLineView$EventImageDownloadCallback(TimeLineView view, TimeLineView.ImageViewHolder holder) {
        this.timeLineView = view;
        this.imageViewHolder = holder;
    }

    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void onSuccess(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        NativeInternal.getInstance().parseCloudImage(fileName, new TimeLineView$EventImageDownloadCallback$CloudImageParseCallback(this));
    }
}
