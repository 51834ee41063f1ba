/*
 * Blends inserted video frames between the previously cached frame and the current one on the GPU
 * with OpenGL ES 2.0. init allocates two framebuffer-backed textures and compiles a copy program
 * and a blend program. For each incoming frame, interpolate renders multiplier minus one blended
 * frames into a target framebuffer, then copies the incoming frame into one of the two buffers for
 * the next call. The buffers alternate through currentBufferIndex, so the one written last is
 * always read as the previous frame. Every GL call needs the same current GL context, and after
 * release, init must run again.
 */
package com.hm.video.playerv2.renderer;

import android.opengl.GLES20;

import com.hm.utils.HmLogUtils;

import kotlin.collections.CollectionsKt;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.RangesKt;

public final class FrameInterpolator {

    /**
     * Shared instance of the empty nested Companion class; it holds no state.
     */
    public static final Companion Companion = new Companion();

    /**
     * Selects the fragment shader source; the blend program is built from it in init and rebuilt
     * in setInterpolationType.
     */
    private InterpolationType interpolationType = InterpolationType.LINEAR;

    
    /**
     * Output frames per source frame interval; interpolate renders this value minus one blended
     * frames, and the setter keeps it at 2 or above so at least one is rendered.
     */
    private int interpolationMultiplier = 2;

    private static final String TAG = "FrameInterpolator";

    /**
     * Two framebuffers paired by index with fboTextureIds; slot i of one is attached to slot i of
     * the other in createDoubleBufferFBO.
     */
    private final int[] fboIds = {0, 0};

    private final int[] fboTextureIds = {0, 0};

    private int copyProgramId = 0;

    private int textureWidth = 0;

    private int textureHeight = 0;

    /**
     * Time budget for one interpolate call, compared against System.nanoTime differences.
     */
    private long frameIntervalNanos = 0L;

    /**
     * False until the first frame has been cached after init or release; interpolate only blends
     * once it is true.
     */
    private boolean hasPreviousFrame = false;

    /**
     * Slot, 0 or 1, that cacheCurrentFrame writes next; the other slot holds the last cached
     * frame.
     */
    private int currentBufferIndex = 0;

    private int interpolateProgramId = 0;

    /**
     * Gate checked by interpolate; set at the end of init and cleared by release.
     */
    private boolean initialized = false;

