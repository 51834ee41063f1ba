/*
 * Receives the local path of a fetched face snapshot and, when the path is non-empty, hands it to
 * NativeInternal.parseCloudImage, whose CloudImageParseCallback uses this loader's view and item
 * to show the bitmaps.
 */
package com.lanviza.ishome.view.timeview;

import android.text.TextUtils;

import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;

class CloudImageLoader implements IImageLocalCallback {
    final ZasdTimeLineView timeLineView;
    final ZasdTimeLineView.TimeLineItem item;

    CloudImageLoader(ZasdTimeLineView view, ZasdTimeLineView.TimeLineItem timeLineItem) {
        timeLineView = view;
        item = timeLineItem;
    }

    /**
     * Failures are dropped, so the item keeps its placeholder image.
     */
    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void onSuccess(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            NativeInternal.getInstance().parseCloudImage(imagePath, new CloudImageParseCallback(this));
        }
    }
}
