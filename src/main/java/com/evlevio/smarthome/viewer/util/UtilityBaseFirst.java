/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.evlevio.smarthome.viewer.util;

public abstract class UtilityBaseFirst {
}
