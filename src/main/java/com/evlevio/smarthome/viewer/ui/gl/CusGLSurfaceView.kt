/*
 * Keeps its GL thread alive across window detaches until canDetach is set. Its release path runs
 * optional GL cleanup on the GL thread first, then pauses and clears the renderer on the UI
 * thread.
 */
package com.evlevio.smarthome.viewer.ui.gl

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.util.Log

class CusGLSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : GLSurfaceView(context, attrs) {

    init {
        setPreserveEGLContextOnPause(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.i("GLRender", "View onAttachedToWindow this = $this")
    }
    var canDetach = false
    /**
     * While canDetach is false, the super call is skipped, so a detach does not run
     * GLSurfaceView's own teardown of its GL thread.
     */
    override fun onDetachedFromWindow() {
        Log.i("GLRender", "View onDetachedFromWindow canDetach = $canDetach this = $this")
        if (canDetach) {
            super.onDetachedFromWindow()
        }
    }

    fun releaseGlForPlatformView(glCleanup: (()->Unit)? = null) {
        canDetach = true
        setPreserveEGLContextOnPause(false)
        setZOrderOnTop(false)
        setZOrderMediaOverlay(false)

        // Pausing and clearing the renderer are the last steps; any failure from setRenderer(null)
        // is only logged, so the release still completes.
        val finalize = Runnable {
            onPause()
            try {
                setRenderer(null)
            } catch (e: Exception) {
                Log.w("GLRender", "setRenderer(null): ${e.message}")
            }
        }

        if (glCleanup != null) {
            try {
                // Run the cleanup on the GL thread, then finish on the UI thread
                queueEvent {
                    try {
                        glCleanup.invoke()
                    } catch (e: Exception) {
                        Log.w("GLRender", "glCleanup: ${e.message}")
                    }
                    // Posting after the cleanup keeps the order: GL resources are freed while the
                    // context still exists, and only then does the view pause on the UI thread.
                    post(finalize)
                }
            } catch (e: Exception) {
                Log.w("GLRender", "queueEvent failed: ${e.message}")
                finalize.run()
            }
        } else {
            finalize.run()
        }
    }
}
