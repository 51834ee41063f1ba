/*
 * Singleton of OpenGL ES 2.0 helpers for drawing YUV video onto a full-screen quad. It keeps three
 * quads as direct float buffers: one maps the whole texture, one maps only its upper half, and one
 * maps only its lower half, so a vertically stacked frame can be shown as either part. loadProgram
 * compiles a vertex and a fragment shader with loadShader, links them, and returns 0 on any
 * failure after logging and deleting what it created. setGLYUVTexture uploads one plane of a frame
 * into a texture, puts it on a texture unit, and points a sampler uniform at that unit.
 */
package com.evlevio.smarthome.viewer.util.gl;

import android.opengl.GLES20;

import com.hm.utils.HmLogUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class GLUtil {
    public static final GLUtil INSTANCE = new GLUtil();
    private static final String TAG="GLUtil";

    /**
     * Each vertex has five floats: x, y, z position in clip space, then s, t texture coordinates,
     * giving a 20-byte stride. The order is top-left, bottom-left, bottom-right, top-right.
     * Texture t is 0 at the top of the screen, so the first row of uploaded data is drawn at the
     * top.
     */
    private static final float[] normalVerticesData={ // (NDC) coordinate system in OpenGL
            -1.0f, 1.0f, 0.0f, 0.0f, 0.0f, // top left
            -1f, -1f, 0.0f, 0.0f, 1.0f,  // bottom left
            1.0f, -1.0f, 0.0f, 1.0f, 1.0f,  // bottom right
            1.0f, 1.0f, 0.0f, 1.0f, 0.0f   // top right
    };

    // top part of YUV
    private static final float[] topVerticesData={
            -1.0f, 1.0f, 0.0f, 0.0f, 0.0f,
            -1f, -1f, 0.0f, 0.0f, 0.5f,
            1f, -1f, 0.0f, 1.0f, 0.5f,
            1f, 1f, 0.0f, 1.0f, 0.0f
    };
    // bottom part of YUV
    private static final float[] bottomVerticesData={
            -1f, 1f, 0.0f, 0.0f, 0.5f,
            -1f, -1f, 0.0f, 0.0f, 1.0f,
            1f, -1f, 0.0f, 1.0f, 1.0f,
            1f, 1f, 0.0f, 1.0f, 0.5f
    };

    private static final FloatBuffer normalVertices;

    private static final FloatBuffer topVertices;

    // bottom part of YUV
    private static final FloatBuffer bottomVertices;

    static {
        // Four bytes per float. The direct, native-order buffer is what GLES20 pointer calls read.
        // position(0) rewinds after put so reads start at the first vertex.
        FloatBuffer temp = ByteBuffer.allocateDirect(normalVerticesData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        temp.put(normalVerticesData).position(0);
        normalVertices = temp;
    }
    static {
        // Sized from normalVerticesData, which works because all three arrays hold 20 floats (four
        // vertices of five).
        FloatBuffer temp = ByteBuffer.allocateDirect(normalVerticesData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        temp.put(topVerticesData).position(0);
        topVertices = temp;
    }
    static {
        FloatBuffer temp = ByteBuffer.allocateDirect(normalVerticesData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        temp.put(bottomVerticesData).position(0);
        bottomVertices = temp;
    }

    private GLUtil() {}

    public final FloatBuffer getBottomVertices() {
        return bottomVertices;
    }

    public final float[] getBottomVerticesData() {
        return bottomVerticesData;
    }

    public final FloatBuffer getNormalVertices() {
        return normalVertices;
    }

    public final float[] getNormalVerticesData() {
        return normalVerticesData;
    }

    public final FloatBuffer getTopVertices() {
        return topVertices;
    }

    public final float[] getTopVerticesData() {
        return topVerticesData;
    }

    /**
     * Returns a shader handle, or 0 when glCreateShader fails or compilation fails. On a compile
     * failure it logs the shader type and the info log, then deletes the shader so nothing leaks.
     */
    private int loadShader(int shaderType, String source) {
        int[] compiled = new int[1];
        int shader = GLES20.glCreateShader(shaderType);
        if (shader == 0) {
            return 0;
        } else {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                HmLogUtils logUtils=HmLogUtils.INSTANCE;
                logUtils.i(TAG,"Could not compile shader " + shaderType + ':');
                String infoLog = GLES20.glGetShaderInfoLog(shader);
                logUtils.i(TAG,infoLog);

                GLES20.glDeleteShader(shader);
                return 0;
            } else {
                return shader;
            }
        }
    }

    /**
     * Each failure path deletes every object created so far before returning 0. For example, if
     * the fragment shader fails to compile, the already compiled vertex shader is deleted first.
     */
    public final int loadProgram(String vertShaderSrc, String fragShaderSrc) {
        int[] linked = new int[1];
        int vertexShader = this.loadShader(GLES20.GL_VERTEX_SHADER, vertShaderSrc);
        if (vertexShader == 0) {
            return 0;
        } else {
            int fragmentShader = this.loadShader(GLES20.GL_FRAGMENT_SHADER, fragShaderSrc);
            if (fragmentShader == 0) {
                GLES20.glDeleteShader(vertexShader);
                return 0;
            } else {
                int program = GLES20.glCreateProgram();
                if (program == 0) {
                    GLES20.glDeleteShader(vertexShader);
                    GLES20.glDeleteShader(fragmentShader);
                    return 0;
                } else {
                    GLES20.glAttachShader(program, vertexShader);
                    GLES20.glAttachShader(program, fragmentShader);
                    GLES20.glLinkProgram(program);
                    GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
                    if (linked[0] == 0) {

                        HmLogUtils logUtils=HmLogUtils.INSTANCE;
                        logUtils.i(TAG,"Could not compile program " + program + ':');
                        String infoLog = GLES20.glGetProgramInfoLog(program);
                        logUtils.i(TAG,infoLog);

                        GLES20.glDeleteShader(vertexShader);
                        GLES20.glDeleteShader(fragmentShader);
                        GLES20.glDeleteProgram(program);
                        return 0;
                    } else {
                        // After a successful link, deleting the shaders only flags them for
                        // deletion while they stay attached. They are freed together with the
                        // program.
                        GLES20.glDeleteShader(vertexShader);
                        GLES20.glDeleteShader(fragmentShader);
                        return program;
                    }
                }
            }
        }
    }


    /**
     * Applies to whichever texture is bound on the active unit, so it must run after
     * glBindTexture. Linear filtering without mipmaps, plus clamp-to-edge wrapping, keeps a
     * texture of any size (not only powers of two) complete in ES 2.0.
     */
    public final void setGLTexParam() {
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, (float)GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, (float)GLES20.GL_CLAMP_TO_EDGE);
    }

    /**
     * Index 0, 1 or 2 selects texture unit 0, 1 or 2. Any other value leaves unit 0 active while
     * the uniform still receives the raw index. The buffer is read as GL_LUMINANCE unsigned bytes,
     * so it should hold width * height bytes, for example 640 * 480 = 307200 for a Y plane.
     */
    public final void setGLYUVTexture(int yuvTexture, int yuvLocation, int index, int width, int height, ByteBuffer byteBuffer) {
        int textureUnit = GLES20.GL_TEXTURE0;
        switch(index) {
            case 0:
                textureUnit = GLES20.GL_TEXTURE0;
                break;
            case 1:
                textureUnit = GLES20.GL_TEXTURE1;
                break;
            case 2:
                textureUnit = GLES20.GL_TEXTURE2;
        }

        GLES20.glActiveTexture(textureUnit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yuvTexture);
        // Re-specifies the full texture image on every call, so the texture takes the size of each
        // new frame.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, byteBuffer);
        setGLTexParam();
        //将采样器绑定到纹理单元index
        GLES20.glUniform1i(yuvLocation, index);
    }
}
