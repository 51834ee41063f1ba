package com.hm.video.playerv2.renderer;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class RenderExtKt {
   public static final int compileShader(int shaderType, String shaderCode) {
      int shader = GLES20.glCreateShader(shaderType);
      GLES20.glShaderSource(shader, shaderCode);
      GLES20.glCompileShader(shader);
      return shader;
   }

   /**
    * Uses direct, native-order storage because GL reads the data outside the Java heap. The
    * position is rewound to 0 after put so that GL reads from the first float.
    */
   public static final FloatBuffer createFloatBuffer(float[] data) {
      ByteBuffer byteBuffer = ByteBuffer.allocateDirect(data.length * 4);
      ByteOrder order = ByteOrder.nativeOrder();
      ByteBuffer orderedBuffer = byteBuffer.order(order);
      FloatBuffer buffer = orderedBuffer.asFloatBuffer();
      buffer.put(data);
      ((Buffer) buffer).position(0);
      return buffer;
   }

   /**
    * Linear filtering and clamp-to-edge, the only wrap mode external textures accept. The texture
    * stays bound.
    */
   public static final int createOESTexture() {
      int[] textures = new int[1];
      GLES20.glGenTextures(1, textures, 0);
      GLES20.glBindTexture(36197, textures[0]);
      GLES20.glTexParameteri(36197, 10241, 9729);
      GLES20.glTexParameteri(36197, 10240, 9729);
      GLES20.glTexParameteri(36197, 10242, 33071);
      GLES20.glTexParameteri(36197, 10243, 33071);
      return textures[0];
   }

   public static final int createProgram(String vertexShaderCode, String fragmentShaderCode) {
      int vertexShader = compileShader(35633, vertexShaderCode);
      int fragmentShader = compileShader(35632, fragmentShaderCode);
      int program = GLES20.glCreateProgram();
      GLES20.glAttachShader(program, vertexShader);
      GLES20.glAttachShader(program, fragmentShader);
      GLES20.glLinkProgram(program);
      GLES20.glDeleteShader(vertexShader);
      GLES20.glDeleteShader(fragmentShader);
      return program;
   }

   /**
    * Linear filtering without mipmaps plus clamp-to-edge, which OpenGL ES 2.0 requires for
    * non-power-of-two sizes such as 1280 x 720. The new texture stays bound.
    */
   public static final int createTexture() {
      GLES20.glEnable(3553);
      int[] textures = new int[1];
      GLES20.glGenTextures(1, textures, 0);
      GLES20.glBindTexture(3553, textures[0]);
      GLES20.glTexParameteri(3553, 10241, 9729);
      GLES20.glTexParameteri(3553, 10240, 9729);
      GLES20.glTexParameteri(3553, 10242, 33071);
      GLES20.glTexParameteri(3553, 10243, 33071);
      return textures[0];
   }
}
