/*
 * Shows the contact screen. A long press on the image view decodes the img_weixin drawable, saves
 * it to the gallery under the app's local path, and confirms with a toast.
 */
package com.lanviza.ishome.activity.me;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.util.BitmapUtils;
import com.lanviza.ishome.util.PathUtils;
import com.lanviza.ishome.util.ToastUtils;

import app.binding.ActivityContactusBinding;

import app.res.DrawableResources;
import app.res.StringResources;

public final class ContactUsActivity extends BaseActivity<ActivityContactusBinding> {

    @Override

    public ActivityContactusBinding createBinding(LayoutInflater inflater) {
        return ActivityContactusBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        setTitle2(getString(StringResources.me_help_contact));
    }

    @Override
    public void initData2() {
        View view = getBinding().tvImg;
        if (view != null) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), DrawableResources.img_weixin);
                    BitmapUtils.saveBitmapToGallery(ContactUsActivity.this, decodeResource, PathUtils.getLocalPath(ContactUsActivity.this));
                    ToastUtils.showDefaultToast(ContactUsActivity.this, getString(StringResources.save_qr));
                    return true;
                }
            });
        }
    }

}
