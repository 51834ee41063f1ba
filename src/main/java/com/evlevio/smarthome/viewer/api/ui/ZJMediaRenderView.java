/*
 * Hosts one or two OpenGL video surfaces for a camera stream inside a FrameLayout, and forwards
 * playback, recording, talk, zoom and PTZ calls to a StreamRenderControl created in init.
 * initStream opens the stream and takes the first surface from that control. In every screen mode
 * except single, checkExtraView and setVideoScreenMode add a divider TextView, a second
 * GLSurfaceView driven by a BottomGLRenderer, a 3D-position overlay and an inner-window
 * background; onLayout places each of these by its string tag. Touches pass through pinch zoom,
 * two-finger drag, inner-window drag or swap and 3D positioning before the render control sees
 * them. Three kinds of timer run alongside: a 15 s first-frame timeout, a 2 s rate report drawn
 * from static counters, and Rx intervals that repeat manual or automatic PTZ steps.
 */
package com.evlevio.smarthome.viewer.api.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.LocalFileParam;
import com.evlevio.smarthome.viewer.business.impl.BottomGLRenderer;
import com.evlevio.smarthome.viewer.business.impl.StreamRenderControl;
import com.evlevio.smarthome.viewer.business.impl.StreamRenderControlImpl;
import com.evlevio.smarthome.viewer.business.impl.VideoRenderOptions;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener;
import com.evlevio.smarthome.viewer.callback.IResultValueCallback;
import com.evlevio.smarthome.viewer.callback.LensSwitchCallback;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.evlevio.smarthome.viewer.util.BitmapUtils;
import com.evlevio.smarthome.viewer.util.ScaleUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import video.VideoFrameControl;

public class ZJMediaRenderView extends FrameLayout {
    /**
     * Current orientation, set only through orientationChanged; onLayout uses it to pick a layout,
     * and the 3D touch code uses it to decide whether to subtract the second surface's top.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Screen-mode values for setVideoScreenMode; every value except SINGLE_VIDEO_MODE makes the
     * view keep the second surface and its helper views.
     */
    public static final int SINGLE_VIDEO_MODE = 0;
    public static final int DOUBLE_VIDEO_MODE = 1;
    public static final int LAND_DOUBLE_INNER_MODE = 2;
    public static final int PORT_SINGLE_INNER_MODE = 3;
    public static final int PORT_SINGLE_LAND_INNER_MODE = 4;
    private int videoScreenMode = SINGLE_VIDEO_MODE;
    /**
     * Divider between the two surfaces, tagged "line"; only the portrait double layouts give it a
     * visible position.
     */
    private TextView view;
    private GLSurfaceView firstGLSurfaceView;
    private GLSurfaceView secondGLSurfaceView;

    /**
     * Shared by both async capture methods, so starting either capture cancels one that is still
     * pending.
     */
    private   Disposable  captureImageDisposable ;
    /**
     * Render control that owns the main surface; most public methods delegate to it.
     */
    private StreamRenderControl mediaRenderView;
    /**
     * Renderer of the second surface; stays null until addSecondGLSurfaceView runs, so the
     * bottom-renderer PTZ and zoom paths depend on a non-single mode having been set up.
     */
    private BottomGLRenderer bottomGLRenderer;
    /**
     * One frame-control instance handed to both the main control and the bottom renderer.
     */
    private VideoFrameControl videoFrameControl;

    private VideoRateLisener videoRateLisener;
    private VideoRateTask videoRateTask;
    /**
     * Static counters, shared by every instance; the synchronized static setters add to them and
     * VideoRateTask reads and clears them under the same class lock.
     */
    private static volatile long videoRate = 0;
    private static volatile long audeoRate = 0;

    /**
     * 作为小窗显示的 surfaceView 的 tag
     */
    private String innerVideoTag = "二";
    /**
     * Landscape switch for the 3D overlay; portrait shows the overlay without it.
     */
    private boolean isShowLand3DPosition;
    private boolean isShowInnerVideo = true;
    /**
     * Reference point of the current touch; during a window drag it moves with each accepted step,
     * so every delta is measured from the previous step.
     */
    private float innerDownX, innerDownY;
    private boolean canMoveVideo;
    /**
     * Becomes true when a touch lands on the inner window and turns false after the first move of
     * 5 px or more, so on ACTION_UP it tells a tap (swap surfaces) from a drag.
     */
    private boolean isClickDoubleScreenView;
    private OnMainGLSurfaceChangedListener onMainGLSurfaceChangedListener;
    private PlayCallback playCallback;
    /**
     * Returned by onInterceptTouchEvent, so while true this view takes touches away from its
     * children.
     */
    private boolean interceptEvent;

    private View threeDCenterView;
    private ImageView threeDCenterIv;
    /**
     * Last 3D release point as fractions of the second surface's size; -1 means no point yet, and
     * the overlay is then centered.
     */
    private float up3DXPercent = -1, up3DYPercent = -1;
    /**
     * Edge length of the square 3D center icon, measured in _3DViewInMiddle and reused by
     * _3DViewInXY.
     */
    private int centerIvWidth;
    private boolean canMove3DPosition;
    private View threeTopLine, threeBottomLine, threeLeftLine, threeRightLine;
    private Disposable hide3DPositionDisposable;
    /**
     * Set when the 5 s hide timer fires, so later layouts keep the 3D overlay hidden until a tap
     * or showLand3DPosition(true) clears it.
     */
    private boolean isAutoHide3DPosition;
    /**
     * Child index where the "二" surface was first found in innerVideoOnLayout; it is recorded once
     * and used to put the inner surface back at that index.
     */
    private int defaultChangeVideoIndex = -1;
    /**
     * Dragged position of the inner window; -1 in either field makes innerVideoOnLayout use the
     * default corner.
     */
    private int innerVideoLastTop = -1;
    private int innerVideoLastLeft = -1;
    private boolean isGunAndBallCamera;
    /**
     * Camera id of the surface shown full size after a swap; -1 until the first swap.
     */
    private int currMainCamIdOnLand = -1;
    private View innerVideoBgView;
    private ScaleGestureDetector scaleGestureListener;
    /**
     * Cumulative pinch zoom, clamped to the range 1 to 10; initStream seeds it with the device's
     * current zoom.
     */
    private float currentScale = 1.0f;
    private OnAutoPtzListener onAutoPtzListener;
    public static final int EACH_CRUISE_TIME = 5000;
    /**
     * Tick period of automatic PTZ in ms; 20 ms gives 50 autoPtz calls per second.
     */
    public static final int EACH_CRUISE_STEP_TIME = 20;
    private boolean isPtzMoving;
    private boolean isOpenAutoPtzMove;
    /**
     * True only for the first automatic tick after a start, so the renderer recalculates its step
     * once per start.
     */
    private boolean isRecalculateAutoStep;
    /**
     * Marks an automatic PTZ run stopped by switchStream; the first-frame callback clears it and
     * restarts the run.
     */
    private boolean isSwitchStream;
    private boolean autoPtzUseBottomGL;
    /**
     * Holds the manual or the automatic PTZ interval, never both, so starting one kind disposes
     * the other.
     */
    private Disposable fishEyePtzDisposable;
    /**
     * Pending delayed restart of automatic PTZ, scheduled by stopPtzMove.
     */
    private Disposable openAutoPtzMoveDisposable;
    private int streamIndex;
    private TalkVolumeCallback talkVolumeCallback;
    /**
     * Inner-window size computed by innerVideoOnLayout and reused when clamping a drag.
     */
    private int innerVideoHeight;
    private int innerVideoWidth;
    /**
     * Midpoint of the two fingers when a two-finger gesture begins, with Y folded into half-height
     * coordinates.
     */
    private float oldCenterX;
    private float oldCenterY;
    private String deviceId;

    /**
     * Stores deviceId before init; the other constructors leave it null until initStream sets it.
     */
    public ZJMediaRenderView(Context context, String deviceId) {
        super(context);
        this.deviceId = deviceId;
        init(context);
    }

    public ZJMediaRenderView(Context context) {
        super(context);
        init(context);
    }

