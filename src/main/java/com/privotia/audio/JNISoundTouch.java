package com.privotia.audio;

/**
 * Empty abstract holder with no members; it cannot be instantiated.
 */
public abstract class JNISoundTouch {
}
