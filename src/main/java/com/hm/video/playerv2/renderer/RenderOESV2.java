/*
 * Shows frames from a SurfaceTexture through an external OES texture on a GLSurfaceView, and takes
 * screenshots of the drawn viewport. init creates the texture and SurfaceTexture, and each frame
 * the producer delivers triggers requestRender. renderFrame then latches that image and draws a
 * quad with the matrix from getShowMatrix. After drawing it handles screenshots: requestScreenshot
 * only stores a callback and sets a flag, and the next renderFrame reads pixels either
 * synchronously or into a pixel pack buffer, which is mapped on the frame after. A GL error or
 * exception while creating or resizing that buffer disables the buffer path, and later captures
 * are then synchronous. All GL work runs on the thread that calls renderFrame, with its context
 * current.
 */
package com.hm.video.playerv2.renderer;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;

import com.evlevio.smarthome.viewer.ui.cameraview.utils.MatrixUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 硬解渲染器（OES 外部纹理）
 *
 * <p>截图优先使用 PBO 异步读取，PBO 不可用时降级为同步截图。
 */
public final class RenderOESV2 extends BaseRender {

    /**
     * Uniform location of uTexture, set in initShaderAttr; renderFrame points it at texture unit
     * 0.
     */
    private int textureHandle;
    private int oesTextureId = -1;
    private SurfaceTexture surfaceTexture;
    /**
     * Volatile so that a request set outside the render thread is seen by renderFrame, which reads
     * and clears it.
     */
    private volatile boolean isTakeScreenshot;
    /**
     * Callback of a request not yet started; it is moved to pendingScreenshotCallback when a
     * buffer read starts, or invoked and cleared after a synchronous read.
     */
    private Function1<Bitmap, Unit> screenshotCallback;

    // PBO 异步读取
    private int pboId = -1;
    /**
     * Set to false after a buffer error or exception; nothing in this class sets it back to true.
     */
    private boolean pboSupported = true;
    /**
     * Bytes in the buffer, width × height × 4; for example, 1280×720 gives 3,686,400.
     */
    private int pboSize = 0;
    /**
     * Viewport size the buffer was allocated for; reallocatePBOIfNeeded compares it with the
     * current viewport.
     */
    private int pboViewPortWidth = 0;
    private int pboViewPortHeight = 0;
    /**
     * Callback for the buffer read issued in the previous renderFrame.
     */
    private Function1<Bitmap, Unit> pendingScreenshotCallback;
    /**
     * Set by startPBOReadPixels and consumed at the next renderFrame, so the data is mapped one
     * frame after the read was issued.
     */
    private boolean pboReadPending = false;

    // 视频和渲染尺寸
    private int yuvWidth;   // YUV 视频分辨率宽度
    private int yuvHeight;  // YUV 视频分辨率高度

    // 以中心为原点的顶点坐标
    private final float[] vertexCoords = {
            -1.0f, 1.0f,    // LT
            -1.0f, -1.0f,    // LB
            1.0f, 1.0f,    // RT
            1.0f, -1.0f,    // RB
    };

    /**
     * Each entry pairs with the vertex at the same index, in strip order LT, LB, RT, RB; this maps
     * the full texture onto the two triangles, with t = 1 at the top edge.
     */
    private final float[] textureCoords = {
            0.0f, 1.0f,     // LT
            0.0f, 0.0f,     // LB
            1.0f, 1.0f,     // RT
            1.0f, 0.0f,     // RB
    };

    /**
     * 构造函数
     *
     * @param glSurfaceView 渲染所用的 GLSurfaceView
     */
    public RenderOESV2(GLSurfaceView glSurfaceView) {
        super(glSurfaceView);
    }

    /**
     * 获取顶点坐标
     *
     * @return 顶点坐标
     */
    @Override
    protected float[] getVertexCoords() {
        return vertexCoords;
    }

    /**
     * 获取纹理坐标
     *
     * @return 纹理坐标
     */
    @Override
    protected float[] getTextureCoords() {
        return textureCoords;
    }

    /**
     * 获取片段着色器
     *
     * @return 片段着色器
     */
    @Override
    public String getFragmentShaderCode() {
        // samplerExternalOES is not core GLES2, so the extension directive is required for the
        // shader to compile.
        return "\n" +
                "            #extension GL_OES_EGL_image_external : require\n" +
                "            precision mediump float;\n" +
                "            varying vec2 vTexCoord;\n" +
                "            uniform samplerExternalOES uTexture;\n" +
                "            void main() {\n" +
                "                gl_FragColor = texture2D(uTexture, vTexCoord);\n" +
                "            }\n" +
                "        ";
    }