    public ZJMediaRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZJMediaRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Posts the keep-screen-on flag so it is added on the UI thread after the view is attached,
     * and builds the render control with the application context so the control does not hold the
     * caller's context.
     */
    void init(Context context) {
        post(() -> {
            if (context instanceof Activity) {
                ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
        videoFrameControl = new VideoFrameControl();
        mediaRenderView = new StreamRenderControlImpl(context.getApplicationContext(), this, videoFrameControl);

    }

    public void setFailureLisener(IFailureLisener failureListener) {
        if (mediaRenderView != null) {
            mediaRenderView.setFailureListener(failureListener);
        }
    }

    public interface StreamChannelCreatedCallback {
        void onStreamChannelCreated();
    }

    public interface FirstVideoFrameShowCallback {
        void onFirstVideoFrameShow();
    }

    public interface PlayCallback {
        void onPlayState(VODTypeEnum type, int code);
    }

    public interface TimeStampChangedCallback {
        void onTimeStampChanged(long timeStamp);
    }

    public interface DoubleFlowTimeStampChangedCallback {
        void onTimeStampChanged(int id1, long timeStamp1, int id2, long timeStamp2);
    }

    public void set3DPositionSwitch(boolean open) {
        if (mediaRenderView != null) {
            mediaRenderView.set3DPositionSwitch(open);
        }
    }


    /**
     * Opens stream 0 without a VR mode.
     */
    public void initStream(
            String deviceId,
            FirstVideoFrameShowCallback getRendererFinishCallback,
            PlayCallback playCallback
    ) {
        initStream(deviceId, 0, getRendererFinishCallback, playCallback);
    }

    /**
     * Passes the arguments straight to the control; this path does not create the timeout task,
     * the pinch detector or the first-frame bookkeeping that the VR overloads set up.
     */
    public void initStream(
            String deviceId,
            int streamId,
            FirstVideoFrameShowCallback getRendererFinishCallback,
            PlayCallback playCallback
    ) {
        mediaRenderView.startStream(deviceId, streamId, getRendererFinishCallback, playCallback);
    }

    /**
     * Sets the keep-screen-on flag on the given activity right away, instead of waiting for the
     * post in init.
     */
    public void initStream(
            Activity activity,
            String deviceId,
            VRMode vrMode,
            StreamChannelCreatedCallback streamChannelCreatedCallback,
            FirstVideoFrameShowCallback getRendererFinishCallback,
            PlayCallback playCallback) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initStream(deviceId, vrMode, streamChannelCreatedCallback, getRendererFinishCallback, playCallback);
    }

    /**
     * Same as the full overload with useAllCams false, so the stream opens on the device's main
     * camera id.
     */
    public void initStream(
            String deviceId,
            VRMode vrMode,
            StreamChannelCreatedCallback streamChannelCreatedCallback,
            FirstVideoFrameShowCallback getRendererFinishCallback,
            PlayCallback playCallback) {
        initStream(deviceId, vrMode, false, streamChannelCreatedCallback, getRendererFinishCallback, playCallback);
    }

    /**
     * @param useAllCams 为 true 时以 0xFFFF 作为 camId 打开流
     */
    public void initStream(
            String deviceId,
            VRMode vrMode,
            boolean useAllCams,
            StreamChannelCreatedCallback streamChannelCreatedCallback,
            FirstVideoFrameShowCallback getRendererFinishCallback,
            PlayCallback playCallback) {
        // Stores the callback and device id that TimeOutTask, 3D positioning and the camera-id
        // lookups read later.
        this.playCallback = playCallback;
        this.deviceId = deviceId;
        // Created once and reused across re-inits; startRealTimeStream and startRecordStream post
        // it.
        if (timeOutTask == null) {
            timeOutTask = new TimeOutTask();
        }
        // Created only once, so a second initStream keeps the running scale instead of reading the
        // device zoom again.
        if (scaleGestureListener == null) {
            currentScale = (float) ZJViewerSdk.getInstance().newDeviceInstance(this.deviceId).getCameraBean(true).getCurZoom();
            scaleGestureListener = new ScaleGestureDetector(getContext(), new PinchZoomListener());
        }
        int camId = getCamId(true);
        if (useAllCams) {
            camId = 0xFFFF;
        }
        // The lambda is the first-frame callback; it completes the second surface, cancels the
        // timeout, starts rate reporting and resumes automatic PTZ suspended by switchStream.
        mediaRenderView.openStream(deviceId,
                camId,
                vrMode,
                streamChannelCreatedCallback,
                () -> {
                    //只有非单屏模式才需要补充额外的窗体
                    if (videoScreenMode != SINGLE_VIDEO_MODE) {
                        checkExtraView();
                        startRender();
                    }
                    getRendererFinishCallback.onFirstVideoFrameShow();
                    if (timeOutTask != null) {
                        removeCallbacks(timeOutTask);
                    }
                    // Starts the 2 s rate loop only when no loop exists; the first report sends
                    // the counters as they stand without clearing them.
                    if (getHandler() != null && videoRateLisener != null && videoRateTask == null) {
                        videoRateTask = new VideoRateTask();
                        videoRateLisener.onVideoRate(videoRate + audeoRate);
                        getHandler().postDelayed(videoRateTask, 2000);
                    }
                    //切换码流时停止过的自动PTZ在这里重新启动
                    if (isSwitchStream) {
                        isSwitchStream = false;
                        startAutoPtzMove(autoPtzUseBottomGL);
                    }
                }
                , playCallback);

        // Runs after openStream so the main surface exists; checkExtraView only adds views in
        // non-single modes and otherwise just invalidates.
        firstGLSurfaceView = mediaRenderView.getFirstGLView();
        checkExtraView();
    }

    private TimeOutTask timeOutTask;

    /**
     * Returns 0 when the SDK has no device for deviceId.
     */
    private int getCamId(boolean isMain) {
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(this.deviceId);
        return device == null ? 0 : device.getCameraID(isMain);
    }

    /**
     * Tests only the bit with value 2 of the device's support field; for example 3 gives true and
     * 1 gives false.
     */
    private boolean is3DPosition() {
        Log.d("lksjdflkjsdlkf", "deviceid:" + deviceId);
        return (ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().getSupport3dpositon() & 2) == 2;
    }

    public int getCurrentStreamId() {
        return mediaRenderView.getStreamId();
    }

    public boolean isOpenAutoPtzMove() {
        return isOpenAutoPtzMove;
    }

    /**
     * Stops any running PTZ first, which notifies the listener with false just before it is
     * notified with true here, then ticks every EACH_CRUISE_STEP_TIME ms with the first tick
     * asking for a step recalculation.
     */
    public void startAutoPtzMove(boolean useBottom) {
        stopAutoPtzMove();
        if (onAutoPtzListener != null) {
            onAutoPtzListener.onAutoPtzChanged(true);
        }
        autoPtzUseBottomGL = useBottom;
        isOpenAutoPtzMove = true;
        isRecalculateAutoStep = true;
        // observeOn delivers every tick on the main thread, where the renderers are driven; errors
        // are ignored and end the interval.
        fishEyePtzDisposable = Observable.interval(EACH_CRUISE_STEP_TIME, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((step) -> {
                            if (useBottom) {
                                bottomGLRenderer.autoPtz(true, isRecalculateAutoStep);
                            } else {
                                mediaRenderView.autoPtz(true, isRecalculateAutoStep);
                            }
                            isRecalculateAutoStep = false;
                        },
                        (error) -> {
                        });
    }

    public void setOnAutoPtzListener(OnAutoPtzListener onAutoPtzListener) {
        this.onAutoPtzListener = onAutoPtzListener;
    }

    public boolean isPtzMoving() {
        return isPtzMoving;
    }

    /**
     * Disposes both the running interval and any pending restart, then reports false to the
     * listener, so stopping a manual move also fires this callback.
     */
    private void _stopPtzDisposable() {
        if (fishEyePtzDisposable != null && !fishEyePtzDisposable.isDisposed()) {
            fishEyePtzDisposable.dispose();
        }
        if (openAutoPtzMoveDisposable != null && !openAutoPtzMoveDisposable.isDisposed()) {
            openAutoPtzMoveDisposable.dispose();
        }
        if (onAutoPtzListener != null) {
            onAutoPtzListener.onAutoPtzChanged(false);
        }
    }

    /**
     * stopPtzMove runs first; if automatic PTZ is enabled it schedules a restart 5 s later, and
     * that restart disposes this manual interval through stopAutoPtzMove.
     */
    public void startPtzMove(PTZCtrlTypeEnum type, int step, int delayTime, boolean useBottom) {
        stopPtzMove();
        isPtzMoving = true;
        // Repeats the same step every delayTime ms on the main thread until stopPtzMove or a new
        // move disposes it.
        fishEyePtzDisposable = Observable.interval(delayTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((step1) -> {
                            if (useBottom) {
                                bottomGLRenderer.ptzMove(type, step);
                            } else {
                                mediaRenderView.ptzMove(type, step);
                            }
                        },
                        (error) -> {
                        });
    }

    /**
     * With automatic mode on, each call re-arms the 5 s restart, so cruising resumes 5 s after the
     * last manual stop.
     */
    public void stopPtzMove() {
        isPtzMoving = false;
        _stopPtzDisposable();
        if (isOpenAutoPtzMove) {
            openAutoPtzMoveDisposable = AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                startAutoPtzMove(autoPtzUseBottomGL);
            }, 5, TimeUnit.SECONDS);
        }
    }

    /**
     * Clears the mode flag before disposing, so stopPtzMove called afterwards schedules no
     * restart.
     */
    public void stopAutoPtzMove() {
        isOpenAutoPtzMove = false;
        isRecalculateAutoStep = false;
    isPtzMoving = false;
        _stopPtzDisposable();
    }


    public interface OnAutoPtzListener {
        void onAutoPtzChanged(boolean autoPtz);
    }

    public boolean seekLocalFileStream(int progress) {
        return mediaRenderView.seekLocalFileStream(progress);
    }

    public void pauseRecordStream() {
        mediaRenderView.pauseRecord();
    }

    public void resumeRecordStream() {
        mediaRenderView.resumeRecord();
    }

    /**
     * Stops the current stream first, then arms a 15 s timeout (15 * 1000 ms) that the first-frame
     * callback cancels.
     */
    public void startRecordStream(String path, TimeStampChangedCallback timeStampChangedCallback) {
        mediaRenderView.stopStream();
        removeCallbacks(timeOutTask);
        postDelayed(timeOutTask, 15 * 1000);
        mediaRenderView.startRecord(path, timeStampChangedCallback);
    }

    public void startStreamPlayScale(int leftTime, int rightTime) {
        mediaRenderView.startStreamPlayScale(leftTime, rightTime);
    }

    public LocalFileParam getLocalFileParam(String path) {
        return mediaRenderView.getLocalFileParam(path);
    }

    public void seekStream(String seekTime) {
        mediaRenderView.seekStream(seekTime);
    }


    /**
     * Resets the dragged inner-window position so the next inner layout returns to the default
     * corner for the new orientation.
     */
    public void orientationChanged(int orientation) {
        this.orientation = orientation;
        resetInnerVideoPoint();
        mediaRenderView.orientationChanged(orientation);
        invalidate();
    }

    /**
     * Unlike the one-argument overload, this keeps the dragged inner-window position.
     */
    public void orientationChanged(int orientation, boolean isFullScreen) {
        this.orientation = orientation;
        mediaRenderView.applyOrientation(orientation, isFullScreen);
        invalidate();
    }

    public void setVisibleState() {
        mediaRenderView.startRendering();
    }

    @Override
    public void setBackgroundResource(int resourceId) {
        super.setBackgroundResource(resourceId);
        // Mirrors the background to the control so the video surface uses the same resource.
        mediaRenderView.setBackgroundResource(resourceId);
    }

    public void setLayoutParam(ViewGroup.LayoutParams layoutParams) {
        mediaRenderView.applyLayoutParams(layoutParams);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // The control gets the new params before the view itself applies them.
        mediaRenderView.applyLayoutParams(layoutParams);
        super.setLayoutParams(layoutParams);
    }

    public void setLenFocalLenth(String deviceId, int direct, int instantly, int horNeedFourLine, int verticalNeedFourLine, double focalZoom) {
        // Sends the lens and focal values to the device for deviceId with no result callback.
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setLenFocalLenth(deviceId, direct, instantly, horNeedFourLine, verticalNeedFourLine, focalZoom, null);
    }


    /**
     * 先交给缩放和双指拖动处理，再依次交给小窗/3D定位和渲染控制处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleGestureListener != null) {
            scaleGestureListener.onTouchEvent(event);
        }
        twoFingerDrag(event);
        if (innerVideoOnTouchEvent(event)) {
            return true;
        }
        if (mediaRenderView != null && mediaRenderView.handleTouch(event)) {
            return true;
        }
        return false;
    }

    /**
     * Reports drag phases to the control as codes 1 (second finger down), 2 (move with exactly two
     * fingers) and 3 (last finger up).
     */
    private void twoFingerDrag(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_UP) {
            mediaRenderView.onTwoFingerDrag(3);
        } else if (actionMasked == MotionEvent.ACTION_MOVE) {
            if (event.getPointerCount() == 2) {
                mediaRenderView.onTwoFingerDrag(2);
            }
        } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
            // Y is folded so that both halves of a split screen share one half-height coordinate
            // space before the center goes to the control.
            oldCenterX = calculateCenter(event, true);
            oldCenterY = calculateCenter(event, false);
            float halfHeight = getHeight() / 2.0F;
            //下半屏的坐标换算到半屏内
            if (oldCenterY > halfHeight) {
                oldCenterY = oldCenterY - halfHeight;
            }
            mediaRenderView.onTwoFingerDrag(1);
            mediaRenderView.setTwoFingerDragCenter(oldCenterX, oldCenterY);
        }
    }

