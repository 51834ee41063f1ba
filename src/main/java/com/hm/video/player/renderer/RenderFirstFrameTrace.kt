/*
 * Tracks each camera and index pair through GL surface setup, hard-decode binding, frame delivery
 * and drawing until the first frame drawn from real source data, writing its progress to Logcat.
 * Every public mark method is synchronized on this object. Each one finds or creates a TraceState
 * in traceMap, updates its timestamps and counters, and logs through logEvent, which limits how
 * often each event is printed. Most mark methods also start a one-second snapshot chain on the
 * main looper that prints a summary while the first source draw is still missing. reset starts a
 * fresh trace and markRelease drops it, which also ends any pending snapshot chain.
 */
package com.hm.video.player.renderer

import android.opengl.GLES20
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log

/**
 * 首帧渲染轻量诊断辅助。
 *
 *
 * 日志会包含镜头、渲染路径、GL Surface 尺寸、视频尺寸、OES/YUV 更新状态以及时间线，
 * 用来定位设备上的首帧黑屏。
 */
object RenderFirstFrameTrace {
    private const val TAG = "RenderFirstFrameTrace"

    /**
     * Applies to each event name separately, and only to calls that are not forced. For example,
     * drawStart:USE_OES is printed for attempts 1 to 5, and the sixth attempt is counted but not
     * printed.
     */
    private const val MAX_EVENT_LOG_COUNT = 5
    /**
     * With SNAPSHOT_INTERVAL at 1000 ms, the 10 snapshots cover about ten seconds of waiting after
     * the first one is scheduled.
     */
    private const val MAX_SNAPSHOT_COUNT = 10
    private const val SNAPSHOT_INTERVAL = 1000L // 首帧快照间隔

    /**
     * Snapshot callbacks run on the main thread whatever thread called the mark method, so
     * onSnapshotTimeout is also synchronized.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * LinkedHashMap is not thread-safe. Every access goes through a synchronized method or a
     * private helper called from one.
     */
    private val traceMap: MutableMap<String, TraceState?> = LinkedHashMap<String, TraceState?>()

    /**
     * For example, camId 3 and index 0 give the key "3:0".
     */
    private fun getKey(camId: Int, index: Int): String {
        return camId.toString() + ":" + index
    }

    /**
     * Creates the state lazily, so startMs, the base for every elapsed and delta value, is the
     * time of the first mark call or reset. sharedHardData only takes effect when the state is
     * created here, and later values are ignored.
     */
    private fun getState(camId: Int, index: Int, sharedHardData: Boolean = false): TraceState {
        val key = getKey(camId, index)
        var state = traceMap.get(key)
        if (state == null) {
            state = TraceState(camId, index, sharedHardData, SystemClock.elapsedRealtime())
            traceMap.put(key, state)
        }
        return state
    }

    /**
     * Which counter proves real data depends on the draw type: OES needs a frame-available
     * callback, and the YUV types need a YUV update. The when has no else branch, so it has to
     * cover every RenderDrawType entry.
     */
    private fun hasSourceFrame(state: TraceState, type: RenderDrawType): Boolean {
        return when (type) {
            RenderDrawType.USE_OES -> state.frameAvailableCount > 0
            RenderDrawType.USE_420P, RenderDrawType.USE_420SP -> state.updateYuvCount > 0
        }
    }

    /**
     * The count goes up even when nothing is printed. Once the first source draw is done, only
     * forced events are printed.
     */
    private fun logEvent(state: TraceState, event: String, detail: String, force: Boolean = false) {
        val count = (state.eventCountMap.get(event) ?: 0) + 1
        state.eventCountMap.put(event, count)
        if (!force && state.firstSourceDrawDone) {
            return
        }
        if (force || count <= MAX_EVENT_LOG_COUNT) {
            Log.d(
                TAG,
                ("cam=" + state.camId + " index=" + state.index
                        + " event=" + event
                        + " elapsed=" + state.elapsed() + "ms " + detail)
            )
        }
    }

    /**
     * Clears the scheduled flag first so the scheduleSnapshot call at the end can post again. If
     * no render signal has been seen, the chain stops quietly, and the next mark call that
     * schedules starts it again.
     */
    @Synchronized
    private fun onSnapshotTimeout(camId: Int, index: Int) {
        val state = traceMap.get(getKey(camId, index)) ?: return
        state.snapshotScheduled = false
        if (state.firstSourceDrawDone || state.snapshotCount >= MAX_SNAPSHOT_COUNT) {
            return
        }
        if (!state.hasAnyRenderSignal()) {
            return
        }
        state.snapshotCount++
        Log.d(TAG, "首帧等待快照#" + state.snapshotCount + " " + state.toSummary())
        scheduleSnapshot(state) // 启动下一次快照
    }

