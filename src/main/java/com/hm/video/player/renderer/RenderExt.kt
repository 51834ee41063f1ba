package com.hm.video.player.renderer

import android.opengl.GLES20
import com.hm.utils.HmLogUtils

/**
 * Reads and clears the GL error flag. Anything other than GL_NO_ERROR is logged under the
 * caller's tag together with the step that ran; the code is returned either way.
 */
fun checkGlError(tag: String, op: String): Int {
    val error = GLES20.glGetError()
    if (error != GLES20.GL_NO_ERROR) {
        HmLogUtils.e(tag, "$op glError=${glErrorToString(error)}")
    }
    return error
}

/**
 * The GL name of an error code with its hex value, e.g. 0x502 gives "GL_INVALID_OPERATION(0x502)".
 */
fun glErrorToString(error: Int): String {
    val name = when (error) {
        GLES20.GL_NO_ERROR -> "GL_NO_ERROR"
        GLES20.GL_INVALID_ENUM -> "GL_INVALID_ENUM"
        GLES20.GL_INVALID_VALUE -> "GL_INVALID_VALUE"
        GLES20.GL_INVALID_OPERATION -> "GL_INVALID_OPERATION"
        GLES20.GL_OUT_OF_MEMORY -> "GL_OUT_OF_MEMORY"
        GLES20.GL_INVALID_FRAMEBUFFER_OPERATION -> "GL_INVALID_FRAMEBUFFER_OPERATION"
        else -> "UNKNOWN"
    }
    return "$name(0x${Integer.toHexString(error)})"
}

/**
 * Exchanges the elements at the two positions in place.
 */
fun <T> MutableList<T>.swap(from: Int, to: Int) {
    val temp = this[from]
    this[from] = this[to]
    this[to] = temp
}
