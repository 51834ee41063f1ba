/*
 * Extends Glide's RequestBuilder and re-declares each chained call so that it returns
 * ImageRequestBuilder instead of the base type. A call site can then keep chaining on the
 * subclass. Every override calls the same method on super and casts the result, so no behaviour is
 * added. Instances come from ImageRequestManager.as, which is why the constructor is
 * package-private.
 */
package com.lanviza.ishome.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.g_2;

import c3.j_2;
import j3.o_2;
import s3.a_2;
import s3.e_2;
import z2.f_2;
import z2.h_2;
import z2.m_2;

public class ImageRequestBuilder extends RequestBuilder implements Cloneable {
    /**
     * Arguments are passed unchanged to the base builder; clazz is the resource type the request
     * will produce.
     */
    ImageRequestBuilder(Glide glide, RequestManager requestManager, Class clazz, Context context) {
        super(glide, requestManager, clazz, context);
    }

    /**
     * Each cast succeeds only while the super call returns this builder or another
     * ImageRequestBuilder; any other return type would throw ClassCastException at the call site.
     */
    @Override
    public ImageRequestBuilder n0(e_2 listener) {
        return (ImageRequestBuilder)super.n0(listener);
    }

    @Override
    public ImageRequestBuilder a(a_2 options) {
        return (ImageRequestBuilder)super.a(options);
    }

    /**
     * The cast relies on the inherited clone keeping the runtime class, as Object.clone does. A
     * copy made this way can be changed without touching the original chain.
     */
    @Override
    public ImageRequestBuilder clone() {
        return (ImageRequestBuilder)super.clone();
    }

    @Override
    public ImageRequestBuilder f(Class clazz) {
        return (ImageRequestBuilder)super.f(clazz);
    }

    @Override
    public ImageRequestBuilder g(j_2 cacheStrategy) {
        return (ImageRequestBuilder)super.g(cacheStrategy);
    }

    @Override
    public ImageRequestBuilder h(o_2 strategy) {
        return (ImageRequestBuilder)super.h(strategy);
    }

    @Override
    public ImageRequestBuilder i(int id) {
        return (ImageRequestBuilder)super.i(id);
    }

    /**
     * The load overloads for Bitmap, Integer, Object, String and byte[] are each re-declared, so
     * overload resolution picks one that returns the subclass for every model type.
     */
    @Override
    public ImageRequestBuilder load(Bitmap bitmap) {
        return (ImageRequestBuilder)super.load(bitmap);
    }

    @Override
    public ImageRequestBuilder load(Integer id) {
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

    @Override
    public ImageRequestBuilder Q() {
        return (ImageRequestBuilder)super.Q();
    }

    @Override
    public ImageRequestBuilder R() {
        return (ImageRequestBuilder)super.R();
    }

    @Override
    public ImageRequestBuilder S() {
        return (ImageRequestBuilder)super.S();
    }

    /**
     * Both ints go to super in the order given.
     */
    @Override
    public ImageRequestBuilder V(int first, int second) {
        return (ImageRequestBuilder)super.V(first, second);
    }

    @Override
    public ImageRequestBuilder W(int id) {
        return (ImageRequestBuilder)super.W(id);
    }

    @Override
    public ImageRequestBuilder X(Drawable drawable) {
        return (ImageRequestBuilder)super.X(drawable);
    }

    /**
     * Like the other single-letter overrides, this only narrows the return type of the inherited
     * call.
     */
    @Override
    public ImageRequestBuilder Y(g_2 value) {
        return (ImageRequestBuilder)super.Y(value);
    }

    @Override
    public ImageRequestBuilder d0(h_2 option, Object value) {
        return (ImageRequestBuilder)super.d0(option, value);
    }

    @Override
    public ImageRequestBuilder e0(f_2 key) {
        return (ImageRequestBuilder)super.e0(key);
    }

    @Override
    public ImageRequestBuilder f0(float value) {
        return (ImageRequestBuilder)super.f0(value);
    }

    @Override
    public ImageRequestBuilder g0(boolean flag) {
        return (ImageRequestBuilder)super.g0(flag);
    }

    /**
     * The transformation object is passed through as is, and the narrowed builder is returned.
     */
    @Override
    public ImageRequestBuilder j0(m_2 transformation) {
        return (ImageRequestBuilder)super.j0(transformation);
    }

    /**
     * The flag goes straight to super, as with g0 above.
     */
    @Override
    public ImageRequestBuilder m0(boolean flag) {
        return (ImageRequestBuilder)super.m0(flag);
    }
}
