/*
 * Generic one-field wrapper carrying a device function set of any type T, fixed at construction
 * but replaceable later; T is never constrained or inspected here.
 */
package com.lanviza.ishome.bean;

public final class BaseDetectionBean<T> {
    private T devFunctionSet;

    public BaseDetectionBean(T devFunctionSet) {
        this.devFunctionSet = devFunctionSet;
    }

    public T getDevFunctionSet() {
        return devFunctionSet;
    }

    public void setDevFunctionSet(T devFunctionSet) {
        this.devFunctionSet = devFunctionSet;
    }
}
