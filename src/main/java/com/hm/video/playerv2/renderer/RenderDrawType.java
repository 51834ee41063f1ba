/*
 * Four render draw types, each paired with a fixed integer code from getType; getEntries returns
 * the Kotlin EnumEntries list built once from values().
 */
package com.hm.video.playerv2.renderer;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RenderDrawType {
   USE_OES(0),
   USE_420P(1),
   USE_420SP(2),
   USE_VR(3);

   private static final EnumEntries<RenderDrawType> ENTRIES;
   private final int type;

   static {
      ENTRIES = EnumEntriesKt.enumEntries(values());
   }

   private RenderDrawType(int type) {
      this.type = type;
   }

   public final int getType() {
      return this.type;
   }

   public static EnumEntries<RenderDrawType> getEntries() {
      return ENTRIES;
   }
}
