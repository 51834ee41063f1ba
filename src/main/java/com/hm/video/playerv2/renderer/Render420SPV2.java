/*
 * Renders semi-planar YUV 4:2:0 frames, a full Y plane plus one interleaved UV plane, through
 * OpenGL ES 2.0 and can return the current frame as a Bitmap. updateYUV keeps the two arrays and
 * requests a redraw. renderFrame uploads Y as a one-byte-per-texel texture and UV as a
 * two-byte-per-texel texture, and the generated shader turns them into RGB. initShaderAttr creates
 * both textures and finds their samplers in the program from getProgramId. release deletes the
 * textures and resets size tracking, so storage is allocated afresh on the next frame.
 */
package com.hm.video.playerv2.renderer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.evlevio.smarthome.viewer.util.gl.SplitScreenRendererHelper;
import com.evlevio.smarthome.viewer.util.gl.YUVOperation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public final class Render420SPV2 extends BaseRender {
   /**
    * Sampler locations for the Y and UV textures, bound to units 0 and 1 on each frame.
    */
   private int yTextureLocation;
   private int uvTextureLocation;
   /**
    * Texture names from createTexture, deleted together in release.
    */
   private int yTextureId;
   private int uvTextureId;
   /**
    * Latest frame data from updateYUV. Y spans width*height bytes and UV spans
    * (width/2)*(height/2) byte pairs, for example 921600 and 460800 bytes at 1280x720.
    */
   private byte[] yBytes;
   private byte[] uvBytes;
   /**
    * Records whether texture storage exists and its size; renderFrame uses this to choose between
    * reallocating and updating in place.
    */
   private boolean textureInitialized;
   private int lastTextureWidth;
   private int lastTextureHeight;

   public Render420SPV2(GLSurfaceView glSurfaceView) {
      super(glSurfaceView);
   }

   /**
    * Returns null when either plane is missing, when either dimension is zero, or when the
    * conversion throws.
    */
   private final YuvImage createYuvImage() {
      YuvImage yuvImage;
      try {
         byte[] yData;
         if (this.yBytes == null || this.uvBytes == null || this.getRenderWidth() == 0 || this.getRenderHeight() == 0) {
            yuvImage = null;
            return yuvImage;
         }

         yData = this.yBytes;
         byte[] uvData = this.uvBytes;
         yuvImage = this.getYuvImage(yData, uvData, this.getRenderWidth(), this.getRenderHeight());
      } catch (Exception e) {
         e.printStackTrace();
         yuvImage = null;
      }

      return yuvImage;
   }

   /**
    * Calls YUVOperation with the semi-planar flag set, passing the interleaved plane and empty U
    * and V arrays, and labels the result NV21. Null strides let YuvImage derive them.
    */
   private final YuvImage getYuvImage(byte[] yBytes, byte[] uvBytes, int renderWidth, int renderHeight) {
      YUVOperation operation = YUVOperation.INSTANCE;
      boolean semiPlanar = true;
      byte[] uPlane = new byte[0];
      byte[] vPlane = new byte[0];
      byte[] uvPlane = uvBytes;
      byte[] yPlane = yBytes;
      Object strides = null;
      return new YuvImage(operation.yuvSplitByteArrayToYUV(semiPlanar, yPlane, uPlane, vPlane, uvPlane, renderWidth, renderHeight), ImageFormat.NV21, renderWidth, renderHeight, (int[])strides);
   }

   /**
    * Encodes the stored frame to JPEG at quality 100 over the full render size and decodes it into
    * a Bitmap; returns null when there is no frame.
    */
   public final Bitmap captureVideoImage() {
      YuvImage image = this.createYuvImage();
      Bitmap result;
      if (image == null) {
         result = null;
      } else {
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         image.compressToJpeg(new Rect(0, 0, this.getRenderWidth(), this.getRenderHeight()), 100, stream);
         byte[] jpegBytes = stream.toByteArray();
         // toByteArray has already copied the bytes, so reset and close do not touch jpegBytes.
         stream.reset();
         Bitmap bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);

         try {
            stream.close();
         } catch (IOException e) {
            e.printStackTrace();
         }

         result = bitmap;
      }

      return result;
   }

   @Override
   public String getFragmentShaderCode() {
      // U comes from .r and V from .a of the same UV texel. GL_LUMINANCE_ALPHA copies the first
      // byte of each pair into r, g and b and the second into a. Both are centred by subtracting
      // 0.5 before the matrix multiply.
      StringBuilder builder = new StringBuilder();
      String discardCondition;
      // Split-screen discards by x. At 0.5, the left type keeps x <= 0.5 and any other type keeps
      // x >= 0.5.
      if (this.getMSplitType() == SplitScreenRendererHelper.Companion.getLEFT_HALF_SCREEN_DIRECTION()) {
         discardCondition = "vTexCoord.x > " + this.getMSplitHalfPercent();
      } else {
         discardCondition = "vTexCoord.x < " + (1.0F - this.getMSplitHalfPercent());
      }

      StringBuilder shaderBuilder = builder.append("\n            precision mediump float;\n            uniform sampler2D yTexture;\n            uniform sampler2D uvTexture;\n            varying vec2 vTexCoord;\n            void main() {\n                ").append(this.getSplitScreenFlag() ? "\n                lowp float x = vTexCoord.x;\n                if (" + discardCondition + ") {\n                    discard;\n                } else {\n                    \n                mediump vec3 yuv;\n                lowp vec3 rgb;\n                yuv.x = texture2D(yTexture, vTexCoord).r;\n                yuv.y = texture2D(uvTexture, vTexCoord).r - 0.5;\n                yuv.z = texture2D(uvTexture, vTexCoord).a - 0.5;\n                rgb = mat3(1, 1, 1, 0, -0.39465, 2.03211, 1.13983, -0.58060, 0) * yuv;\n                gl_FragColor = vec4(rgb, 1);\n        \n                }\n            " : "\n                mediump vec3 yuv;\n                lowp vec3 rgb;\n                yuv.x = texture2D(yTexture, vTexCoord).r;\n                yuv.y = texture2D(uvTexture, vTexCoord).r - 0.5;\n                yuv.z = texture2D(uvTexture, vTexCoord).a - 0.5;\n                rgb = mat3(1, 1, 1, 0, -0.39465, 2.03211, 1.13983, -0.58060, 0) * yuv;\n                gl_FragColor = vec4(rgb, 1);\n        ");
      // append returned builder itself, so this brace also goes into builder and closes main().
      shaderBuilder.append("\n            }\n        ");
      return builder.toString();
   }

   @Override
   public void initShaderAttr() {
      // A sampler name missing from the program gives location -1, which glUniform1i silently
      // ignores.
      this.yTextureId = RenderExtKt.createTexture();
      this.yTextureLocation = GLES20.glGetUniformLocation(this.getProgramId(), "yTexture");
      this.uvTextureId = RenderExtKt.createTexture();
      this.uvTextureLocation = GLES20.glGetUniformLocation(this.getProgramId(), "uvTexture");
   }

   @Override
   public void release() {
      int[] textureIds = new int[]{this.yTextureId, this.uvTextureId};
      // Deletes both textures; the old ids remain in the fields until initShaderAttr runs again.
      GLES20.glDeleteTextures(2, textureIds, 0);
      this.yBytes = null;
      this.uvBytes = null;
      this.textureInitialized = false;
      this.lastTextureWidth = 0;
      this.lastTextureHeight = 0;
      super.release();
   }

   @Override
   public void renderFrame() {
      byte[] yData = this.yBytes;
      // Skips the whole draw, clear included, until both planes are present.
      if (yData != null && this.uvBytes != null) {
         ByteBuffer yBuffer = ByteBuffer.wrap(yData);
         ByteBuffer uvBuffer = ByteBuffer.wrap(this.uvBytes);
         GLES20.glUseProgram(this.getProgramId());
         GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
         GLES20.glEnableVertexAttribArray(this.getPositionHandle());
         GLES20.glVertexAttribPointer(this.getPositionHandle(), 2, GLES20.GL_FLOAT, false, 0, this.getVertexBuffer());
         // Texture coordinates are rebuilt into a new direct buffer on each frame from
         // getUseTextureCoords.
         FloatBuffer texCoordBuffer = RenderExtKt.createFloatBuffer(this.getUseTextureCoords());
         GLES20.glEnableVertexAttribArray(this.getTexCoordHandle());
         GLES20.glVertexAttribPointer(this.getTexCoordHandle(), 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
         GLES20.glUniformMatrix4fv(this.getTransformMatrixHandle(), 1, false, this.getShowMatrix(), 0);
         // Allocate texture storage on the first frame or after a size change, otherwise only update it
         int reallocate;
         // Example: a 640x480 frame arriving after a 1280x720 stream fails the size match and
         // reallocates, so the textures match the new size.
         if (this.textureInitialized && this.getRenderWidth() == this.lastTextureWidth && this.getRenderHeight() == this.lastTextureHeight) {
            reallocate = 0;
         } else {
            reallocate = 1;
         }

         // Y goes to unit 0 as one byte per texel, read in the shader as .r.
         GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
         GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.yTextureId);
         if (reallocate != 0) {
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, this.getRenderWidth(), this.getRenderHeight(), 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, yBuffer);
         } else {
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, this.getRenderWidth(), this.getRenderHeight(), GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, yBuffer);
         }

         GLES20.glUniform1i(this.yTextureLocation, 0);
         GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
         GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.uvTextureId);
         // Interleaved UV plane: two bytes per texel, read in the shader as .r and .a
         if (reallocate != 0) {
            // Halving uses integer division: 1280x720 becomes a 640x360 texture of two-byte
            // texels, which is 460800 bytes.
            GLES20.glTexImage2D(
               GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE_ALPHA, this.getRenderWidth() / 2, this.getRenderHeight() / 2, 0, GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE, uvBuffer
            );
         } else {
            GLES20.glTexSubImage2D(
               GLES20.GL_TEXTURE_2D, 0, 0, 0, this.getRenderWidth() / 2, this.getRenderHeight() / 2, GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE, uvBuffer
            );
         }

         GLES20.glUniform1i(this.uvTextureLocation, 1);
         // Stores the state after both uploads, so it describes the storage just allocated.
         if (reallocate != 0) {
            this.textureInitialized = true;
            this.lastTextureWidth = this.getRenderWidth();
            this.lastTextureHeight = this.getRenderHeight();
         }

         // Draws the quad as a four-vertex strip, then disables both attribute arrays.
         GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
         GLES20.glDisableVertexAttribArray(this.getPositionHandle());
         GLES20.glDisableVertexAttribArray(this.getTexCoordHandle());
      }
   }

   @Override
   protected String logTag() {
      // For example, camera 1 at index 3 gives "420SPRenderV2_C1_I3".
      return "420SPRenderV2_C" + this.getCurrCamId() + "_I" + this.getCurrIndex();
   }

   /**
    * Keeps the caller's arrays by reference, not as copies, so later writes to them appear in the
    * next draw or capture.
    */
   public final void updateYUV(byte[] yBytes, byte[] uvBytes) {
      this.yBytes = yBytes;
      this.uvBytes = uvBytes;
      this.getGlSurfaceView().requestRender();
   }
}
