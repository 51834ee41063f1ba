package com.lanviza.ishome.standin;

import android.content.Context;

import libloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for loading the vendor's native libraries (libloader.SoLoader): the camera platform
 * stand-in is already there, so there is nothing to load.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    protected static void load(Context context, String libName) {
    }
}
