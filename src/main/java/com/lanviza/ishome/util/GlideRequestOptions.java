/*
 * Narrows the return type of the inherited s3.f_2 methods: each override calls the superclass
 * version with the same arguments and casts the result to GlideRequestOptions, so a chain of calls
 * keeps this type and callers need no casts of their own. No override adds behaviour beyond that
 * cast. The cast succeeds only when the superclass returns an object whose runtime class is
 * GlideRequestOptions; any other result throws ClassCastException at the call.
 */
package com.lanviza.ishome.util;

import android.graphics.drawable.Drawable;

/**
 * Final, so no subclass can change the narrowed return types declared below.
 */
public final class GlideRequestOptions extends s3.f_2 implements Cloneable {
    @Override
    public GlideRequestOptions j() {
        return (GlideRequestOptions) super.j();
    }

    @Override
    public GlideRequestOptions k(long value) {
        return (GlideRequestOptions) super.k(value);
    }

    @Override
    public GlideRequestOptions P() {
        return (GlideRequestOptions) super.P();
    }

    @Override
    public GlideRequestOptions Q() {
        return (GlideRequestOptions) super.Q();
    }

    @Override
    public GlideRequestOptions R() {
        return (GlideRequestOptions) super.R();
    }

    @Override
    public GlideRequestOptions S() {
        return (GlideRequestOptions) super.S();
    }

    @Override
    public GlideRequestOptions V(int value1, int value2) {
        return (GlideRequestOptions) super.V(value1, value2);
    }

    @Override
    public GlideRequestOptions W(int value) {
        return (GlideRequestOptions) super.W(value);
    }

    @Override
    public GlideRequestOptions X(Drawable overrideDrawable) {
        return (GlideRequestOptions) super.X(overrideDrawable);
    }

    @Override
    public GlideRequestOptions Y(com.bumptech.glide.g_2 priority) {
        return (GlideRequestOptions) super.Y(priority);
    }

    @Override
    public GlideRequestOptions d0(z2.h_2 option, Object out) {
        return (GlideRequestOptions) super.d0(option, out);
    }

    @Override
    public GlideRequestOptions e0(z2.f_2 other) {
        return (GlideRequestOptions) super.e0(other);
    }

    @Override
    public GlideRequestOptions f0(float value) {
        return (GlideRequestOptions) super.f0(value);
    }

    @Override
    public GlideRequestOptions g0(boolean value) {
        return (GlideRequestOptions) super.g0(value);
    }

    @Override
    public GlideRequestOptions j0(z2.m_2 value) {
        return (GlideRequestOptions) super.j0(value);
    }

    /**
     * Kept final with the superclass's varargs signature; the array of values is passed through
     * unchanged.
     */
    @Override
    public final GlideRequestOptions l0(z2.m_2... values) {
        return (GlideRequestOptions) super.l0(values);
    }

    @Override
    public GlideRequestOptions m0(boolean value) {
        return (GlideRequestOptions) super.m0(value);
    }

    @Override
    public GlideRequestOptions a(s3.a_2 options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    /**
     * Covariant clone: the copy from super.clone() is cast back so callers get a
     * GlideRequestOptions without casting.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions f(Class clazz) {
        return (GlideRequestOptions) super.f(clazz);
    }

    @Override
    public GlideRequestOptions g(c3.j_2 imageOptions) {
        return (GlideRequestOptions) super.g(imageOptions);
    }

    @Override
    public GlideRequestOptions h(j3.o_2 option) {
        return (GlideRequestOptions) super.h(option);
    }

    @Override
    public GlideRequestOptions i(int timeoutSeconds) {
        return (GlideRequestOptions) super.i(timeoutSeconds);
    }
}