    /**
     * Folds each finger's Y into the half it lies in and averages; for height 1000 with fingers at
     * (100,300) and (500,800) the center is (300,300).
     */
    private float calculateCenter(MotionEvent event, boolean isX) {
        float halfHeight = getHeight() / 2.0F;
        float y1 = event.getY(1);
        float y0 = event.getY(0);
        float realY1 = y1 > halfHeight ? y1 - halfHeight : y1;
        float realY0 = y0 > halfHeight ? y0 - halfHeight : y0;
        return isX ? (event.getX(1) + event.getX(0)) / 2.0F : (realY1 + realY0) / 2.0F;
    }

    private float calculateDistance(MotionEvent event) {
        float deltaX = event.getX(0) - event.getX(1);
        float deltaY = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    }

    public void setElectronicZoom(double zoom) {
        if (mediaRenderView != null) {
            mediaRenderView.setElectronicZoom(zoom);
        }
    }

    public void setTimeStampChangedCallback(DoubleFlowTimeStampChangedCallback callback) {
        mediaRenderView.setDoubleFlowTimeStampCallback(callback);
    }

    public void setTimeStampChangedCallback(TimeStampChangedCallback callback) {
        mediaRenderView.setTimeStampCallback(callback);
    }

    public void setVideoRateLisener(VideoRateLisener videoRateLisener) {
        this.videoRateLisener = videoRateLisener;
    }

    /**
     * Falls back to 1.0 when no control exists.
     */
    public double getElectronicZoom() {
        if (mediaRenderView != null) {
            return mediaRenderView.getElectronicZoom();
        }
        return 1.0d;
    }

    public void setZoomUseBottomGLRenderer(boolean useBottomGLRenderer) {
        if (this.mediaRenderView != null) {
            // Resets zoom to 1.0 on the current target before switching, so the old target's zoom
            // is not left in place.
            this.mediaRenderView.setElectronicZoom(1.0d);
            this.mediaRenderView.setZoomUseBottomGL(useBottomGLRenderer);
        }
    }

    public void setZoomScale(double scale, boolean isProgressive) {
        mediaRenderView.setZoom(scale, isProgressive);
    }

    /**
     * The flag picks the renderer instead of being passed on: true goes to bottomGLRenderer
     * (skipped while it is null) with a lens-switch callback, false goes to the main control, and
     * both calls pass false as their own progressive argument.
     */
    public void setZoomScale(boolean isProgressive, double scale) {
        if (isProgressive) {
            if (bottomGLRenderer != null) {
                final LensSwitchCallback lensSwitchCallback;
                lensSwitchCallback = newBottomScaleCallback();
                bottomGLRenderer.setZoom(scale, false, lensSwitchCallback);
            }
        } else {
            mediaRenderView.setZoom(scale, false);
        }
    }

    /**
     * When the bottom renderer asks for a lens switch, the request is forwarded to the main
     * control.
     */
    private LensSwitchCallback newBottomScaleCallback() {
        return new LensSwitchCallback() {

            @Override
            public void startSwitch(int instantly) {
                StreamRenderControl currentHolder = mediaRenderView;
                currentHolder.switchLens(instantly);
            }
        };
    }

    public void showLand3DPosition(boolean isShow) {
        // Showing clears the auto-hide flag so the next inner layout can make the overlay visible
        // again.
        if (isShow) {
            isAutoHide3DPosition = false;
        }
        isShowLand3DPosition = isShow;
        requestLayout();
    }

