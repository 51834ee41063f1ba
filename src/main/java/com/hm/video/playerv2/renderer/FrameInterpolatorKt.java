package com.hm.video.playerv2.renderer;

public final class FrameInterpolatorKt {

   /**
    * Full-screen quad in triangle-strip order: bottom left, bottom right, top left, top right.
    */
   public static final float[] QUAD_VERTEX_COORDS = {
           -1f, -1f,
           1f, -1f,
           -1f, 1f,
           1f, 1f
   };

   /**
    * Texture coordinates for QUAD_VERTEX_COORDS without a flip, since offscreen textures keep GL's
    * bottom-up rows.
    */
   public static final float[] QUAD_TEXTURE_COORDS = {
           0f, 0f,
           1f, 0f,
           0f, 1f,
           1f, 1f
   };

   private FrameInterpolatorKt() {
   }
}