    /**
     * The snapshotScheduled flag keeps at most one callback pending per state. The callback
     * captures camId and index rather than the state, so it looks the state up again, and after
     * markRelease the lookup fails and the chain ends.
     */
    private fun scheduleSnapshot(state: TraceState) {
        if (state.firstSourceDrawDone || state.snapshotScheduled || state.snapshotCount >= MAX_SNAPSHOT_COUNT) {
            return
        }
        state.snapshotScheduled = true
        val camId = state.camId
        val index = state.index
        mainHandler.postDelayed(Runnable { onSnapshotTimeout(camId, index) }, SNAPSHOT_INTERVAL)
    }

    /**
     * drawSuccessCount goes up even when glError is set. A GL error is always printed. The first
     * draw that has source data sets firstSourceDrawDone and prints the full summary, which stops
     * further snapshots and any log that is not forced. For example, an OES draw that ends before
     * any frame-available callback takes the drawEnd branch with hasSource=false.
     */
    @Synchronized
    fun markDrawEnd(camId: Int, index: Int, renderDrawType: RenderDrawType, glError: Int) {
        val state = getState(camId, index)
        state.renderDrawType = renderDrawType.name
        state.drawEndMs = SystemClock.elapsedRealtime()
        state.drawSuccessCount++
        if (glError != GLES20.GL_NO_ERROR) {
            state.lastGlError = glError
            state.lastGlErrorMs = state.drawEndMs
            logEvent(
                state,
                "glError:" + renderDrawType.name,
                "绘制 GL error=" + glErrorToString(glError),
                true
            )
        }
        if (hasSourceFrame(state, renderDrawType) && !state.firstSourceDrawDone) {
            state.firstSourceDrawDone = true
            logEvent(
                state,
                "firstDraw:" + renderDrawType.name,
                "首个有效源帧绘制完成 " + state.toSummary(),
                true
            )
        } else {
            logEvent(
                state,
                "drawEnd:" + renderDrawType.name,
                ("绘制结束 success=" + state.drawSuccessCount
                        + " hasSource=" + hasSourceFrame(state, renderDrawType)),
                false
            )
        }
    }

    /**
     * Skips are counted but are not part of hasAnyRenderSignal. A trace that only skips gets one
     * snapshot callback, which finds no signal and stops.
     */
    @Synchronized
    fun markDrawSkipped(camId: Int, index: Int, renderDrawType: RenderDrawType, reason: String) {
        val state = getState(camId, index)
        state.renderDrawType = renderDrawType.name
        state.skipDrawCount++
        logEvent(
            state,
            "drawSkip:" + renderDrawType.name,
            "跳过绘制 count=" + state.skipDrawCount + " reason=" + reason,
            false
        )
        scheduleSnapshot(state)
    }

    /**
     * drawAttemptCount counts toward hasAnyRenderSignal, so snapshots can continue while draws are
     * attempted without source data.
     */
    @Synchronized
    fun markDrawStart(camId: Int, index: Int, renderDrawType: RenderDrawType) {
        val state = getState(camId, index)
        state.renderDrawType = renderDrawType.name
        state.drawAttemptCount++
        state.drawStartMs = SystemClock.elapsedRealtime()
        logEvent(
            state,
            "drawStart:" + renderDrawType.name,
            "开始绘制 attempt=" + state.drawAttemptCount + " type=" + renderDrawType.name,
            false
        )
        scheduleSnapshot(state)
    }

    /**
     * This callback is what lets later OES draws count as the first source draw in markDrawEnd.
     */
    @Synchronized
    fun markFrameAvailable(camId: Int, index: Int) {
        val state = getState(camId, index)
        state.frameAvailableCount++
        state.frameAvailableMs = SystemClock.elapsedRealtime()
        logEvent(state, "frameAvailable", "OES 收到硬解输出帧 count=" + state.frameAvailableCount, false)
        scheduleSnapshot(state)
    }

    /**
     * isRelease is only logged. The state keeps the sharedHardData flag it was created with.
     */
    @Synchronized
    fun markHardDecodeSurface(
        camId: Int,
        index: Int,
        isRelease: Boolean,
        sharedHardData: Boolean,
        hasSurfaceTexture: Boolean,
        didStartDecode: Boolean,
    ) {
        val state = getState(camId, index, sharedHardData)
        state.hardDecodeReadyMs = SystemClock.elapsedRealtime()
        state.hasHardSurfaceTexture = hasSurfaceTexture
        state.didStartHardDecode = didStartDecode
        logEvent(
            state,
            "hardSurface",
            ("硬解 Surface 绑定 isRelease=" + isRelease
                    + " sharedHardData=" + sharedHardData
                    + " hasSurfaceTexture=" + hasSurfaceTexture
                    + " didStartDecode=" + didStartDecode),
            true
        )
        scheduleSnapshot(state)
    }