    /**
     * 按显示模式和横竖屏对子 View 布局
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Layout is driven only by child tags and these two values; when the orientation is
        // neither portrait nor landscape, the mode branches that check it leave children where
        // they were.
        switch (videoScreenMode) {
            case DOUBLE_VIDEO_MODE:
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    orientationPortOnLayout();
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    orientationLandOnLayout();
                }
                break;
            case LAND_DOUBLE_INNER_MODE:
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    orientationPortInnerVideoOnLayout();
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    innerVideoOnLayout();
                }
                break;
            case PORT_SINGLE_INNER_MODE:
                innerVideoOnLayout();
                break;
            case PORT_SINGLE_LAND_INNER_MODE:
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    orientationPortSingleOnLayout();
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    innerVideoOnLayout();
                }
                break;
            case SINGLE_VIDEO_MODE:
            default:
                orientationPortSingleOnLayout();
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true sends the rest of the gesture to this view's onTouchEvent instead of its
        // children.
        return interceptEvent;
    }

    public void setInterceptEvent(boolean shouldIntercept) {
        interceptEvent = shouldIntercept;
    }

    public void setSurfaceCallback(SurfaceHolder.Callback callback) {
        if (mediaRenderView != null) {
            mediaRenderView.setSurfaceCallback(callback);
        }
    }

    public void setVideoRenderType(VideoRenderType type) {
        mediaRenderView.setVideoRenderType(type);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        mediaRenderView.setGestureDetector(gestureDetector);
    }

    public void setSupportGestureDetector(boolean support) {
        mediaRenderView.setSupportGestureDetector(support);
    }

    public void startTalk() {
        mediaRenderView.startTalk();
    }

    public void stopTalk() {
        mediaRenderView.stopTalk();
    }

    public void startLocalRecord(String fileName, IRecordMP4Listener listener) {
        mediaRenderView.startLocalRecord(fileName, listener);
    }

    public void stopLocalRecord() {
        mediaRenderView.stopLocalRecord();
    }

    /**
     * Stores the index and callback for the private overload, then arms the 15 s first-frame
     * timeout before starting.
     */
    public void startRealTimeStream(int streamIndex, TalkVolumeCallback talkVolumeCallback) {
        this.streamIndex = streamIndex;
        this.talkVolumeCallback = talkVolumeCallback;
        removeCallbacks(timeOutTask);
        postDelayed(timeOutTask, 15 * 1000);

        startRealTimeStream();
    }

    public void startCloudStream(String path, TimeStampChangedCallback timeStampChangedCallback) {
        mediaRenderView.startCloudStream(path, timeStampChangedCallback);
    }

    public void startLocalFileStream(TimeStampChangedCallback timeStampChangedCallback) {
        mediaRenderView.startLocalFileStream(timeStampChangedCallback);
    }

    public void setPlaySpeed(boolean isEightTimes, int speed) {
        mediaRenderView.setPlaySpeed(isEightTimes, speed);
    }

    public void stopDecoderCatch() {
        mediaRenderView.stopDecoderCatch();
    }

    public void changeTimeOSDSize(float state) {
        mediaRenderView.setTimeOsdSize(state);
    }

    public void activateVoice() {
        mediaRenderView.activateVoice();
    }

    public void startMute() {
        mediaRenderView.startMute();
    }

    public void stopMute() {
        mediaRenderView.stopMute();
    }

    /**
     * Posted after a stream start; if it runs before the first frame, it stops both renderers and
     * reports CREATE with the TIME_OUT code.
     */
    private class TimeOutTask implements Runnable {

        private boolean isRemoved = false;

        @Override
        public void run() {
            if (isRemoved) {
                return;
            }
            if (mediaRenderView != null) {
                mediaRenderView.stopStream();
                if (bottomGLRenderer != null) {
                    bottomGLRenderer.stopRender();
                }
            }
            if (playCallback != null) {
                playCallback.onPlayState(VODTypeEnum.CREATE, ErrorEnum.TIME_OUT.intValue());
            }
        }
    }

    /**
     * Every 2 s it reports the sum of both counters and clears them under the class lock used by
     * the static setters, so nothing added between the read and the reset is lost; for example
     * 30000 and 2000 report 32000. It stops rescheduling once the listener is null or the view has
     * no handler.
     */
    private class VideoRateTask implements Runnable {

        @Override
        public void run() {
            if (videoRateLisener != null) {
                long rate;
                synchronized (ZJMediaRenderView.class) {
                    rate = videoRate + audeoRate;
                    videoRate = 0L;
                    audeoRate = 0L;
                }
                videoRateLisener.onVideoRate(rate);
                if (getHandler() != null) {
                    getHandler().postDelayed(this, 2000L);
                }
            }
        }
    }

    /**
     * Stops PTZ, the 3D hide timer, the timeout and any pending capture before destroying the
     * control, then removes the rate task.
     */
    public void destroy() {
        stopAutoPtzMove();
        reHide3DPositionView();
        removeCallbacks(timeOutTask);
        if (captureImageDisposable != null && !captureImageDisposable.isDisposed()) {
            captureImageDisposable.dispose();
        }
        if (mediaRenderView != null) {
            mediaRenderView.destroy();
        }
        if (getHandler() != null && videoRateTask != null) {
            getHandler().removeCallbacks(videoRateTask);
        }
    }

    /**
     * Clears videoRateTask so the next first frame starts a new rate loop.
     */
    public void stopStream() {
        if (mediaRenderView != null) {
            mediaRenderView.stopStream();
        }
        if (getHandler() != null&&videoRateTask!=null) {
            getHandler().removeCallbacks(videoRateTask);
            videoRateTask = null;
        }
        removeCallbacks(timeOutTask);
    }

    public void setSoundType(int soundType) {
        mediaRenderView.setSoundType(soundType);
    }

    public void enableGesturePtz(boolean enable) {
        mediaRenderView.enableGesturePtz(enable);
    }

    public void enableGestureZoom(boolean enable) {
        mediaRenderView.enableGestureZoom(enable);
    }

    public void enableAutoCruise(boolean enable) {
        mediaRenderView.enableAutoCruise(enable);
    }

    public void simulatorVirtualJoysticControl(VRVirtualJoysticDirection direction) {
        mediaRenderView.simulateJoystick(direction);
    }

    /**
     * Only acts when both surfaces exist; it makes "二" the inner window again but leaves
     * currMainCamIdOnLand and the listener untouched.
     */
    public void resetGLRenderCamId() {
        if (firstGLSurfaceView == null || secondGLSurfaceView == null) {
            return;
        }
        innerVideoTag = "二";
        requestLayout();
    }

    private void resetInnerVideoPoint() {
        innerVideoLastTop = -1;
        innerVideoLastLeft = -1;
    }

    public void setReadFrameVideo(boolean readFrameVideo) {
        mediaRenderView.setReadFrameVideo(readFrameVideo);
    }

    /**
     * Stopping automatic PTZ clears isOpenAutoPtzMove, so isSwitchStream is the only record that
     * the first-frame callback must restart it.
     */
    public void switchStream(int streamIndex) {
        //先停止自动ptz，切换完成之后再开启
        if (isOpenAutoPtzMove) {
            isSwitchStream = true;
            stopAutoPtzMove();
        }
        this.streamIndex = streamIndex;
        mediaRenderView.switchStream(streamIndex);
    }

    private void startRealTimeStream() {
        // Skips the start when the view has no context.
        if (getContext() == null) {
            return;
        }
        mediaRenderView.startRealTime(streamIndex, talkVolumeCallback);
        mediaRenderView.startRendering();
    }

    public void switchVRMode(VRMode vrMode) {
        mediaRenderView.switchVRMode(vrMode);
    }

    /**
     * Adds to the shared counter from any thread; VideoRateTask drains it.
     */
    public static synchronized void setVideoRate(long videoR) {
        videoRate += videoR;
    }

    public static synchronized void setAudeoRate(long audioRate) {
        audeoRate += audioRate;
    }

