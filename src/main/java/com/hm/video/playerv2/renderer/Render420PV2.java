/*
 * Renders planar YUV 4:2:0 frames with OpenGL ES 2.0 and can also return the current frame as a
 * Bitmap. updateYUV stores the three plane arrays and asks the GLSurfaceView for a redraw.
 * renderFrame then uploads the planes into three single-channel textures, which the generated
 * fragment shader samples and converts to RGB. initShaderAttr creates those textures and looks up
 * their samplers in the program named by getProgramId, and renderFrame relies on both.
 * captureVideoImage reads the same stored arrays, so a snapshot shows the last frame passed to
 * updateYUV.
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

public final class Render420PV2 extends BaseRender {
   /**
    * Sampler uniform locations in the linked program; renderFrame points them at texture units 0,
    * 1 and 2.
    */
   private int yTextureLocation;
   private int uTextureLocation;
   private int vTextureLocation;
   /**
    * Texture names from createTexture, one per plane, deleted together in release.
    */
   private int yTextureId;
   private int uTextureId;
   private int vTextureId;
   /**
    * Latest plane data from updateYUV. renderFrame reads width*height bytes of Y and
    * (width/2)*(height/2) bytes each of U and V, for example 921600 and 230400 bytes at 1280x720.
    * These are null before the first frame and again after release.
    */
   private byte[] yBytes;
   private byte[] uBytes;
   private byte[] vBytes;
   /**
    * Records whether texture storage exists and at what size; renderFrame compares this with the
    * render size to choose between glTexImage2D and glTexSubImage2D.
    */
   private boolean textureInitialized;
   private int lastTextureWidth;
   private int lastTextureHeight;

   public Render420PV2(GLSurfaceView glSurfaceView) {
      super(glSurfaceView);
   }

   /**
    * Returns null when any plane is missing, when either render dimension is zero, or when the
    * conversion throws, so callers only need a null check.
    */
   private final YuvImage createYuvImage() {
      YuvImage yuvImage;
      try {
         byte[] yData;
         if (this.yBytes == null || this.uBytes == null || this.vBytes == null || this.getRenderWidth() == 0 || this.getRenderHeight() == 0) {
            yuvImage = null;
            return yuvImage;
         }

         yData = this.yBytes;
         byte[] uData = this.uBytes;
         byte[] vData = this.vBytes;
         yuvImage = this.getYuvImage(yData, uData, vData, this.getRenderWidth(), this.getRenderHeight());
      } catch (Exception e) {
         e.printStackTrace();
         yuvImage = null;
      }

      return yuvImage;
   }

   /**
    * Packs the three planes into one buffer through YUVOperation, with the semi-planar flag off
    * and an empty UV plane, and wraps the result as an NV21 YuvImage. Null strides let YuvImage
    * derive default row strides from the width.
    */
   private final YuvImage getYuvImage(byte[] yBytes, byte[] uBytes, byte[] vBytes, int renderWidth, int renderHeight) {
      YUVOperation operation = YUVOperation.INSTANCE;
      boolean semiPlanar = false;
      byte[] uvPlane = new byte[0];
      byte[] uPlane = uBytes;
      byte[] vPlane = vBytes;
      byte[] yPlane = yBytes;
      Object strides = null;
      return new YuvImage(operation.yuvSplitByteArrayToYUV(semiPlanar, yPlane, uPlane, vPlane, uvPlane, renderWidth, renderHeight), ImageFormat.NV21, renderWidth, renderHeight, (int[])strides);
   }

   /**
    * Encodes the stored frame to JPEG at quality 100 over the full render rectangle and decodes
    * that back into a Bitmap. Returns null when createYuvImage yields nothing.
    */
   public final Bitmap captureVideoImage() {
      YuvImage image = this.createYuvImage();
      Bitmap result;
      if (image == null) {
         result = null;
      } else {
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         image.compressToJpeg(new Rect(0, 0, this.getRenderWidth(), this.getRenderHeight()), 100, stream);
         // toByteArray returns a copy, so resetting and closing the stream afterwards leaves
         // jpegBytes intact for decoding.
         byte[] jpegBytes = stream.toByteArray();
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
      // Builds the shader source as text so the split-screen settings are baked in as constants.
      // The shader reads one luminance byte per plane, subtracts 0.5 from U and V to centre them
      // on zero, and multiplies by a fixed 3x3 matrix to get RGB.
      StringBuilder builder = new StringBuilder();
      String discardCondition;
      // In split-screen mode, fragments on one side are discarded. With a split percent of 0.6,
      // the left type drops x > 0.6. Any other type drops x < 0.4, which keeps the rightmost 60
      // percent.
      if (this.getMSplitType() == SplitScreenRendererHelper.Companion.getLEFT_HALF_SCREEN_DIRECTION()) {
         discardCondition = "vTexCoord.x > " + this.getMSplitHalfPercent();
      } else {
         discardCondition = "vTexCoord.x < " + (1.0F - this.getMSplitHalfPercent());
      }

      StringBuilder shaderBuilder = builder.append("\n            precision mediump float;\n            uniform sampler2D yTexture;\n            uniform sampler2D uTexture;\n            uniform sampler2D vTexture;\n            varying vec2 vTexCoord;\n            void main() {\n                ").append(this.getSplitScreenFlag() ? "\n                lowp float x = vTexCoord.x;\n                if (" + discardCondition + ") {\n                    discard;\n                } else {\n                    \n                mediump vec3 yuv;\n                lowp vec3 rgb;\n                yuv.x = texture2D(yTexture, vTexCoord).r;\n                yuv.y = texture2D(uTexture, vTexCoord).r - 0.5;\n                yuv.z = texture2D(vTexture, vTexCoord).r - 0.5;\n                rgb = mat3(1, 1, 1, 0, -0.39465, 2.03211, 1.13983, -0.58060, 0) * yuv;\n                gl_FragColor = vec4(rgb, 1);\n        \n                }\n            " : "\n                mediump vec3 yuv;\n                lowp vec3 rgb;\n                yuv.x = texture2D(yTexture, vTexCoord).r;\n                yuv.y = texture2D(uTexture, vTexCoord).r - 0.5;\n                yuv.z = texture2D(vTexture, vTexCoord).r - 0.5;\n                rgb = mat3(1, 1, 1, 0, -0.39465, 2.03211, 1.13983, -0.58060, 0) * yuv;\n                gl_FragColor = vec4(rgb, 1);\n        ");
      // append returned the same builder, so this closing brace lands in builder and completes
      // main().
      shaderBuilder.append("\n            }\n        ");
      return builder.toString();
   }

   @Override
   public void initShaderAttr() {
      // A sampler name missing from the linked program gives location -1, and glUniform1i then
      // silently ignores it.
      this.yTextureId = RenderExtKt.createTexture();
      this.yTextureLocation = GLES20.glGetUniformLocation(this.getProgramId(), "yTexture");
      this.uTextureId = RenderExtKt.createTexture();
      this.uTextureLocation = GLES20.glGetUniformLocation(this.getProgramId(), "uTexture");
      this.vTextureId = RenderExtKt.createTexture();
      this.vTextureLocation = GLES20.glGetUniformLocation(this.getProgramId(), "vTexture");
   }

   @Override
   public void release() {
      int[] textureIds = new int[]{this.yTextureId, this.uTextureId, this.vTextureId};
      // Deletes all three plane textures in one call; the ids stay in the fields until
      // initShaderAttr assigns new ones.
      GLES20.glDeleteTextures(3, textureIds, 0);
      this.yBytes = null;
      this.uBytes = null;
      this.vBytes = null;
      this.textureInitialized = false;
      this.lastTextureWidth = 0;
      this.lastTextureHeight = 0;
      super.release();
   }

   @Override
   public void renderFrame() {
      byte[] yData = this.yBytes;
      // Draws nothing, not even a clear, while any plane is missing.
      if (yData != null && this.uBytes != null && this.vBytes != null) {
         ByteBuffer yBuffer = ByteBuffer.wrap(yData);
         ByteBuffer uBuffer = ByteBuffer.wrap(this.uBytes);
         ByteBuffer vBuffer = ByteBuffer.wrap(this.vBytes);
         GLES20.glUseProgram(this.getProgramId());
         GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
         GLES20.glEnableVertexAttribArray(this.getPositionHandle());
         GLES20.glVertexAttribPointer(this.getPositionHandle(), 2, GLES20.GL_FLOAT, false, 0, this.getVertexBuffer());
         // Builds a fresh direct buffer of texture coordinates each frame from
         // getUseTextureCoords, so a change to those coordinates shows on the next draw.
         FloatBuffer texCoordBuffer = RenderExtKt.createFloatBuffer(this.getUseTextureCoords());
         GLES20.glEnableVertexAttribArray(this.getTexCoordHandle());
         GLES20.glVertexAttribPointer(this.getTexCoordHandle(), 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
         GLES20.glUniformMatrix4fv(this.getTransformMatrixHandle(), 1, false, this.getShowMatrix(), 0);
         // Allocate texture storage on the first frame or after a size change, otherwise only update it
         int reallocate;
         // Example: the first 1280x720 frame reallocates, and later 1280x720 frames take the
         // update path. A switch to 1920x1080 reallocates again, because glTexSubImage2D cannot
         // grow existing storage.
         if (this.textureInitialized && this.getRenderWidth() == this.lastTextureWidth && this.getRenderHeight() == this.lastTextureHeight) {
            reallocate = 0;
         } else {
            reallocate = 1;
         }

         // Y goes to unit 0 at full size as GL_LUMINANCE, one byte per texel, which the shader
         // reads as .r.
         GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
         GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.yTextureId);
         if (reallocate != 0) {
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, this.getRenderWidth(), this.getRenderHeight(), 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, yBuffer);
         } else {
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, this.getRenderWidth(), this.getRenderHeight(), GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, yBuffer);
         }

         // glUniform1i acts on the program in use, so these calls depend on the glUseProgram call
         // earlier in this frame.
         GLES20.glUniform1i(this.yTextureLocation, 0);
         GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
         GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.uTextureId);
         if (reallocate != 0) {
            // U and V use half width and half height by integer division, so 1280x720 gives
            // 640x360 texels per chroma plane.
            GLES20.glTexImage2D(
               GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, this.getRenderWidth() / 2, this.getRenderHeight() / 2, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, uBuffer
            );
         } else {
            GLES20.glTexSubImage2D(
               GLES20.GL_TEXTURE_2D, 0, 0, 0, this.getRenderWidth() / 2, this.getRenderHeight() / 2, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, uBuffer
            );
         }

         GLES20.glUniform1i(this.uTextureLocation, 1);
         GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
         GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.vTextureId);
         if (reallocate != 0) {
            GLES20.glTexImage2D(
               GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, this.getRenderWidth() / 2, this.getRenderHeight() / 2, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, vBuffer
            );
         } else {
            GLES20.glTexSubImage2D(
               GLES20.GL_TEXTURE_2D, 0, 0, 0, this.getRenderWidth() / 2, this.getRenderHeight() / 2, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, vBuffer
            );
         }

         GLES20.glUniform1i(this.vTextureLocation, 2);
         // Stores the size only after all three uploads, so the next frame compares against the
         // storage just allocated.
         if (reallocate != 0) {
            this.textureInitialized = true;
            this.lastTextureWidth = this.getRenderWidth();
            this.lastTextureHeight = this.getRenderHeight();
         }

         // Four vertices as a triangle strip form the quad. The attribute arrays are disabled
         // afterwards so they do not carry over into other draws on this context.
         GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
         GLES20.glDisableVertexAttribArray(this.getPositionHandle());
         GLES20.glDisableVertexAttribArray(this.getTexCoordHandle());
      }
   }

   @Override
   protected String logTag() {
      // For example, camera 2 at index 0 gives "420PRenderV2_C2_I0".
      return "420PRenderV2_C" + this.getCurrCamId() + "_I" + this.getCurrIndex();
   }

   /**
    * Keeps references to the caller's arrays rather than copies, so later writes into them appear
    * in the next draw or capture.
    */
   public final void updateYUV(byte[] yBytes, byte[] uBytes, byte[] vBytes) {
      this.yBytes = yBytes;
      this.uBytes = uBytes;
      this.vBytes = vBytes;
      this.getGlSurfaceView().requestRender();
   }
}
