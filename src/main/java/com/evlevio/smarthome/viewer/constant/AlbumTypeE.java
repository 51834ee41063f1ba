/*
 * Source-retained annotation used to hold album type ints 0 to 4. The nested Companion repeats the
 * same values as static fields, so both sets must change together.
 */
package com.evlevio.smarthome.viewer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 智能相册类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AlbumTypeE {
  int UN_KNOW = 0;
  int NORMAL = 1;
  int OLD_MAN = 2;
  int KIDS = 3;
  int PETS = 4;
  // qualified access: a simple name here would resolve to this field itself
  Companion Companion = AlbumTypeE.Companion.$$INSTANCE;

  final class Companion {

    public static final int UN_KNOW = 0;
    public static final int NORMAL = 1;
    public static final int OLD_MAN = 2;
    public static final int KIDS = 3;
    public static final int PETS = 4;
    /**
     * This is the only instance, since the constructor is private; the annotation's Companion
     * field points here.
     */
    static final Companion $$INSTANCE = new Companion();

    private Companion() {
    }
  }
}