    /**
     * Multiplies the running scale by each frame's factor and clamps it, for example 2.0 × 1.1 =
     * 2.2 and 9.5 × 1.2 = 11.4 → 10; zoom is sent as progressive while pinching and once as
     * non-progressive with the final value on release.
     */
    private class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            currentScale *= detector.getScaleFactor(); // 累计放大比例
            currentScale = Math.min(Math.max(currentScale, 1f), 10);
            mediaRenderView.setZoom(currentScale, true);
            Log.d("MyScaleGestureListener", "scaleSpeed:" + currentScale);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("MyScaleGestureListener", "onScaleEnd  scaleSpeed:" + currentScale);
            mediaRenderView.setZoom(currentScale, false);
        }
    }

    /**
     * Gives the bottom renderer the control's current stream id; nothing happens until the second
     * surface and its renderer exist.
     */
    private void startRender() {
        if (secondGLSurfaceView == null || bottomGLRenderer == null) {
            return;
        }
        int streamid = mediaRenderView.getStreamId();
        bottomGLRenderer.setStreamId(streamid);
    }

    public void setSmoothMode(boolean smoothMode) {
        mediaRenderView.setSmoothMode(smoothMode);
    }

    @Override
    public void setVisibility(int visibility) {
        // The control gets the visibility before the view changes its own.
        mediaRenderView.setVisibility(visibility);
        super.setVisibility(visibility);
    }

    public void showInnerVideo(boolean isShow) {
        // Takes effect on the next layout, which shows or hides the inner window and its
        // background.
        isShowInnerVideo = isShow;
        requestLayout();
    }

    public void setOnVideoClickListener(Runnable runnable) {
        // Runs on every ACTION_UP that reaches onTouchEvent, including the end of drags, before
        // any other touch handling.
        clickListener = runnable;
    }

    private Runnable clickListener;

    public void userHardDecoder(boolean fastMode) {
        mediaRenderView.userHardDecoder(fastMode);
    }

    public void setDeviceZoomCallback(IResultValueCallback<Float> deviceZoomCallback) {
        if (mediaRenderView != null) {
            mediaRenderView.setDeviceZoomCallback(deviceZoomCallback);
        }
    }

    public interface OnMainGLSurfaceChangedListener {
        void onMainGLSurfaceChanged(int camId);
    }

    public interface TalkVolumeCallback {
        void onProgressChange(int progress);
    }

    public void setOnInnerGLSurfaceViewChangedListener(OnMainGLSurfaceChangedListener onMainGLSurfaceChangedListener) {
        this.onMainGLSurfaceChangedListener = onMainGLSurfaceChangedListener;
    }

    /**
     * Portrait always reports 0. In landscape, before any swap, it asks the device for its main
     * camid, or returns -1 if deviceId is empty.
     */
    public int getCurrMainCamId() {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (currMainCamIdOnLand == -1) {
                if (!TextUtils.isEmpty(deviceId)) {
                    return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCameraBean(true).getCamid();
                }
            }
            return currMainCamIdOnLand;
        } else {
            return 0;
        }
    }


    /**
     * Only the "一" surface is shown, full size; every other child is hidden and parked just below
     * the view's bottom edge.
     */
    private void orientationLandOnLayout() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            String tag = (String) childAt.getTag();
            if ("一".equals(tag)) {
                childAt.layout(0, 0, getWidth(), getHeight());
            } else {
                childAt.setVisibility(GONE);
                childAt.layout(0, getHeight(), getWidth(), getHeight() + getHeight() / 2);
            }
        }
    }

    public void setGunAndBallCamera(boolean gunAndBallCamera) {
        isGunAndBallCamera = gunAndBallCamera;
    }

    /**
     * In non-single modes it makes sure the divider is attached and calls the add helpers; those
     * create each view once and return early afterwards, so re-attaching views that
     * setVideoScreenMode removed happens there.
     */
    private void checkExtraView() {
        if (videoScreenMode != SINGLE_VIDEO_MODE) {
            if (view == null) {
                view = new TextView(getContext());
                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                view.setTag("line");
                addView(view);
            } else {
                if (view.getParent() == null) {
                    addView(view);
                }
            }
            addSecondGLSurfaceView();
            addThreeDCenterView();
            addInnerVideoBgView();
        }
        invalidate();
    }

    /**
     * Builds the second surface once: GLES 2, 8-bit RGBA with a 16-bit depth buffer and no
     * stencil, drawing only on request; it registers the surface and renderer with the control so
     * both take part in rendering.
     */
    private void addSecondGLSurfaceView() {
        if (secondGLSurfaceView == null) {
            secondGLSurfaceView = new GLSurfaceView(getContext());
            secondGLSurfaceView.getHolder().setSizeFromLayout();
        } else {
            return;
        }
        secondGLSurfaceView.setEGLContextClientVersion(2);
        secondGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        // The cast depends on init having created a StreamRenderControlImpl.
        VideoRenderOptions renderOptions = ((StreamRenderControlImpl) mediaRenderView).getRenderOptions();
        // The second renderer uses id 1, or the device's secondary camera id on zoom devices.
        int streamId = 1;
        if (ZJViewerSdk.getInstance().newDeviceInstance(deviceId).isZoomDevice()) {
            streamId = getCamId(false);
        }
        ZJLog.d("addSecondGLSurfaceView", "deviceId:" + deviceId + "  camId:" + streamId);
        bottomGLRenderer = new BottomGLRenderer(getContext(), secondGLSurfaceView, renderOptions, deviceId, isGunAndBallCamera, streamId, videoFrameControl);
        bottomGLRenderer.attachView(this);
        secondGLSurfaceView.setRenderer(bottomGLRenderer);
        // This tag is what every layout method and the inner-window code look for.
        secondGLSurfaceView.setTag("二");
        secondGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        secondGLSurfaceView.setZOrderOnTop(false);
        secondGLSurfaceView.setZOrderMediaOverlay(false);
        addView(secondGLSurfaceView);
        mediaRenderView.addGLView(secondGLSurfaceView);
        mediaRenderView.addRenderer(bottomGLRenderer);
    }

    /**
     * Inflated once; the tag "3D" lets the layouts size it, and the icon and four line views are
     * cached for positioning and coloring.
     */
    private void addThreeDCenterView() {
        if (threeDCenterView == null) {
            threeDCenterView = View.inflate(getContext(), R.layout.three_d_position_view, null);
        } else {
            return;
        }

        threeDCenterView.setTag("3D");
        threeDCenterIv = threeDCenterView.findViewById(R.id.threeDCenterIv);
        threeBottomLine = threeDCenterView.findViewById(R.id.threeDBottomLine);
        threeTopLine = threeDCenterView.findViewById(R.id.threeDTopLine);
        threeLeftLine = threeDCenterView.findViewById(R.id.threeDLeftLine);
        threeRightLine = threeDCenterView.findViewById(R.id.threeDRightLine);
        addView(threeDCenterView);
    }

    /**
     * Inflated once and tagged "innerBg"; innerVideoOnLayout places it just behind the inner
     * window.
     */
    private void addInnerVideoBgView() {
        if (innerVideoBgView == null) {
            innerVideoBgView = View.inflate(getContext(), R.layout.second_screen_top_bg, null);
        } else {
            return;
        }
        innerVideoBgView.setTag("innerBg");
        addView(innerVideoBgView);
    }

    private void layout3DPositionLines(int childViewHalfWidth, int parentViewWidth, int parentViewHeight) {
        int lineWidth = ScaleUtils.dip2px(getContext(), 1.0f);
        int lineOffset = 1;
        if (lineWidth / 2 >= 1) {
            lineOffset = lineWidth;
        }
        int lineLeft = threeDCenterIv.getLeft() + childViewHalfWidth - lineOffset;
        int lineRight = lineLeft + lineWidth;
        threeTopLine.layout(lineLeft, 0, lineRight, threeDCenterIv.getTop());
        threeBottomLine.layout(lineLeft, threeDCenterIv.getBottom(), lineRight, parentViewHeight);

        int lineTop = threeDCenterIv.getTop() + childViewHalfWidth - lineOffset;
        int lineBottom = lineWidth + lineTop;
        threeLeftLine.layout(0, lineTop, threeDCenterIv.getLeft(), lineBottom);
        threeRightLine.layout(threeDCenterIv.getRight(), lineTop, parentViewWidth, lineBottom);
    }

    /**
     * Centers the square icon on (x, y) and then clamps it inside the overlay; with a 1000×500
     * overlay, a 100 px icon and a touch at (980, 20) it ends up at 900,0 to 1000,100.
     */
    private void _3DViewInXY(float x, float y) {
        int thisWidth = threeDCenterView.getWidth();
        int thisHeight = threeDCenterView.getHeight();
        // Depends on centerIvWidth set earlier by _3DViewInMiddle; while it is 0 the icon
        // collapses to a point.
        int childViewHalfWidth = centerIvWidth / 2;
        float childCenterX = x - childViewHalfWidth;
        float childCenterY = y - childViewHalfWidth;
        int l = (int) childCenterX;
        int t = (int) childCenterY;
        if (l < 0) {
            l = 0;
        }
        if (t < 0) {
            t = 0;
        }

        int r = l + centerIvWidth;
        int b = t + centerIvWidth;
        if (r > thisWidth) {
            r = thisWidth;
            l = thisWidth - centerIvWidth;
        }
        if (b > thisHeight) {
            b = thisHeight;
            t = thisHeight - centerIvWidth;
        }
        threeDCenterIv.layout(l, t, r, b);
        layout3DPositionLines(childViewHalfWidth, thisWidth, thisHeight);
    }

    /**
     * Takes the icon's size from its current bounds and centers it; for a 1080×600 overlay and a
     * 120 px icon it sits at 480,240.
     */
    private void _3DViewInMiddle() {
        centerIvWidth = threeDCenterIv.getRight() - threeDCenterIv.getLeft();
        int w = threeDCenterView.getWidth();
        int h = threeDCenterView.getHeight();
        int childViewHalfWidth = centerIvWidth / 2;
        int l = w / 2 - childViewHalfWidth;
        int t = h / 2 - childViewHalfWidth;
        threeDCenterIv.layout(l, t, l + centerIvWidth, t + centerIvWidth);
        layout3DPositionLines(childViewHalfWidth, w, h);
    }

    private void set3DPositionChildColor(boolean isSelectUp) {
        // Blue lines and the selected drawable mark a drag in progress; white marks idle.
        if (isSelectUp) {
            threeDCenterIv.setImageResource(R.drawable.three_d_center_selected);
            threeTopLine.setBackgroundColor(Color.parseColor("#30A4FF"));
            threeBottomLine.setBackgroundColor(Color.parseColor("#30A4FF"));
            threeLeftLine.setBackgroundColor(Color.parseColor("#30A4FF"));
            threeRightLine.setBackgroundColor(Color.parseColor("#30A4FF"));
        } else {
            threeDCenterIv.setImageResource(R.drawable.three_d_center_unselected);
            threeTopLine.setBackgroundColor(Color.WHITE);
            threeBottomLine.setBackgroundColor(Color.WHITE);
            threeLeftLine.setBackgroundColor(Color.WHITE);
            threeRightLine.setBackgroundColor(Color.WHITE);
        }
    }

    private void reHide3DPositionView() {
        if (hide3DPositionDisposable != null && !hide3DPositionDisposable.isDisposed()) {
            hide3DPositionDisposable.dispose();
        }
    }

    /**
     * Each call restarts the 5 s countdown; when it fires, the overlay hides, dragging ends and
     * later layouts keep it hidden.
     */
    private void hide3DPositionViewAfter5Second() {
        reHide3DPositionView();
        hide3DPositionDisposable = AndroidSchedulers.mainThread().createWorker().schedule(() -> {
            isAutoHide3DPosition = true;
            canMove3DPosition = false;
            if (threeDCenterView != null) {
                threeDCenterView.setVisibility(GONE);
            }
        }, 5, TimeUnit.SECONDS);
    }

    /**
     * Shows the overlay, restarts the hide timer and places the icon at the last release point or
     * in the middle.
     */
    private void reset3DPositionView() {
        if (threeDCenterView == null || threeDCenterIv == null) {
            return;
        }
        isAutoHide3DPosition = false;
        hide3DPositionViewAfter5Second();
        threeDCenterView.setVisibility(VISIBLE);
        if (up3DXPercent >= 0 || up3DYPercent >= 0) {
            // Fractions times the current surface size keep the point in place across resizes; for
            // example 0.25 × 800 = 200 px.
            _3DViewInXY(up3DXPercent * secondGLSurfaceView.getWidth(), up3DYPercent * secondGLSurfaceView.getHeight());
        } else {
            _3DViewInMiddle();
        }
        set3DPositionChildColor(canMove3DPosition);
    }

    /**
     * 处理小窗拖动、点击切换以及3D定位的拖动和抬起
     *
     * @return true 表示事件已被处理
     */
    private boolean innerVideoOnTouchEvent(MotionEvent event) {
        // The click listener fires on every release, whether or not the code below consumes the
        // event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (clickListener != null) {
                clickListener.run();
            }
        }

        // All inner-window and 3D handling is limited to gun-and-ball cameras in the three
        // inner-window modes; other setups always get false here.
        if (isGunAndBallCamera) {
            if (videoScreenMode == PORT_SINGLE_INNER_MODE || videoScreenMode == LAND_DOUBLE_INNER_MODE || videoScreenMode == PORT_SINGLE_LAND_INNER_MODE) {
                int innerSurfaceViewLeft = 0, innerSurfaceViewTop = 0, innerSurfaceViewRight = 0, innerSurfaceViewBottom = 0;
                //取当前作为小窗的 surfaceView 的位置
                if (innerVideoTag.equals("二")) {
                    innerSurfaceViewLeft = secondGLSurfaceView.getLeft();
                    innerSurfaceViewTop = secondGLSurfaceView.getTop();
                    innerSurfaceViewRight = secondGLSurfaceView.getRight();
                    innerSurfaceViewBottom = secondGLSurfaceView.getBottom();
                } else if (innerVideoTag.equals("一")) {
                    innerSurfaceViewLeft = firstGLSurfaceView.getLeft();
                    innerSurfaceViewTop = firstGLSurfaceView.getTop();
                    innerSurfaceViewRight = firstGLSurfaceView.getRight();
                    innerSurfaceViewBottom = firstGLSurfaceView.getBottom();
                }
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        innerDownX = event.getX();
                        innerDownY = event.getY();
                        // Strict comparisons mean a touch exactly on the window border does not
                        // count as inside.
                        boolean downOnCurrentInnerSurfaceView = innerDownX < innerSurfaceViewRight && innerDownX > innerSurfaceViewLeft && innerDownY < innerSurfaceViewBottom && innerDownY > innerSurfaceViewTop;
                        // A drag needs a window narrower than this view (a real inner window), a
                        // touch inside it, and the inner window shown.
                        canMoveVideo = innerSurfaceViewRight - innerSurfaceViewLeft < getWidth() && downOnCurrentInnerSurfaceView && isShowInnerVideo;
                        if (canMoveVideo) {
                            // Treated as a tap until a move of 5 px or more.
                            isClickDoubleScreenView = true;
                            return true;
                        }
                        // 3D positioning works in portrait, or in landscape only while
                        // showLand3DPosition is on, and only on devices whose support bit is set.
                        if (isShowLand3DPosition || orientation == Configuration.ORIENTATION_PORTRAIT) {
                            if (is3DPosition()) {
                                boolean is3DClicked = false;
                                // The hit test uses the second surface's bounds whichever surface
                                // is currently the inner one.
                                boolean clickInCurrSurfaceView = innerDownX < secondGLSurfaceView.getRight() && innerDownX > secondGLSurfaceView.getLeft() && innerDownY < secondGLSurfaceView.getBottom() && innerDownY > secondGLSurfaceView.getTop();
                                if ((videoScreenMode == PORT_SINGLE_INNER_MODE || videoScreenMode == LAND_DOUBLE_INNER_MODE || videoScreenMode == PORT_SINGLE_LAND_INNER_MODE) && clickInCurrSurfaceView) {
                                    is3DClicked = true;
                                }
                                if (is3DClicked) {
                                    // A tap on a hidden overlay shows it and is consumed; on a
                                    // visible overlay it is consumed only when it lands on the
                                    // icon, which starts a drag.
                                    if (threeDCenterView.getVisibility() == GONE) {
                                        reset3DPositionView();
                                        checkCanMove3DPosition();
                                        return true;
                                    } else if (threeDCenterView.getVisibility() == VISIBLE) {
                                        checkCanMove3DPosition();
                                        if (canMove3DPosition) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                        // Unconsumed down events fall through to the render control.
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (canMoveVideo) {
                            float deltaX = event.getX() - innerDownX;
                            float deltaY = event.getY() - innerDownY;
                            // Moves under 5 px on both axes are swallowed and keep the tap state;
                            // for example dx 3 and dy -4 still count as a tap.
                            if (Math.abs(deltaX) < 5 && Math.abs(deltaY) < 5) {
                                return true;
                            }
                            isClickDoubleScreenView = false;
                            innerDownX = event.getX();
                            innerDownY = event.getY();

                            // New bounds come from the window's current position plus this step's
                            // delta, clamped to the view; with width 1920 and window width 691,
                            // left 1200 plus dx 100 would end at 1991, so it is pinned to
                            // 1229..1920.
                            int left = (int) (innerSurfaceViewLeft + deltaX);
                            int top = (int) (innerSurfaceViewTop + deltaY);
                            if (left < 0) {
                                left = 0;
                            }
                            if (top < 0) {
                                top = 0;
                            }
                            int right = left + innerVideoWidth;
                            int bottom = top + innerVideoHeight;
                            if (right > getWidth()) {
                                right = getWidth();
                                left = right - innerVideoWidth;
                            }
                            if (bottom > getHeight()) {
                                bottom = getHeight();
                                top = bottom - innerVideoHeight;
                            }
                            // Saved so that the next inner layout keeps the window where it was
                            // dragged.
                            innerVideoLastTop = top;
                            innerVideoLastLeft = left;
                            if (innerVideoTag.equals("二")) {
                                secondGLSurfaceView.layout(left, top, right, bottom);
                            } else if (innerVideoTag.equals("一")) {
                                firstGLSurfaceView.layout(left, top, right, bottom);
                            }
                            if (innerVideoBgView != null) {
                                // The background is shifted up and left by half a dp, the same
                                // offset innerVideoOnLayout uses.
                                int offset = ScaleUtils.dip2px(getContext(), 0.5f);
                                innerVideoBgView.layout(left - offset, top - offset, right - offset, bottom - offset);
                            }
                            return true;
                        }
                        if (canMove3DPosition && is3DPosition()) {
                            move3DPositionView(event.getX(), event.getY());
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        innerDownX = innerDownY = 0;
                        if (canMoveVideo) {
                            canMoveVideo = false;
                            // Only a release with no real movement swaps the main and inner
                            // surfaces.
                            if (isClickDoubleScreenView) {
                                changeGLRendererCamId();
                            }
                            isClickDoubleScreenView = false;
                            return true;
                        }
                        if (canMove3DPosition) {
                            up3DXPercent = event.getX();
                            up3DYPercent = event.getY();
                            if (secondGLSurfaceView != null) {
                                float realX = event.getX();
                                float realY = event.getY();
                                // Y is clamped to the second surface's vertical span, and in
                                // portrait it is shifted by the surface top because that surface
                                // fills the lower half.
                                if (realY < secondGLSurfaceView.getTop()) {
                                    realY = secondGLSurfaceView.getTop();
                                }
                                if (realY > secondGLSurfaceView.getBottom()) {
                                    realY = secondGLSurfaceView.getBottom();
                                }
                                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    realY -= secondGLSurfaceView.getTop();
                                }
                                int viewWidth = secondGLSurfaceView.getWidth();
                                int viewHeight = secondGLSurfaceView.getHeight();
                                if (viewWidth != 0 && viewHeight != 0) {
                                    up3DXPercent = (realX) / (float) viewWidth;
                                    up3DYPercent = (realY) / (float) viewHeight;
                                    //将百分比乘以100转为整数，即0.9变成90
                                    int widthPercent = (int) (up3DXPercent * 100);
                                    int heightPercent = (int) (up3DYPercent * 100);
                                    if ((!TextUtils.isEmpty(deviceId)) && ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCameraBean(true) != null) {
                                        if (is3DPosition()) {
                                            // Sends the release point to the device as whole
                                            // percents, truncated; a touch at x 350 on an 800 px
                                            // surface becomes 0.4375, which is 43.
                                            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).startPeer3DPosition(1, widthPercent, heightPercent, null);
                                            if (mediaRenderView != null) {
                                                mediaRenderView.update3DPosition();
                                            }
                                        }
                                    }
                                }
                            }
                            // Ends the drag and returns the crosshair to idle colors.
                            canMove3DPosition = false;
                            set3DPositionChildColor(false);
                            return true;
                        }
                        break;
                }
            }
        }
        return false;
    }

    /**
     * Shifts the stored down Y by the second surface's top, the same offset move3DPositionView
     * uses, and allows a drag only when the overlay is visible and the touch lies strictly inside
     * the icon.
     */
    private void checkCanMove3DPosition() {
        int yOffset = secondGLSurfaceView.getTop();
        float y = innerDownY - yOffset;
        boolean touchIn3DCenterView = innerDownX < threeDCenterIv.getRight() && innerDownX > threeDCenterIv.getLeft() && y < threeDCenterIv.getBottom() && y > threeDCenterIv.getTop();
        canMove3DPosition = threeDCenterView.getVisibility() == VISIBLE && touchIn3DCenterView;
    }

    private void move3DPositionView(float x, float y) {
        if (threeDCenterView == null || threeDCenterIv == null) {
            return;
        }
        int yOffset = secondGLSurfaceView.getTop();
        float realX = x;
        float realY = y - yOffset;
        // Each move restarts the hide timer, so the overlay stays up while it is being dragged.
        hide3DPositionViewAfter5Second();
        threeDCenterView.setVisibility(VISIBLE);
        _3DViewInXY(realX, realY);

        set3DPositionChildColor(true);
    }

    /**
     * Only the "一" surface is laid out, full size; all other children are hidden without new
     * bounds.
     */
    private void orientationPortSingleOnLayout() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            String tag = (String) childAt.getTag();
            if ("一".equals(tag)) {
                childAt.layout(0, 0, getWidth(), getHeight());
            } else {
                childAt.setVisibility(GONE);
            }
        }
    }

    private void orientationPortOnLayout() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            String tag = (String) childAt.getTag();
            int lineHeight = ScaleUtils.dip2px(getContext(), 1.f);
            int screenFirstHeight = getHeight() / 2;
            int topLineTop = screenFirstHeight - lineHeight / 2;

            if ("一".equals(tag)) {
                childAt.layout(0, 0, getWidth(), topLineTop);
            } else if ("二".equals(tag)) {
                childAt.setVisibility(VISIBLE);
                childAt.layout(0, screenFirstHeight + lineHeight, getWidth(), getHeight());
            } else if ("line".equals(tag)) {
                childAt.layout(0, topLineTop, getWidth(), topLineTop + lineHeight + 1);
            } else {
                childAt.setVisibility(GONE);
            }
        }
    }

    /**
     * Same split as the double layout, with the 3D overlay placed over the lower half and
     * refreshed unless auto-hide is active.
     */
    private void orientationPortInnerVideoOnLayout() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            String tag = (String) childAt.getTag();
            int lineHeight = ScaleUtils.dip2px(getContext(), 1.f);
            int screenFirstHeight = getHeight() / 2;
            int topLineTop = screenFirstHeight - lineHeight / 2;
            if ("一".equals(tag)) {
                childAt.setVisibility(VISIBLE);
                childAt.layout(0, 0, getWidth(), topLineTop);
            } else if ("二".equals(tag)) {
                childAt.setVisibility(VISIBLE);
                childAt.layout(0, screenFirstHeight + lineHeight, getWidth(), getHeight());
            } else if ("3D".equals(tag)) {
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                // The overlay's height is taken from its previous bounds, and width -1 is
                // MATCH_PARENT.
                int parentHeight = childAt.getBottom() - childAt.getTop();
                layoutParams.height = parentHeight;
                layoutParams.width = -1;
                childAt.setLayoutParams(layoutParams);
                childAt.layout(0, screenFirstHeight + lineHeight, getWidth(), getHeight());
                if (!isAutoHide3DPosition) {
                    reset3DPositionView();
                }
            } else if ("line".equals(tag)) {
                childAt.layout(0, topLineTop, getWidth(), topLineTop + lineHeight + 1);
            } else {
                childAt.setVisibility(GONE);
            }
        }
    }

    /**
     * 一个 surfaceView 铺满，另一个作为小窗布局在其上
     */
    private void innerVideoOnLayout() {
        int childCount = getChildCount();
        int currentTop, currentBottom;
        // The inner window is 36% of the view height at 16:9; at height 1080 it is 388 × 689 and
        // by default sits on the right edge with its top at 216.
        innerVideoHeight = (int) (getHeight() * 0.36F);
        innerVideoWidth = innerVideoHeight * 16 / 9;
        int currentLeft, currentRight;
        if (innerVideoLastTop > -1 && innerVideoLastLeft > -1) {
            currentLeft = innerVideoLastLeft;
            currentRight = innerVideoLastLeft + innerVideoWidth;
            currentTop = innerVideoLastTop;
            currentBottom = innerVideoLastTop + innerVideoHeight;
        } else {
            currentLeft = getWidth() - innerVideoWidth;
            currentRight = getWidth();
            currentTop = (int) (getHeight() * 0.2f);
            currentBottom = currentTop + innerVideoHeight;
        }
        int innerId = -1;
        int fullId = -1;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            String tag = (String) childAt.getTag();

            // Of the two surfaces, the one whose tag equals innerVideoTag is the inner window and
            // the other is full size.
            if ("一".equals(tag) || "二".equals(tag)) {
                if (defaultChangeVideoIndex == -1 && "二".equals(tag)) {
                    defaultChangeVideoIndex = i;
                }
                if (innerVideoTag.equals(tag)) {
                    innerId = i;
                } else {
                    fullId = i;
                }
            } else if ("3D".equals(tag)) {
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                layoutParams.height = getHeight();
                layoutParams.width = -1;
                childAt.setLayoutParams(layoutParams);
                childAt.layout(0, 0, getWidth(), getHeight());
                // Here the overlay covers the whole view and is shown only while landscape 3D is
                // on and not auto-hidden.
                if (isShowLand3DPosition && !isAutoHide3DPosition) {
                    childAt.setVisibility(VISIBLE);
                } else {
                    childAt.setVisibility(GONE);
                }
                if (isShowLand3DPosition && !isAutoHide3DPosition) {
                    reset3DPositionView();
                }
            } else if ("innerBg".equals(tag)) {
                int addLeft = ScaleUtils.dip2px(getContext(), 0.5f);
                childAt.layout(currentLeft - addLeft, currentTop - addLeft, currentRight - addLeft, currentBottom - addLeft);
                if (isShowInnerVideo) {
                    childAt.setVisibility(VISIBLE);
                } else {
                    childAt.setVisibility(GONE);
                }
            } else {
                // Other children, such as the divider, are hidden and parked below the view.
                childAt.setVisibility(GONE);
                childAt.layout(0, getHeight(), getWidth(), getHeight() + getHeight() / 2);
            }

        }
        if (innerId > -1) {
            GLSurfaceView innerVideo = (GLSurfaceView) getChildAt(innerId);
            GLSurfaceView fullVideo = (GLSurfaceView) getChildAt(fullId);
            // Puts the full surface at index 0 and the inner one back at the recorded index
            // whenever the inner one is elsewhere, so the drawing order matches the roles.
            if (isShowInnerVideo && innerId != defaultChangeVideoIndex) {
                removeView(fullVideo);
                removeView(innerVideo);
                addView(fullVideo, 0);
                addView(innerVideo, defaultChangeVideoIndex);
            }
            if (isShowInnerVideo) {
                // Surface views composite outside normal child order, so the media-overlay flag is
                // what puts the inner window above the full one.
                fullVideo.setZOrderMediaOverlay(false);
                innerVideo.setZOrderMediaOverlay(true);
            } else {
                // With the inner window hidden, the order and overlay flags are reversed so the
                // full surface covers it; the inner window still gets its bounds below.
                if (innerId != 0 || fullId != 1) {
                    removeView(fullVideo);
                    removeView(innerVideo);
                    addView(innerVideo, 0);
                    addView(fullVideo, 1);
                }
                fullVideo.setZOrderMediaOverlay(true);
                innerVideo.setZOrderMediaOverlay(false);
            }
            innerVideo.layout(currentLeft, currentTop, currentRight, currentBottom);
            fullVideo.layout(0, 0, getWidth(), getHeight());
            fullVideo.setVisibility(VISIBLE);
        }
    }

    /**
     * Swaps which surface is inner, works out the camera id now shown full size, then resets the
     * window position, records the id, notifies the listener and re-lays out.
     */
    private void changeGLRendererCamId() {
        if (firstGLSurfaceView == null || secondGLSurfaceView == null) {
            return;
        }
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);

        int camId = 1;
        // "二" inner becomes "一" inner, so the second surface goes full size: the secondary camera
        // id on zoom devices, otherwise 1; the reverse gives the main id, or 0.
        if (innerVideoTag.equals("二")) {
            innerVideoTag = "一";
            if (device.isZoomDevice()) {
                camId = getCamId(false);
            }
        } else if (innerVideoTag.equals("一")) {
            innerVideoTag = "二";
            if (device.isZoomDevice()) {
                camId = getCamId(true);
            } else {
                camId = 0;
            }
        } else {
            camId = 0;
        }
        resetInnerVideoPoint();
        currMainCamIdOnLand = camId;
        if (onMainGLSurfaceChangedListener != null) {
            onMainGLSurfaceChangedListener.onMainGLSurfaceChanged(camId);
        }
        requestLayout();
    }


    public Bitmap captureVideoImage() {
        // Runs the capture on the caller's thread.
        return mediaRenderView.captureImage();
    }

    /***
     * isNeedCompress 为 true 时对截图进行压缩
     */
    public void captureVideoImageSync(boolean isNeedCompress, Consumer<Bitmap> consumer,Consumer<Throwable> errorConsumer) {
       if(this.captureImageDisposable != null && !this.captureImageDisposable.isDisposed()){
         this.captureImageDisposable.dispose();
       }
       this.captureImageDisposable= Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
              Bitmap  bitmap= mediaRenderView.captureImage();
              // A null capture becomes an error for errorConsumer; a null consumer is skipped.
              if(bitmap == null){
                  emitter.onError(new IllegalArgumentException("capture Image is Null"));
              }else{
                  Bitmap finalBitmap = isNeedCompress ? BitmapUtils.Companion.getInstance().compressScale(bitmap): bitmap;
                  emitter.onNext(finalBitmap);
                  emitter.onComplete();
              }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Bitmap>() {
                               @Override
                               public void accept(Bitmap bitmap) throws Exception {
                                   if(consumer != null){
                                       consumer.accept(bitmap);
                                   }
                               }
                           },
                        new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if(errorConsumer != null){
                                    errorConsumer.accept(throwable);
                                }
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        });
    }

    public  List<Bitmap> captureVideoImages() {
        return mediaRenderView.captureImages();
    }


    /**
     * Same flow as the single-image capture; both a null list and an empty list become an error.
     */
    public void captureVideoImagesSync(Consumer<List<Bitmap>> resultConsumer,Consumer<Throwable> errorConsumer) {
        if(this.captureImageDisposable != null && !this.captureImageDisposable.isDisposed()){
            this.captureImageDisposable.dispose();
        }
        this.captureImageDisposable= Observable.create(new ObservableOnSubscribe<List<Bitmap>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Bitmap>> emitter) throws Exception {
                List<Bitmap>  list= mediaRenderView.captureImages();
                if(list == null || list.size() == 0){
                    emitter.onError(new IllegalArgumentException("capture Images is Null"));
                }else{
                    emitter.onNext(list);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer< List<Bitmap>>() {
                               @Override
                               public void accept( List<Bitmap> list) throws Exception {
                                   if(resultConsumer != null){
                                       resultConsumer.accept(list);
                                   }
                               }
                           },
                        new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if(errorConsumer != null){
                                    errorConsumer.accept(throwable);
                                }
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        });
    }

    /**
     * Single or unknown modes remove every child after index 0 and keep them in fields for
     * re-adding; the other modes re-attach or create the divider, the second surface and, on
     * 3D-capable devices, the overlay and the inner background.
     */
    public void setVideoScreenMode(int screenMode) {
        this.videoScreenMode = screenMode;
        if (screenMode != DOUBLE_VIDEO_MODE && screenMode != LAND_DOUBLE_INNER_MODE && screenMode != PORT_SINGLE_INNER_MODE && screenMode != PORT_SINGLE_LAND_INNER_MODE) {
            int childCount = getChildCount();
            if (childCount > 1) {
                //从后往前移除，避免移除后下标错位漏掉子 View
                for (int i = childCount - 1; i >= 1; i--) {
                    View childAt = getChildAt(i);
                    if (childAt instanceof GLSurfaceView) {
                        GLSurfaceView glSurfaceView = (GLSurfaceView) getChildAt(i);
                        // Pauses the GL thread of a surface before it is detached.
                        glSurfaceView.onPause();
                    }
                    removeView(childAt);
                }
            }
        } else {
            if (view == null) {
                view = new TextView(getContext());
                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                view.setTag("line");
                addView(view);
            } else {
                if (view.getParent() == null) {
                    addView(view);
                }
            }
            //surfaceView 2
            if (secondGLSurfaceView == null && mediaRenderView.getStreamId() > 0) {
                // Created only when the control reports a stream id above 0; otherwise a surface
                // that already exists is just re-attached.
                addSecondGLSurfaceView();
                startRender();
            } else {
                if (secondGLSurfaceView != null && secondGLSurfaceView.getParent() == null) {
                    addView(secondGLSurfaceView);
                }
            }
            //3D定位View
            if (is3DPosition()) {
                // The overlay and background are re-attached only on devices that pass
                // is3DPosition, which needs deviceId to be set.
                if (threeDCenterView == null && mediaRenderView.getStreamId() > 0) {
                    addThreeDCenterView();
                } else {
                    if (threeDCenterView != null && threeDCenterView.getParent() == null) {
                        addView(threeDCenterView);
                    }
                }
                if (innerVideoBgView == null && mediaRenderView.getStreamId() > 0) {
                    addInnerVideoBgView();
                } else {
                    if (innerVideoBgView != null && innerVideoBgView.getParent() == null) {
                        addView(innerVideoBgView);
                    }
                }
            }
        }
        invalidate();
    }

    /**
     * Scaling choices passed through setVideoRenderType to the render control.
     */
    public enum VideoRenderType {
        FIT_CENTER, FIT_XY, FIT_XY_WITH_RATIO, CENTER_CROP
    }
}
