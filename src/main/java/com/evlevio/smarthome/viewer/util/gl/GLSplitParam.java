/*
 * Builds two GPU shader programs that share one vertex shader: one samples planar YUV420 frames
 * from three single-channel textures (Y, U, V), and the other samples semi-planar frames from a Y
 * texture and a combined UV texture. The constructor compiles each program through
 * GLUtil.loadProgram. It then looks up that program's attribute and uniform locations and
 * generates one texture name per plane, so it must run on a thread with a current GL context.
 * Drawing code later reads these cached handles through the getters, and only the semi-planar
 * texture arrays can be swapped afterwards.
 */
package com.evlevio.smarthome.viewer.util.gl;

import android.opengl.GLES20;

public final class GLSplitParam {
    private final String vertexShader;
    private final String fragmentShader420P;
    private final String fragmentShader420SP;


    /**
     * Program handle for planar frames; loadProgram returns 0 when compiling or linking fails, and
     * the location lookups below still run with that value.
     */
    private final int YUV420P_program;
    private final int YUV420P_positionLoc;
    private final int YUV420P_texCoordLoc;
    private final int YUV420P_scale;
    private final int YUV420P_yLocation;
    private final int YUV420P_uLocation;
    private final int YUV420P_vLocation;
    /**
     * Each texture array holds exactly one GL texture name, filled by glGenTextures at index 0.
     */
    private final int[] YUV420P_yTextures;
    private final int[] YUV420P_uTextures;
    private final int[] YUV420P_vTextures;


    /**
     * Program for semi-planar frames, built from the same vertex shader as the planar one but a
     * different fragment shader.
     */
    private final int YUV420SP_program;
    // 顶点坐标句柄
    private final int YUV420SP_positionLoc;
    // 纹理坐标句柄
    private final int YUV420SP_texCoordLoc;
    /**
     * Location of the "scale" uniform in the semi-planar program, looked up the same way as the
     * planar one.
     */
    private final int YUV420SP_scale;
    // y纹理句柄
    private final int YUV420SP_yLocation;
    // uv纹理句柄
    private final int YUV420SP_uvLocation;

    // y纹理ID
    private int[] YUV420SP_yTextures;
    // uv纹理ID
    private int[] YUV420SP_uvTextures;
    /**
     * Both fragment shaders must declare samplers and attributes under the names looked up below;
     * a name the linked program lacks yields a location of -1 from the GL lookup.
     */
    public GLSplitParam(String vertexShader, String fragmentShader420P,String fragmentShader420SP){
        this.vertexShader=vertexShader;
        this.fragmentShader420P=fragmentShader420P;
        this.fragmentShader420SP=fragmentShader420SP;
        // Arrays are allocated before any GL call because glGenTextures writes the generated names
        // into them.
        YUV420P_yTextures=new int[1];
        YUV420P_uTextures=new int[1];
        YUV420P_vTextures=new int[1];
        YUV420SP_yTextures=new int[1];
        YUV420SP_uvTextures=new int[1];
        // The planar program needs three sampler uniforms, one per plane, each paired with its own
        // generated texture.
        YUV420P_program=GLUtil.INSTANCE.loadProgram(vertexShader,fragmentShader420P);
        //创建纹理Y
        GLES20.glEnable(GLES20.GL_TEXTURE_2D);
        YUV420P_yLocation = GLES20.glGetUniformLocation(YUV420P_program, "SamplerY");
        // Only a texture name is reserved here; its size and pixels are set later when a frame is
        // uploaded with glTexImage2D.
        GLES20.glGenTextures(1, YUV420P_yTextures, 0);

        //创建纹理U
        GLES20.glEnable(GLES20.GL_TEXTURE_2D);
        YUV420P_uLocation = GLES20.glGetUniformLocation(YUV420P_program, "SamplerU");
        GLES20.glGenTextures(1, YUV420P_uTextures, 0);

        //创建纹理V
        GLES20.glEnable(GLES20.GL_TEXTURE_2D);
        YUV420P_vLocation = GLES20.glGetUniformLocation(YUV420P_program, "SamplerV");
        GLES20.glGenTextures(1, YUV420P_vTextures, 0);
        // The vertex attribute names are the same for both programs because they share the vertex
        // shader.
        YUV420P_positionLoc=GLES20.glGetAttribLocation(YUV420P_program, "vPosition");
        YUV420P_texCoordLoc=GLES20.glGetAttribLocation(YUV420P_program, "a_texCoord");
        YUV420P_scale=GLES20.glGetUniformLocation(YUV420P_program,"scale");




        // The semi-planar set uses the samplers "textureY" and "textureUV", so it has two textures
        // instead of three.
        YUV420SP_program=GLUtil.INSTANCE.loadProgram(vertexShader,fragmentShader420SP);
        //初始化渲染Y数据的句柄
        GLES20.glEnable(GLES20.GL_TEXTURE_2D);
        YUV420SP_yLocation = GLES20.glGetUniformLocation(YUV420SP_program, "textureY");
        //生成用于渲染Y分量的纹理ID
        GLES20.glGenTextures(1, YUV420SP_yTextures, 0);

        //初始化渲染UV数据的句柄
        GLES20.glEnable(GLES20.GL_TEXTURE_2D);
        YUV420SP_uvLocation = GLES20.glGetUniformLocation(YUV420SP_program, "textureUV");
        //生成用于渲染UV分量的纹理ID
        GLES20.glGenTextures(1, YUV420SP_uvTextures, 0);

        // Looked up again for this program because attribute locations are assigned per linked
        // program and may differ from the planar one.
        YUV420SP_positionLoc=GLES20.glGetAttribLocation(YUV420SP_program, "vPosition");
        YUV420SP_texCoordLoc=GLES20.glGetAttribLocation(YUV420SP_program, "a_texCoord");
        YUV420SP_scale=GLES20.glGetUniformLocation(YUV420SP_program,"scale");
    }