    /**
     * 获取实际渲染矩阵
     *
     * <p>矩阵变换顺序：
     * <ol>
     *   <li>flip: 垂直翻转</li>
     *   <li>scale: 缩放变换</li>
     *   <li>rotate: 旋转变换</li>
     *   <li>translate: 平移变换</li>
     * </ol>
     *
     * @return 最终渲染矩阵
     */
    @Override
    public float[] getShowMatrix() {
        // 获取原始矩阵并垂直翻转
        float[] flipMatrix = MatrixUtils.getOriginalMatrix();
        MatrixUtils.flip(flipMatrix, false, true);

        // 应用以中心为原点的缩放变换
        Matrix.scaleM(flipMatrix, 0, getMtxZoom(), getMtxZoom(), 1f);

        // 应用旋转变换（如果有）
        if (getCurrAngle() != 0) {
            // Rotation about the z axis by getCurrAngle degrees; a zero angle skips the extra
            // multiply.
            float[] regulateMatrix = new float[16];
            Matrix.setRotateM(regulateMatrix, 0, getCurrAngle(), 0f, 0f, 1f);

            // A separate output array is used because multiplyMM results are undefined when the
            // result overlaps an input.
            float[] finalMatrix = new float[16];
            // The product is flip·scale × rotate, so a vertex is rotated first and then scaled and
            // flipped.
            Matrix.multiplyMM(finalMatrix, 0, flipMatrix, 0, regulateMatrix, 0);

            // 将旋转结果写回
            System.arraycopy(finalMatrix, 0, flipMatrix, 0, 16);
        }

        // 直接应用平移
        flipMatrix[12] = getCurrTranX();
        // Indices 12 and 13 of the column-major matrix hold the x and y translation. This
        // assignment and the previous one replace them directly, so the shift is in clip units and
        // is not scaled or rotated.
        flipMatrix[13] = getCurrTranY();

        return flipMatrix;
    }

    /**
     * 初始化着色器属性（OES 使用纹理句柄而非 Sampler）
     */
    @Override
    public void initShaderAttr() {
        // 获取纹理 uniform 句柄
        textureHandle = GLES20.glGetUniformLocation(getProgramId(), "uTexture");
    }

    /**
     * 初始化 OES 渲染器
     */
    @Override
    public void init() {
        super.init();
        oesTextureId = RenderExtKt.createOESTexture();
        // The SurfaceTexture wraps the OES texture name; the frames its producer queues become
        // visible to GL only after updateTexImage.
        surfaceTexture = new SurfaceTexture(oesTextureId);
        // This schedules a draw for every frame the producer queues.
        surfaceTexture.setOnFrameAvailableListener(surfaceTexture -> getGlSurfaceView().requestRender());
    }

    /**
     * 获取日志标签
     *
     * @return 日志标签
     */
    @Override
    protected String logTag() {
        return "HardRendererV2_C" + getCurrCamId() + "_I" + getCurrIndex();
    }

    /**
     * 获取 SurfaceTexture
     *
     * @return SurfaceTexture
     */
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /**
     * 表面尺寸变化回调
     *
     * @param width  宽度
     * @param height 高度
     */
    public void onSurfaceChanged(int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        if (surfaceTexture != null) {
            // Sets the buffer size the producer gets when it does not choose one itself.
            surfaceTexture.setDefaultBufferSize(mSurfaceWidth, mSurfaceHeight);
        }
    }

