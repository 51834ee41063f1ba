/*
 * Shows bitmaps parsed from a face snapshot on the loader's timeline item: the first fills the
 * item's first face view, and the rest go to addExtraFaceImages.
 */
package com.lanviza.ishome.view.timeview;

import android.graphics.Bitmap;

import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

class CloudImageParseCallback implements NativeInternal.IParseCloudImageCallback {final CloudImageLoader loader;
    CloudImageParseCallback(CloudImageLoader imageLoader){
        loader=imageLoader;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onParseSuccess(List bitmapList) {
        // A null or empty list leaves the placeholder; the first face view exists because face
        // items are created with at least one.
        if(bitmapList==null||bitmapList.size()==0)return;
        ((RoundedImageView)loader.item.faceViews.get(0)).setImageBitmap((Bitmap)bitmapList.get(0));
        if(bitmapList.size()==1){
            return;
        }
        loader.timeLineView.addExtraFaceImages(loader.item, bitmapList);
    }
}
