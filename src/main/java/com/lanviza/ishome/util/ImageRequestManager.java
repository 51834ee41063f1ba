/*
 * Extends Glide's RequestManager so that the builders it hands out are ImageRequestBuilder and the
 * options it stores are GlideRequestOptions. It overrides as to construct the subclass builder.
 * The load methods, b and c, cast whatever the inherited code returns, so those casts hold only
 * when that code obtains its builder through as. Options set through s are converted first.
 */
package com.lanviza.ishome.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import p3.e_2;
import p3.h_2;
import s3.f_2;

public class ImageRequestManager extends RequestManager {
    public ImageRequestManager(Glide glide, e_2 lifecycle, h_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public ImageRequestBuilder load(Integer id) {
        // The cast depends on the inherited load creating its builder via the overridden as below.
        return (ImageRequestBuilder)super.load(id);
    }

    @Override
    public ImageRequestBuilder load(Object model) {
        return (ImageRequestBuilder)super.load(model);
    }

    @Override
    public ImageRequestBuilder load(String string) {
        return (ImageRequestBuilder)super.load(string);
    }

    @Override
    public ImageRequestBuilder load(byte[] bytes) {
        return (ImageRequestBuilder)super.load(bytes);
    }

    /**
     * The cast holds when super.r returns this manager. The method is synchronized, as in the
     * override's signature.
     */
    @Override
    public synchronized ImageRequestManager r(f_2 options) {
        return (ImageRequestManager)super.r(options);
    }

    @Override
    protected void s(f_2 options) {
        // Options that are already GlideRequestOptions pass straight through. Any other options
        // are copied into a fresh GlideRequestOptions with a, then passed up.
        if (options instanceof GlideRequestOptions) {
            super.s(options);
        } else {
            super.s(new GlideRequestOptions().a(options));
        }
    }

    @Override
    public ImageRequestBuilder as(Class clazz) {
        // This is the single place where ImageRequestBuilder instances are created. It passes the
        // inherited fields a and b along with this manager.
        return new ImageRequestBuilder(a, this, clazz, b);
    }

    @Override
    public ImageRequestBuilder b() {
        return (ImageRequestBuilder)super.b();
    }

    @Override
    public ImageRequestBuilder c() {
        return (ImageRequestBuilder)super.c();
    }

    /**
     * Like the other load overloads, this only narrows the return type.
     */
    @Override
    public ImageRequestBuilder load(Bitmap bitmap) {
        return (ImageRequestBuilder)super.load(bitmap);
    }
}
