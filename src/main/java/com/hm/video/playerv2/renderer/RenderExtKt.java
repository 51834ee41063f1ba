/*
 * Static OpenGL ES 2.0 helpers for shaders, programs, textures and vertex data. createProgram
 * compiles through compileShader. Each texture helper generates, binds and configures one texture
 * and leaves it bound.
 */
package com.hm.video.playerv2.renderer;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class RenderExtKt {
   /**
    * Creates a shader of the given type, loads the source, compiles it and returns its handle.
    */
   public static final int compileShader(int shaderType, String shaderCode) {
      int shader = GLES20.glCreateShader(shaderType);
      GLES20.glShaderSource(shader, shaderCode);
      GLES20.glCompileShader(shader);
      return shader;
   }

   /**
    * Allocates a direct buffer in native byte order at 4 bytes per float, so 8 floats take 32
    * bytes, because GL reads vertex data straight from native memory. The position is reset to 0
    * after put so reads start at the first value.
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
    * Creates a texture on the external OES target with linear filtering and edge clamping, and
    * leaves it bound.
    */
   public static final int createOESTexture() {
      int[] textures = new int[1];
      GLES20.glGenTextures(1, textures, 0);
      GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
      GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
      GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
      GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
      GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
      return textures[0];
   }

   /**
    * Links both compiled shaders into a new program. Deleting the shaders afterwards only flags
    * them, and GL frees them once the program no longer holds them.
    */
   public static final int createProgram(String vertexShaderCode, String fragmentShaderCode) {
      int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
      int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
      int program = GLES20.glCreateProgram();
      GLES20.glAttachShader(program, vertexShader);
      GLES20.glAttachShader(program, fragmentShader);
      GLES20.glLinkProgram(program);
      GLES20.glDeleteShader(vertexShader);
      GLES20.glDeleteShader(fragmentShader);
      return program;
   }

   /**
    * Creates a 2D texture with linear min and mag filters and clamp-to-edge wrapping. With no
    * mipmap filter and clamped edges, non-power-of-two sizes such as 640x360 remain complete
    * textures in ES 2.0.
    */
   public static final int createTexture() {
      GLES20.glEnable(GLES20.GL_TEXTURE_2D);
      int[] textures = new int[1];
      GLES20.glGenTextures(1, textures, 0);
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
      GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
      GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
      GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
      GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
      return textures[0];
   }
}
