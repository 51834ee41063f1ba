/*
 * Generic single-method callback that delivers one value of the interface's type parameter T.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IResultValueCallback<T> {
  void onResult(T t);
}