    /**
     * 释放渲染器资源
     */
    @Override
    public void release() {
        // GL objects are deleted first, which needs the GL context to be current.
        GLES20.glDeleteTextures(1, new int[]{oesTextureId}, 0);

        // 释放 PBO 资源
        releasePBO();

        // An exception from SurfaceTexture.release is only printed, so the state reset and
        // super.release below still run.
        try {
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 清理截图状态（防止泄漏）
        isTakeScreenshot = false;
        // Clearing the flags and callbacks stops a stale buffer result from being processed; any
        // callback dropped here is never invoked.
        pboReadPending = false;
        screenshotCallback = null;
        pendingScreenshotCallback = null;

        super.release();
    }

    /**
     * 渲染一帧视频
     *
     * <p>使用 getShowMatrix() 计算最终变换矩阵，并处理截图请求。
     */
    @Override
    public void renderFrame() {
        if (surfaceTexture != null) {
            // Latches the newest queued frame into the OES texture; this must run on the GL
            // thread.
            surfaceTexture.updateTexImage();
        }

        // 清除颜色和深度缓冲
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // 使用着色器程序
        GLES20.glUseProgram(getProgramId());

        // 启用顶点属性数组
        GLES20.glEnableVertexAttribArray(getPositionHandle());
        // Two floats per vertex with stride 0, which means tightly packed.
        GLES20.glVertexAttribPointer(getPositionHandle(), 2, GLES20.GL_FLOAT, false, 0, getVertexBuffer());

        // 纹理坐标
        GLES20.glEnableVertexAttribArray(getTexCoordHandle());
        GLES20.glVertexAttribPointer(getTexCoordHandle(), 2, GLES20.GL_FLOAT, false, 0, getTexCoordBuffer());

        // 传入最终变换矩阵
        GLES20.glUniformMatrix4fv(getTransformMatrixHandle(), 1, false, getShowMatrix(), 0);

        // 应用外部纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTextureId);
        // 0 matches GL_TEXTURE0 chosen above.
        GLES20.glUniform1i(textureHandle, 0);

        // 渲染
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // 禁用顶点属性数组
        GLES20.glDisableVertexAttribArray(getPositionHandle());
        GLES20.glDisableVertexAttribArray(getTexCoordHandle());

        // 处理上一帧的截图结果
        if (pboReadPending) {
            // The read was issued a frame ago, so the GPU has had time to finish it. It is
            // consumed before any new read because the single buffer would otherwise be
            // overwritten, and the flag is cleared first so the result is handled only once.
            pboReadPending = false;
            readPBOAndCallback();
        }

        // 触发新的截图
        if (isTakeScreenshot) {
            // Cleared before capturing so that one request gives one capture; a request arriving
            // later waits for the next frame.
            isTakeScreenshot = false;
            // The buffer is created or resized first. The PBO path then runs only while a buffer
            // exists and PBO hasn't been marked unsupported. Otherwise the frame just drawn is
            // read synchronously here.
            if (pboSupported) {
                reallocatePBOIfNeeded();
            }
            if (pboSupported && pboId != -1) {
                startPBOReadPixels();
            } else {
                // Reads the default framebuffer right after drawing, so the bitmap is this frame.
                Bitmap bitmap = captureScreenshotSync();
                if (screenshotCallback != null) {
                    screenshotCallback.invoke(bitmap);
                }
                screenshotCallback = null;
            }
        }
    }

    /**
     * 更新视频尺寸
     *
     * @param width  视频宽度
     * @param height 视频高度
     */
    @Override
    public void updateWH(int width, int height) {
        super.updateWH(width, height);
        this.yuvWidth = width;
        this.yuvHeight = height;
    }

    private int mSurfaceWidth;
    private int mSurfaceHeight;

    /**
     * 请求截图（异步）
     *
     * @param callback 截图回调
     */
    public void requestScreenshot(Function1<Bitmap, Unit> callback) {
        // If this is called again before a frame runs, only the latest callback survives; the
        // earlier one is never invoked.
        this.screenshotCallback = callback;
        isTakeScreenshot = true;
    }

    // region 截图功能

    /**
     * 同步截取当前帧
     */
    private Bitmap captureScreenshotSync() {
        // 创建 ByteBuffer 来存储像素数据
        ByteBuffer pixelBuffer = ByteBuffer.allocateDirect(getViewPortWidth() * getViewPortHeight() * 4);
        // Holds RGBA with one byte per channel; for example, 1920×1080 needs 8,294,400 bytes.
        pixelBuffer.order(ByteOrder.nativeOrder());

        // 使用 glReadPixels 读取当前帧的像素数据
        GLES20.glReadPixels(
                getViewPortX(), getViewPortY(),
                getViewPortWidth(), getViewPortHeight(),
                GLES20.GL_RGBA,  // OpenGL ES 明确只支持 GL_RGBA
                GLES20.GL_UNSIGNED_BYTE,
                pixelBuffer
        );

        // 创建 Bitmap 并填充数据
        Bitmap bitmap = Bitmap.createBitmap(getViewPortWidth(), getViewPortHeight(), Bitmap.Config.ARGB_8888);
        // Copying starts at the buffer position. GL's RGBA byte order matches ARGB_8888's
        // in-memory layout, so the bytes copy directly.
        pixelBuffer.rewind();
        bitmap.copyPixelsFromBuffer(pixelBuffer);

        // glReadPixels returns the bottom row first, while a Bitmap starts at the top.
        flipBitmapVertically(bitmap);

        return bitmap;
    }

    /**
     * 垂直翻转 Bitmap
     */
    private void flipBitmapVertically(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // For an odd height the middle row stays put; with height 5, rows 0↔4 and 1↔3 swap and row
        // 2 is unchanged.
        int halfHeight = height / 2;
        int[] topRow = new int[width];
        int[] bottomRow = new int[width];

        for (int i = 0; i < halfHeight; i++) {
            int topY = i;
            int bottomY = height - 1 - i;

            // 读取顶部行和底部行的像素
            bitmap.getPixels(topRow, 0, width, 0, topY, width, 1);
            bitmap.getPixels(bottomRow, 0, width, 0, bottomY, width, 1);

            // 交换
            bitmap.setPixels(bottomRow, 0, width, 0, topY, width, 1);
            bitmap.setPixels(topRow, 0, width, 0, bottomY, width, 1);
        }
    }

    /**
     * 初始化 PBO
     */
    private void initPBO() {
        // With a zero-size viewport no buffer is made, pboId stays -1, and renderFrame uses the
        // synchronous read.
        if (getViewPortWidth() <= 0 || getViewPortHeight() <= 0) {
            return;
        }

        try {
            // 创建 PBO ID
            int[] ids = new int[1];
            GLES30.glGenBuffers(1, ids, 0);
            int newPboId = ids[0];

            // 0 is never a valid buffer name.
            if (newPboId == 0) {
                Log.w(logTag(), "PBO 创建失败：glGenBuffers 返回 0，降级为同步截图");
                pboSupported = false;
                return;
            }
            // Assigned before allocation so that releasePBO can delete it if allocation fails.
            pboId = newPboId;

            // 记录当前 viewport 尺寸和缓冲区大小
            pboViewPortWidth = getViewPortWidth();
            pboViewPortHeight = getViewPortHeight();
            pboSize = pboViewPortWidth * pboViewPortHeight * 4;

            GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, pboId);
            // 分配缓冲区
            GLES30.glBufferData(GLES30.GL_PIXEL_PACK_BUFFER, pboSize, null, GLES30.GL_STREAM_READ);
            GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);

            // 检测 GL 错误
            int err = GLES30.glGetError();
            // glGetError returns one queued error, and an error left by earlier GL calls also
            // triggers this fallback.
            if (err != GLES30.GL_NO_ERROR) {
                Log.w(logTag(), "PBO 初始化 GL 错误：" + err + "，降级为同步截图");
                releasePBO();
                pboSupported = false;
                return;
            }

            Log.d(logTag(), "PBO 初始化成功：" + getViewPortWidth() + "x" + getViewPortHeight() + "，大小=" + pboSize + "字节");
        } catch (Exception e) {
            Log.w(logTag(), "PBO 初始化异常：" + e.getMessage() + "，降级为同步截图");
            releasePBO();
            pboSupported = false;
        }
    }

    /**
     * 按需重新分配 PBO（viewPort 尺寸变化时调用）
     */
    private void reallocatePBOIfNeeded() {
        if (getViewPortWidth() <= 0 || getViewPortHeight() <= 0) {
            return;
        }

        // The buffer is created lazily on the first request that reaches this point.
        if (pboId == -1) {
            initPBO();
            return;
        }

        // This runs only after any pending readback for this frame has been consumed, so
        // glBufferData discards no unread result.
        if (pboViewPortWidth != getViewPortWidth() || pboViewPortHeight != getViewPortHeight()) {
            Log.d(logTag(), "viewPort 尺寸变化：" + pboViewPortWidth + "x" + pboViewPortHeight
                    + " → " + getViewPortWidth() + "x" + getViewPortHeight() + "，重新分配 PBO");

            pboViewPortWidth = getViewPortWidth();
            pboViewPortHeight = getViewPortHeight();
            pboSize = pboViewPortWidth * pboViewPortHeight * 4;

            GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, pboId);
            GLES30.glBufferData(GLES30.GL_PIXEL_PACK_BUFFER, pboSize, null, GLES30.GL_STREAM_READ);
            GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);

            int err = GLES30.glGetError();
            if (err != GLES30.GL_NO_ERROR) {
                Log.w(logTag(), "PBO 重新分配 GL 错误：" + err + "，降级为同步截图");
                releasePBO();
                pboSupported = false;
            }
        }
    }

    /**
     * 释放 PBO 资源
     */
    private void releasePBO() {
        // Resetting to -1 lets later checks reinitialise or fall back; repeated calls do nothing.
        if (pboId != -1) {
            try {
                GLES30.glDeleteBuffers(1, new int[]{pboId}, 0);
            } catch (Exception e) {
                Log.w(logTag(), "PBO 释放异常：" + e.getMessage());
            }
            pboId = -1;
            pboSize = 0;
            pboViewPortWidth = 0;
            pboViewPortHeight = 0;
        }
    }

    /**
     * 启动 PBO 异步像素读取
     */
    private void startPBOReadPixels() {
        if (pboId == -1 || !pboSupported) {
            return;
        }

        // 保存回调（在 startPBOReadPixels 中设置，用于本次读取）
        pendingScreenshotCallback = screenshotCallback;
        screenshotCallback = null;

        // 绑定 PBO，开始异步读取像素
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, pboId);
        // With a pack buffer bound, the last argument is a byte offset into it, and the call need
        // not wait for the data to reach client memory.
        GLES30.glReadPixels(
                getViewPortX(), getViewPortY(),
                getViewPortWidth(), getViewPortHeight(),
                GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE,
                0  // offset = 0，使用 PBO 而非 client memory
        );
        // Unbinding keeps later client-memory glReadPixels calls, such as the synchronous path,
        // from writing into the buffer.
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);

        // 标记待读取状态，下一帧渲染后读取结果
        pboReadPending = true;
    }

    /**
     * 读取 PBO 数据并回调（异步）
     */
    private void readPBOAndCallback() {
        // 保存回调（防止在操作过程中被修改）
        Function1<Bitmap, Unit> finalCallback = pendingScreenshotCallback;

        // Without a callback the buffer contents are ignored.
        if (finalCallback == null) {
            return;
        }

        // 立即清空待处理回调，防止重复调用
        pendingScreenshotCallback = null;

        // If the buffer was released or disabled since the read, the current frame is captured
        // instead of the requested one.
        if (pboId == -1 || !pboSupported) {
            finalCallback.invoke(captureScreenshotSync());
            return;
        }

        try {
            // 保存当前尺寸（防止在绑定 PBO 过程中被修改）
            int localWidth = pboViewPortWidth;
            int localHeight = pboViewPortHeight;

            // 绑定 PBO
            GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, pboId);

            // 映射 PBO 缓冲区
            java.nio.Buffer buf = GLES30.glMapBufferRange(
                    GLES30.GL_PIXEL_PACK_BUFFER,
                    0,
                    pboSize,
                    GLES30.GL_MAP_READ_BIT
            );

            // Only a ByteBuffer can feed copyPixelsFromBuffer; any other result takes the fallback
            // below.
            ByteBuffer mappedBuffer = (buf instanceof ByteBuffer) ? (ByteBuffer) buf : null;

            if (mappedBuffer == null) {
                Log.w(logTag(), "glMapBufferRange 返回 null，降级为同步截图");
                GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
                Bitmap bitmap = captureScreenshotSync();
                finalCallback.invoke(bitmap);
                return;
            }

            // 从映射的缓冲区创建 Bitmap（使用保存的尺寸）
            Bitmap bitmap = Bitmap.createBitmap(localWidth, localHeight, Bitmap.Config.ARGB_8888);
            mappedBuffer.rewind();
            bitmap.copyPixelsFromBuffer(mappedBuffer);

            // 解除映射并解绑 PBO
            GLES30.glUnmapBuffer(GLES30.GL_PIXEL_PACK_BUFFER);
            GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);

            flipBitmapVertically(bitmap);

            // 调用回调
            finalCallback.invoke(bitmap);

        } catch (Exception e) {
            Log.w(logTag(), "PBO 读取异常：" + e.getMessage() + "，降级为同步截图");
            try {
                // The buffer may not be mapped when the exception happened, so failures here are
                // ignored.
                GLES30.glUnmapBuffer(GLES30.GL_PIXEL_PACK_BUFFER);
            } catch (Exception ignored) {
            }
            GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);

            // 降级为同步截图（使用保存的回调）
            Bitmap bitmap = captureScreenshotSync();
            finalCallback.invoke(bitmap);
        }
    }
    // endregion
}
