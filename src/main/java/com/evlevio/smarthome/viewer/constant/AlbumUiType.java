/*
 * Source-retained annotation holding album UI item kind ints 0 to 3. The nested Companion repeats
 * each value, and its private constructor leaves $$INSTANCE as the only object, reached through
 * the Companion field.
 */
package com.evlevio.smarthome.viewer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AlbumUiType {
  int UN_KNOW = 0;
  int VIDEO = 1;
  int PIC = 2;
  int NO_MORE = 3;
  // qualified access: a simple name here would resolve to this field itself
  Companion Companion = AlbumUiType.Companion.$$INSTANCE;

  final class Companion {

    public static final int UN_KNOW = 0;
    public static final int VIDEO = 1;
    public static final int PIC = 2;
    public static final int NO_MORE = 3;
    static final Companion $$INSTANCE = new Companion();

    private Companion() {
    }
  }
}