    /**
     * Copies the source texture into the framebuffer of the current slot by drawing a full-screen
     * quad with the copy program, then restores default bindings and flips the slot.
     */
    private final void cacheCurrentFrame(int sourceTextureId) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds[currentBufferIndex]);
        // The viewport matches the buffer texture size so the quad fills the whole texture
        // whatever the output surface size is.
        GLES20.glViewport(0, 0, textureWidth, textureHeight);

        GLES20.glUseProgram(copyProgramId);

        // Vertex and texture coordinate buffers are rebuilt from the shared quad arrays on every
        // call.
        FloatBuffer vertexBuffer = RenderExtKt.createFloatBuffer(FrameInterpolatorKt.QUAD_VERTEX_COORDS);
        int aPositionLocation = GLES20.glGetAttribLocation(copyProgramId, "aPosition");
        GLES20.glEnableVertexAttribArray(aPositionLocation);
        GLES20.glVertexAttribPointer(aPositionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);

        FloatBuffer texCoordBuffer = RenderExtKt.createFloatBuffer(FrameInterpolatorKt.QUAD_TEXTURE_COORDS);
        int aTexCoordLocation = GLES20.glGetAttribLocation(copyProgramId, "aTexCoord");
        GLES20.glEnableVertexAttribArray(aTexCoordLocation);
        GLES20.glVertexAttribPointer(aTexCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sourceTextureId);
        // Sampler uTexture reads texture unit 0, where the source was just bound.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(copyProgramId, "uTexture"), 0);

        // Four vertices cover the full quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(aPositionLocation);
        GLES20.glDisableVertexAttribArray(aTexCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // Swap buffers so the one just written becomes the "previous frame" buffer
        currentBufferIndex = 1 - currentBufferIndex;
    }

    /**
     * Allocates two RGBA textures of the given size and attaches each to its own framebuffer;
     * throws RuntimeException carrying the slot index and status code if either framebuffer is not
     * complete.
     */
    private final void createDoubleBufferFBO(int width, int height) {
        GLES20.glGenTextures(2, fboTextureIds, 0);
        for (int i = 0; i < 2; i++) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, fboTextureIds[i]);
            // Linear filtering with edge clamping on both axes; no mipmaps are generated, so the
            // min filter must stay a non-mipmap mode or the texture would be incomplete.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // Null data reserves storage without uploading pixels; contents are undefined until
            // cacheCurrentFrame draws into them.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        GLES20.glGenFramebuffers(2, fboIds, 0);
        for (int i = 0; i < 2; i++) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, fboTextureIds[i], 0);

            int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
            if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                throw new RuntimeException("\u53cc\u7f13\u51b2 FBO[" + i + "] \u521b\u5efa\u5931\u8d25\uff0c\u72b6\u6001\u7801: " + status);
            }
        }
        // Restores the default framebuffer so later drawing does not land in the last created
        // buffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        HmLogUtils.INSTANCE.i(TAG, "\u53cc\u7f13\u51b2 FBO \u521b\u5efa\u6210\u529f: fbo=[" + fboIds[0] + ", " + fboIds[1] + "], texture=[" + fboTextureIds[0] + ", " + fboTextureIds[1] + "], " + width + "x" + height);
    }

    /**
     * Returns the blend shader source, which mixes prevFrame and currFrame by alpha: alpha 0 gives
     * the previous frame, 1 the current one, 0.5 an even average.
     */
    private final String getInterpolateFragmentShader() {
        switch (interpolationType) {
            case LINEAR:
                break;
            case MOTION_COMPENSATED:
                // Motion compensation currently falls back to the linear blend shader
                HmLogUtils.INSTANCE.i(TAG, "\u8fd0\u52a8\u8865\u507f\u63d2\u503c\u5f53\u524d\u4f7f\u7528\u7ebf\u6027\u63d2\u503c\u5b9e\u73b0\uff0c\u9884\u7559\u6269\u5c55\u63a5\u53e3");
                break;
        }
        return "\n    precision mediump float;\n    varying vec2 vTexCoord;\n    uniform sampler2D prevFrame;\n    uniform sampler2D currFrame;\n    uniform float alpha;\n    void main() {\n        gl_FragColor = mix(texture2D(prevFrame, vTexCoord), texture2D(currFrame, vTexCoord), alpha);\n    }\n";
    }

    /**
     * Draws one blended frame: binds the framebuffer whose name is passed as
     * outputSurfaceTextureId, clears it to opaque black, samples prevTextureId on unit 0 and
     * currTextureId on unit 1, and mixes them by alpha.
     */
    private final void renderInterpolatedFrame(int prevTextureId, int currTextureId, float alpha, int outputSurfaceTextureId, int outputWidth, int outputHeight) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputSurfaceTextureId);
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GLES20.glUseProgram(interpolateProgramId);

        FloatBuffer vertexBuffer = RenderExtKt.createFloatBuffer(FrameInterpolatorKt.QUAD_VERTEX_COORDS);
        int aPositionLocation = GLES20.glGetAttribLocation(interpolateProgramId, "aPosition");
        GLES20.glEnableVertexAttribArray(aPositionLocation);
        GLES20.glVertexAttribPointer(aPositionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);

        FloatBuffer texCoordBuffer = RenderExtKt.createFloatBuffer(FrameInterpolatorKt.QUAD_TEXTURE_COORDS);
        int aTexCoordLocation = GLES20.glGetAttribLocation(interpolateProgramId, "aTexCoord");
        GLES20.glEnableVertexAttribArray(aTexCoordLocation);
        GLES20.glVertexAttribPointer(aTexCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, prevTextureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(interpolateProgramId, "prevFrame"), 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, currTextureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(interpolateProgramId, "currFrame"), 1);

        // alpha is passed through unchanged; interpolate keeps it strictly between 0 and 1.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(interpolateProgramId, "alpha"), alpha);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(aPositionLocation);
        GLES20.glDisableVertexAttribArray(aTexCoordLocation);
        // Unbinds unit 1 first and unit 0 last, which leaves texture unit 0 active after cleanup.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Stores sizes and the time budget, clears cached-frame state, creates the two buffers and
     * compiles both programs; a RuntimeException from createDoubleBufferFBO propagates, in which
     * case initialized stays false.
     */
    public final void init(int textureWidth, int textureHeight, long frameIntervalNanos) {
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.frameIntervalNanos = frameIntervalNanos;
        hasPreviousFrame = false;
        currentBufferIndex = 0;
        createDoubleBufferFBO(textureWidth, textureHeight);
        // The blend program is built from the type selected at this moment; later type changes
        // rebuild it through setInterpolationType.
        interpolateProgramId = RenderExtKt.createProgram("\n    attribute vec4 aPosition;\n    attribute vec2 aTexCoord;\n    varying vec2 vTexCoord;\n    void main() {\n        gl_Position = aPosition;\n        vTexCoord = aTexCoord;\n    }\n", getInterpolateFragmentShader());
        copyProgramId = RenderExtKt.createProgram("\n    attribute vec4 aPosition;\n    attribute vec2 aTexCoord;\n    varying vec2 vTexCoord;\n    void main() {\n        gl_Position = aPosition;\n        vTexCoord = aTexCoord;\n    }\n", "\n    precision mediump float;\n    varying vec2 vTexCoord;\n    uniform sampler2D uTexture;\n    void main() {\n        gl_FragColor = texture2D(uTexture, vTexCoord);\n    }\n");
        initialized = true;
        HmLogUtils.INSTANCE.i(TAG, "\u5e27\u5dee\u503c\u5904\u7406\u5668\u521d\u59cb\u5316\u5b8c\u6210: " + textureWidth + "x" + textureHeight + ", \u5e27\u95f4\u9694=" + frameIntervalNanos + "ns, \u7b97\u6cd5=" + interpolationType.name() + ", \u500d\u7387=" + interpolationMultiplier + "x");
    }

    /**
     * The first call after init or release only caches currentTextureId and returns an empty list;
     * later calls blend the cached frame toward currentTextureId, add one entry per rendered step,
     * then cache the current frame.
     */
    public final List<Integer> interpolate(int currentTextureId, int nextFrameTextureId, int surfaceWidth, int surfaceHeight) {
        if (!initialized) {
            HmLogUtils.INSTANCE.e(TAG, "\u5e27\u5dee\u503c\u5904\u7406\u5668\u672a\u521d\u59cb\u5316");
            return CollectionsKt.emptyList();
        }
        long calcStartTime = System.nanoTime();
        // Read before caching: slot 1 - currentBufferIndex holds the frame cached by the previous
        // call, e.g. after the first call wrote slot 0 and flipped the index to 1, this reads slot
        // 0.
        int prevTextureIndex = 1 - currentBufferIndex;
        if (!hasPreviousFrame) {
            cacheCurrentFrame(currentTextureId);
            hasPreviousFrame = true;
            return CollectionsKt.emptyList();
        }
        List<Integer> result = new ArrayList<>();
        // Example: multiplier 3 runs steps 1 and 2, producing two blended frames.
        for (int step = 1; step <= interpolationMultiplier - 1; step++) {
            long currentCalcTime = System.nanoTime() - calcStartTime;
            // If elapsed time already exceeds the budget before a step, remaining steps are
            // skipped and the whole result is discarded, though the current frame is still cached
            // so the next call blends from it.
            if (currentCalcTime > frameIntervalNanos) {
                HmLogUtils hmLogUtils = HmLogUtils.INSTANCE;
                long nanosPerMs = 1000000;
                hmLogUtils.e(TAG, "\u5dee\u503c\u8ba1\u7b97\u8d85\u65f6 (" + (currentCalcTime / nanosPerMs) + "ms > " + (frameIntervalNanos / nanosPerMs) + "ms)\uff0c\u8df3\u8fc7\u5269\u4f59\u63d2\u503c\u5e27\uff0c\u76f4\u63a5\u8f93\u51fa\u539f\u59cb\u5e27");
                cacheCurrentFrame(currentTextureId);
                return CollectionsKt.emptyList();
            }
            // Example: multiplier 4 gives alpha 0.25, 0.5 and 0.75.
            float alpha = (float) step / interpolationMultiplier;
            renderInterpolatedFrame(fboTextureIds[prevTextureIndex], currentTextureId, alpha, nextFrameTextureId, surfaceWidth, surfaceHeight);
            result.add(Integer.valueOf(nextFrameTextureId));
        }
        long totalCalcTime = System.nanoTime() - calcStartTime;
        // Overrunning after all steps only logs; the finished frames are still returned.
        if (totalCalcTime > frameIntervalNanos) {
            HmLogUtils.INSTANCE.e(TAG, "\u5dee\u503c\u5904\u7406\u603b\u8017\u65f6\u8d85\u65f6 (" + (totalCalcTime / 1000000) + "ms)\uff0c\u672c\u6b21\u7ed3\u679c\u4ecd\u7136\u8f93\u51fa\uff0c\u4f46\u8bb0\u5f55\u8b66\u544a");
        }
        // Caching last flips the slot so this frame becomes the previous frame for the next call.
        cacheCurrentFrame(currentTextureId);
        return result;
    }

    /**
     * Deletes both framebuffers, both textures and both programs, each group in its own try so a
     * failure is logged and the rest still run; then zeroes ids and clears state, so interpolate
     * returns an empty list until init runs again.
     */
    public final void release() {
        HmLogUtils.INSTANCE.i(TAG, "\u91ca\u653e\u5e27\u5dee\u503c\u5904\u7406\u5668\u8d44\u6e90");
        try {
            GLES20.glDeleteFramebuffers(2, this.fboIds, 0);
        } catch (Exception e) {
            HmLogUtils.INSTANCE.e(TAG, "\u91ca\u653e FBO \u5f02\u5e38: " + e.getMessage());
        }
        this.fboIds[0] = 0;
        this.fboIds[1] = 0;
        try {
            GLES20.glDeleteTextures(2, this.fboTextureIds, 0);
        } catch (Exception e) {
            HmLogUtils.INSTANCE.e(TAG, "\u91ca\u653e\u7eb9\u7406\u5f02\u5e38: " + e.getMessage());
        }
        this.fboTextureIds[0] = 0;
        this.fboTextureIds[1] = 0;
        try {
            // Programs are deleted only when their id is non-zero, so a repeated release skips
            // them.
            if (interpolateProgramId != 0) {
                GLES20.glDeleteProgram(interpolateProgramId);
                interpolateProgramId = 0;
            }
            if (copyProgramId != 0) {
                GLES20.glDeleteProgram(copyProgramId);
                copyProgramId = 0;
            }
        } catch (Exception e) {
            HmLogUtils.INSTANCE.e(TAG, "\u91ca\u653e Shader \u7a0b\u5e8f\u5f02\u5e38: " + e.getMessage());
        }
        hasPreviousFrame = false;
        currentBufferIndex = 0;
        initialized = false;
    }

    /**
     * Values below 2 are raised to 2, e.g. 1 becomes 2 and yields one blended frame at alpha 0.5;
     * takes effect on the next interpolate call without reinitialising.
     */
    public final void setInterpolationMultiplier(int multiplier) {
        interpolationMultiplier = RangesKt.coerceAtLeast(multiplier, 2);
        HmLogUtils.INSTANCE.i(TAG, "\u63d2\u5e27\u500d\u7387\u8bbe\u7f6e\u4e3a: " + interpolationMultiplier + "x");
    }

    /**
     * Stores the type; when already initialised, deletes and recompiles the blend program at once,
     * which needs the GL context to be current, and before init the type is simply picked up by
     * init.
     */
    public final void setInterpolationType(InterpolationType type) {
        interpolationType = type;
        if (initialized) {
            if (interpolateProgramId != 0) {
                GLES20.glDeleteProgram(interpolateProgramId);
            }
            interpolateProgramId = RenderExtKt.createProgram("\n    attribute vec4 aPosition;\n    attribute vec2 aTexCoord;\n    varying vec2 vTexCoord;\n    void main() {\n        gl_Position = aPosition;\n        vTexCoord = aTexCoord;\n    }\n", getInterpolateFragmentShader());
            HmLogUtils.INSTANCE.i(TAG, "\u5dee\u503c\u7b97\u6cd5\u5207\u6362\u4e3a: " + type.name());
        }
    }

    /**
     * Empty holder with a private constructor; its only instance is the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
