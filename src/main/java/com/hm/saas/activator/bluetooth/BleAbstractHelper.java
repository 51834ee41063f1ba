/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package com.hm.saas.activator.bluetooth;

public abstract class BleAbstractHelper {
}