    /**
     * Removes the state before logging, so elapsed still measures from its startMs. Nothing is
     * scheduled.
     */
    @Synchronized
    fun markRelease(camId: Int, index: Int) {
        val state = traceMap.remove(getKey(camId, index)) ?: return
        logEvent(state, "release", "释放渲染跟踪 " + state.toSummary(), true)
    }

    /**
     * Only an actual change is printed. The other mark methods overwrite renderDrawType silently,
     * so this compares against whatever the last call stored.
     */
    @Synchronized
    fun markRenderDrawType(camId: Int, index: Int, renderDrawType: RenderDrawType) {
        val state = getState(camId, index)
        val typeName = renderDrawType.name
        if (state.renderDrawType == typeName) {
            return
        }
        state.renderDrawType = typeName
        logEvent(state, "drawType", "渲染类型切换为 $typeName", true)
    }

    @Synchronized
    fun markSurfaceChanged(camId: Int, index: Int, surfaceWidth: Int, surfaceHeight: Int) {
        val state = getState(camId, index)
        state.surfaceChangedMs = SystemClock.elapsedRealtime()
        state.surfaceWidth = surfaceWidth
        state.surfaceHeight = surfaceHeight
        logEvent(state, "surfaceChanged", "GL Surface 尺寸=" + surfaceWidth + "x" + surfaceHeight, false)
        scheduleSnapshot(state)
    }

    /**
     * Only the first creation time is kept, but every call is still counted and may be printed.
     */
    @Synchronized
    fun markSurfaceCreated(camId: Int, index: Int, sharedHardData: Boolean) {
        val state = getState(camId, index, sharedHardData)
        if (state.surfaceCreatedMs == 0L) {
            state.surfaceCreatedMs = SystemClock.elapsedRealtime()
        }
        logEvent(state, "surfaceCreated", "GL Surface 已创建", false)
        scheduleSnapshot(state)
    }

    /**
     * Increments the YUV counter that marks 420P and 420SP draws as source draws. bufferInfo is
     * appended to the log as it is.
     */
    @Synchronized
    fun markUpdateYuv(
        camId: Int,
        index: Int,
        renderDrawType: RenderDrawType,
        renderWidth: Int,
        renderHeight: Int,
        bufferInfo: String
    ) {
        val state = getState(camId, index)
        state.renderDrawType = renderDrawType.name
        state.updateYuvCount++
        state.updateYuvMs = SystemClock.elapsedRealtime()
        logEvent(
            state,
            "updateYuv:" + renderDrawType.name,
            ("YUV 更新 count=" + state.updateYuvCount
                    + " render=" + renderWidth + "x" + renderHeight
                    + " " + bufferInfo),
            false
        )
        scheduleSnapshot(state)
    }

    /**
     * Sets the dimensions and the time they arrived, and the videoSizeMs stamp counts as a render
     * signal for snapshots.
     */
    @Synchronized
    fun markVideoSize(camId: Int, index: Int, videoWidth: Int, videoHeight: Int) {
        val state = getState(camId, index)
        state.videoWidth = videoWidth
        state.videoHeight = videoHeight
        state.videoSizeMs = SystemClock.elapsedRealtime()
        logEvent(state, "videoSize", "视频尺寸=" + videoWidth + "x" + videoHeight, false)
        scheduleSnapshot(state)
    }

    /**
     * The viewport feeds the summary only and is not a render signal. scene becomes part of the
     * event name, so each scene has its own five-line log limit.
     */
    @Synchronized
    fun markViewport(camId: Int, index: Int, scene: String, x: Int, y: Int, width: Int, height: Int) {
        val state = getState(camId, index)
        state.viewPortX = x
        state.viewPortY = y
        state.viewPortWidth = width
        state.viewPortHeight = height
        logEvent(state, "viewport:" + scene, "viewport=" + x + "," + y + " " + width + "x" + height, false)
        scheduleSnapshot(state)
    }

    /**
     * Replaces any existing state, which zeros every counter, the snapshot count and
     * firstSourceDrawDone, and moves startMs to now. It does not schedule a snapshot itself.
     */
    @Synchronized
    fun reset(camId: Int, index: Int, sharedHardData: Boolean) {
        val state = TraceState(camId, index, sharedHardData, SystemClock.elapsedRealtime())
        traceMap.put(getKey(camId, index), state)
        logEvent(state, "reset", "开始跟踪 sharedHardData=" + sharedHardData, true)
    }

