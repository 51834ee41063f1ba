/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.hm.utils;

public abstract class BaseUtils {
}