    public final int getYUV420P_positionLoc() {
        return YUV420P_positionLoc;
    }

    public final int getYUV420P_program() {
        return YUV420P_program;
    }

    public final int getYUV420P_scale() {
        return YUV420P_scale;
    }

    public final int getYUV420P_texCoordLoc() {
        return YUV420P_texCoordLoc;
    }

    public final int getYUV420P_uLocation() {
        return YUV420P_uLocation;
    }

    /**
     * Returns the array itself, so the texture name it holds can be read at index 0 by the caller.
     */
    public final int[] getYUV420P_uTextures() {
        return YUV420P_uTextures;
    }

    public final int getYUV420P_vLocation() {
        return YUV420P_vLocation;
    }

    public final int[] getYUV420P_vTextures() {
        return YUV420P_vTextures;
    }

    public final int getYUV420P_yLocation() {
        return YUV420P_yLocation;
    }

    public final int[] getYUV420P_yTextures() {
        return YUV420P_yTextures;
    }

    // GETTER
    // ---------------------------------------------------------------------------------------
    /**顶点坐标句柄 **/
    public final int getYUV420SP_positionLoc() {
        return YUV420SP_positionLoc;
    }

    public final int getYUV420SP_program() {
        return YUV420SP_program;
    }

    public final int getYUV420SP_scale() {
        return YUV420SP_scale;
    }

    /**纹理坐标句柄 **/
    public final int getYUV420SP_texCoordLoc() {
        return YUV420SP_texCoordLoc;
    }

    public final int getYUV420SP_uvLocation() {
        return YUV420SP_uvLocation;
    }

    public final int[] getYUV420SP_uvTextures() {
        return YUV420SP_uvTextures;
    }

    public final int getYUV420SP_yLocation() {
        return YUV420SP_yLocation;
    }

    public final int[] getYUV420SP_yTextures() {
        return YUV420SP_yTextures;
    }

    /**
     * Replaces the stored array reference; the planar texture arrays are final and cannot be
     * replaced this way.
     */
    public final void setYUV420SP_uvTextures(int[] textures) {
        this.YUV420SP_uvTextures = textures;
    }

    public final void setYUV420SP_yTextures(int[] textures) {
        this.YUV420SP_yTextures = textures;
    }
}