    /**
     * Only the four constructor values take part in the equals and hashCode that data classes
     * generate. The mutable fields in the body do not.
     */
    private data class TraceState(
        val camId: Int, // 镜头id
        val index: Int,
        val sharedHardData: Boolean,
        val startMs: Long,
    ) {
        /**
         * A timestamp of 0 means the step has not happened yet. delta prints it as "-" and
         * hasAnyRenderSignal ignores it.
         */
        var surfaceCreatedMs: Long = 0 // onSurfaceCreated 创建时刻
        var surfaceChangedMs: Long = 0
        var hardDecodeReadyMs: Long = 0
        var videoSizeMs: Long = 0
        var frameAvailableMs: Long = 0
        var updateYuvMs: Long = 0
        var drawStartMs: Long = 0
        var drawEndMs: Long = 0

        var hasHardSurfaceTexture: Boolean = false
        var didStartHardDecode: Boolean = false
        /**
         * Once set, this stays true until reset replaces the state.
         */
        var firstSourceDrawDone: Boolean = false

        var frameAvailableCount: Int = 0
        var updateYuvCount: Int = 0
        var drawAttemptCount: Int = 0
        var drawSuccessCount: Int = 0
        var skipDrawCount: Int = 0
        var lastGlError: Int = GLES20.GL_NO_ERROR
        var lastGlErrorMs: Long = 0

        var surfaceWidth: Int = 0
        var surfaceHeight: Int = 0
        var videoWidth: Int = 0
        var videoHeight: Int = 0

        var viewPortX: Int = 0
        var viewPortY: Int = 0
        var viewPortWidth: Int = 0
        var viewPortHeight: Int = 0

        var snapshotCount: Int = 0 // 首帧等待快照输出次数
        var snapshotScheduled: Boolean = false // 当前是否已有一个待执行的首帧快照定时器

        /**
         * Reads USE_OES until a call that carries a draw type arrives.
         */
        var renderDrawType: String = RenderDrawType.USE_OES.name
        /**
         * Holds the number of times each event name was seen, including calls that were not
         * printed.
         */
        val eventCountMap: MutableMap<String?, Int?> = LinkedHashMap<String?, Int?>()

        fun elapsed(): Long {
            return SystemClock.elapsedRealtime() - startMs
        }

        /**
         * Skip counts, viewport values and drawSuccessCount are left out, so those calls alone do
         * not keep snapshots going.
         */
        fun hasAnyRenderSignal(): Boolean {
            return surfaceCreatedMs > 0 || surfaceChangedMs > 0 || hardDecodeReadyMs > 0 || videoSizeMs > 0
                    || frameAvailableCount > 0 || updateYuvCount > 0 || drawAttemptCount > 0
        }

        /**
         * Times are printed relative to startMs through delta, not as absolute clock values.
         */
        fun toSummary(): String {
            return (
                    "shared=" + sharedHardData
                            + " type=" + renderDrawType
                            + " surface=" + surfaceWidth + "x" + surfaceHeight
                            + " video=" + videoWidth + "x" + videoHeight
                            + " viewport=" + viewPortX + "," + viewPortY + " " + viewPortWidth + "x" + viewPortHeight
                            + " hardSurface=" + hasHardSurfaceTexture
                            + " hardStart=" + didStartHardDecode
                            + " frameAvailable=" + frameAvailableCount
                            + " updateYuv=" + updateYuvCount
                            + " drawAttempt=" + drawAttemptCount
                            + " drawSuccess=" + drawSuccessCount
                            + " skip=" + skipDrawCount
                            + " tSurfaceCreated=" + delta(surfaceCreatedMs)
                            + " tSurfaceChanged=" + delta(surfaceChangedMs)
                            + " tHardReady=" + delta(hardDecodeReadyMs)
                            + " tVideoSize=" + delta(videoSizeMs)
                            + " tFrameAvailable=" + delta(frameAvailableMs)
                            + " tUpdateYuv=" + delta(updateYuvMs)
                            + " tDrawStart=" + delta(drawStartMs)
                            + " tDrawEnd=" + delta(drawEndMs)
                            + " lastGlError=" + glErrorToString(lastGlError)
                            + " tGlError=" + delta(lastGlErrorMs)
                    )
        }

        /**
         * For example, with startMs at 10000 and a stamp of 10350, this prints "350ms". A stamp of
         * 0 prints "-".
         */
        private fun delta(ms: Long): String {
            if (ms <= 0) {
                return "-"
            }
            return (ms - startMs).toString() + "ms"
        }
    }
}
