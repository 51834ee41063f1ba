/*
 * Feeds decoded YUV420 frames from a live stream into a VR/fisheye renderer and draws them.
 * setMediaDescribe must run first: it sizes the Y, U and V arrays and records the lens, circle and
 * distortion settings. renderFrame runs once per drawn frame; it pulls the latest frame into those
 * arrays, reallocates them when the stream reports a new size, wraps them as texture data and asks
 * the library to update and display. First-frame and timestamp listeners are posted to the main
 * thread, captureVideoImage turns the same arrays into a Bitmap, and stop resets the first-frame
 * state on the GL thread.
 */
package com.hm.video.playerv2.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evlevio.smarthome.viewer.api.HMViewerSdk;
import com.evlevio.smarthome.viewer.api.IHMViewerStream;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;
import com.evlevio.smarthome.viewer.bean.config.VideoCircleBean;
import com.evlevio.smarthome.viewer.bean.config.VideoDistortionBean;
import com.evlevio.smarthome.viewer.business.impl.QueueHandler;
import com.evlevio.smarthome.viewer.business.impl.TouchHelper;
import com.evlevio.smarthome.viewer.business.impl.ZJVRLibrary;
import com.evlevio.smarthome.viewer.callback.FirstVideoFrameShowCallback;
import com.evlevio.smarthome.viewer.callback.TimeStampChangedCallback;
import com.evlevio.smarthome.viewer.constant.CamLensTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.hm.utils.HmLogUtils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public final class RenderVRV2 {
   private final  String TAG= "RenderVRV2";
   private final GLSurfaceView glSurfaceView;
   private final String deviceId;
   private final com.evlevio.smarthome.viewer.constant.VRMode vrMode;
   private final ZJVRLibrary hmvrLibrary;
   private final int PLANES =3;
    private int liveStreamId;
    private int gl_w;
    private int gl_h;
    private int yuv_w;
    private int yuv_h;
    private int yLen;
    private int yuvLen;
    private int uLen;
    private byte[] bytes_y;
    private byte[] bytes_u;
    private byte[] bytes_v;
     /**
      * Two-element out array that the stream fills with the decoded frame's width and height;
      * renderFrame compares it with yuv_w and yuv_h to detect a size change.
      */
     private final int[] getWH;
     /**
      * Out array for per-frame info from the stream; only index 0 is read, as the frame timestamp.
      */
     private final int[] frameInfo;
     /**
      * Set on a successful read and cleared after a resize and by stop; while it is set,
      * renderFrame rewraps the current arrays each frame.
      */
     private boolean readFirstFrame;
     private boolean isAllZero;
     //鱼眼散光角度
     private float fishEyeAngle;
     private boolean isCrop;
     private int orginX;
     private int orginY;
     private int orginRadius;
     private VideoDistortionBean videoDistortion;
     private boolean changeQuality;

     private int centerX;
     private int centerY;
     private int radius;
     /**
      * Buffers handed to the texture update. They normally wrap bytes_y/u/v directly, but after a
      * resize they wrap truncated copies of the last frame.
      */
     private ByteBuffer yBuffer;
     private ByteBuffer uBuffer;
     private ByteBuffer vBuffer;
     private IHMViewerStream streamInstance;
     private QueueHandler queueHandler;
     private TimeStampChangedCallback timeStampChangedCallback;
     private FirstVideoFrameShowCallback firstVideoFrameShowCallback;
     /**
      * Makes the first-frame callback fire only once until stop clears it.
      */
     private boolean hasCallLinkSuccess;

    /**
     * Callbacks go through the main looper, so listeners run on the UI thread rather than the
     * rendering thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    public void setLiveStreamId(int instanceId) {
        this.liveStreamId = instanceId;
    }

    public RenderVRV2(Context context, GLSurfaceView glSurfaceView, String deviceId, VRMode mVRMode){
        this.glSurfaceView = glSurfaceView;
        this.deviceId = deviceId;
        this.vrMode = mVRMode;
        this.hmvrLibrary = new ZJVRLibrary(context);
        getWH = new int[2];
        frameInfo = new int[5];
    }

    public TouchHelper getTouchHelper() {
      return   hmvrLibrary.getTouchHelper();
    }

    public void enableAutoCruise(boolean isAuto) {
        hmvrLibrary.enableAutoCruise(isAuto);
    }

    public void simulatorVirtualJoysticControl(VRVirtualJoysticDirection direction) {
        hmvrLibrary.handleSimulatorVirtualJoysticControl(direction);
    }

    /**
     * The render manager is set up with the mode before the projection is applied.
     */
    public void init() {
        hmvrLibrary.VRRenderManager(vrMode.intValue());
        hmvrLibrary.setProjectionMode(vrMode.intValue());
    }


    public void setProjectionMode(VRMode vrMode) {
        hmvrLibrary.setProjectionMode(vrMode.intValue());
    }


    public void onSurfaceChanged(int width, int height) {
        hmvrLibrary.setSize(width,height);
    }

    /**
     * Each call reads at most one frame from the stream into the plane arrays and then draws
     * whatever texture buffers are current.
     */
    public void renderFrame() {
        if (queueHandler != null) {
            queueHandler.dealMessage();
        }
        // Queued messages are still processed, but nothing is drawn until a stream id is set and
        // setMediaDescribe has allocated the planes.
        if(liveStreamId<=0 || bytes_y == null || bytes_u == null || bytes_v == null){
            return;
        }
        // The stream instance is looked up lazily and cached once it is non-null.
        if (streamInstance == null) {
            streamInstance = HMViewerSdk.getInstance().getStreamInstance();
        }

        if(streamInstance !=null){
            int ret = streamInstance.getYUV420DataWithHandle(liveStreamId, bytes_y, bytes_u, bytes_v, getWH, frameInfo);
            Log.d(TAG,"renderFrame liveStreamId=" + liveStreamId + " ret=" + ret +
                    " frameInfo=" + Arrays.toString(frameInfo) + " getWH=" + Arrays.toString(getWH));
            int timeStamp;
            // A failed read gives timestamp 0, so no timestamp callback fires, though earlier
            // buffers may still be drawn below.
            if (ret == ErrorEnum.SUCCESS.intValue()) {
                readFirstFrame = true;
                timeStamp = frameInfo[0];
            } else {
                timeStamp = 0;
            }

            // A resize is detected only after a successful read. It triggers when a reported
            // dimension differs from the stored one, or when yLen is out of step with yuv_w*yuv_h.
            if (readFirstFrame && ((getWH[0] > 0 && getWH[0] != yuv_w) ||
                    (getWH[1] > 0 && getWH[1] != yuv_h) ||
                    yLen != yuv_w * yuv_h)) {
                Log.e(TAG, "renderFrame: getWidth:" + getWH[0] + ",getHeight:" + getWH[1] + ",yuv_w:" + yuv_w + ",yuv_h:" + yuv_h);
                yuv_w = getWH[0];
                yuv_h = getWH[1];
                // Example: a switch to 1280x720 gives yLen 921600, uLen 230400 and yuvLen 1382400.
                yLen = yuv_w * yuv_h;
                uLen = yLen / 4;
                yuvLen = yuv_w * yuv_h * 3 / 2;
                byte[] y = bytes_y;
                byte[] u = bytes_u;
                byte[] v = bytes_v;

                // keep the last decoded frame at the new size while the buffers are reallocated
                if ((y != null ? y.length : 0) >= yLen && (u != null ? u.length : 0) >= uLen) {
                    byte[] newY = new byte[yLen];
                    byte[] newU = new byte[uLen];
                    byte[] newV = new byte[uLen];

                    // Only the first yLen/uLen bytes are kept. For example, a 1920x1080 frame
                    // (2073600 Y bytes) moving to 1280x720 keeps its first 921600 bytes, and these
                    // copies pass the capacity check below on later frames.
                    System.arraycopy(y, 0, newY, 0, yLen);
                    System.arraycopy(u, 0, newU, 0, uLen);
                    System.arraycopy(v, 0, newV, 0, uLen);

                    yBuffer = ByteBuffer.wrap(newY);
                    uBuffer = ByteBuffer.wrap(newU);
                    vBuffer = ByteBuffer.wrap(newV);
                }


                // Fresh planes start as zero luma with chroma 128, which shows as black until a
                // frame is written into them.
                bytes_y = new byte[yLen];
                Arrays.fill(bytes_y, (byte) 0);
                bytes_u = new byte[uLen];
                Arrays.fill(bytes_u, (byte) 128);
                bytes_v = new byte[uLen];
                Arrays.fill(bytes_v, (byte) 128);
                readFirstFrame = false;
                // Drawing is skipped for this call; the next call reads into the new arrays.
                return;
            }

            if (readFirstFrame) {
                // ByteBuffer.wrap shares the array, so the texture data is exactly what the stream
                // just wrote.
                yBuffer = ByteBuffer.wrap(bytes_y);
                uBuffer = ByteBuffer.wrap(bytes_u);
                vBuffer = ByteBuffer.wrap(bytes_v);


                if (firstVideoFrameShowCallback != null && !hasCallLinkSuccess) {
                    hasCallLinkSuccess = true;
                    handler.post(() -> {
                        if (firstVideoFrameShowCallback != null) {
                            firstVideoFrameShowCallback.onFirstVideoFrameShow();
                        }
                    });
                }
                if(timeStamp>0){
                    // The listener is copied to a local, so the posted lambda uses the one present
                    // now even if the field changes before it runs.
                    TimeStampChangedCallback callback=timeStampChangedCallback;
                    if(callback!=null){
                        handler.post(()->callback.onTimeStampChanged(timeStamp));
                    }
                }

            } else if (yBuffer == null || uBuffer == null || vBuffer == null) {
                // Before any frame has been read there is nothing to draw.
                return;
            }
            // Drawing is skipped whenever a buffer's capacity differs from the current plane
            // length, for example after setMediaDescribe changed the size but before the buffers
            // were rewrapped.
            if (yBuffer == null || yBuffer.capacity() != yLen || uBuffer == null || uBuffer.capacity() != uLen || vBuffer == null || vBuffer.capacity() != uLen) {
                return;
            }
            // 360 lenses pass a zero circle; other lenses pass the configured circle only if it is
            // valid.
            if (isCrop) {
                centerX = 0;
                centerY = 0;
                radius = 0;
            } else {
                // The radius is capped by the horizontal distance to the nearer side. Example:
                // orginX 900, width 1920 and orginRadius 1000 give r = min(1000, min(900, 1020)) =
                // 900.
                int r = Math.min(orginRadius, Math.min(orginX, getWH[0] - orginX));
                // The center must lie strictly inside the reported frame; otherwise a zero circle
                // is sent.
                if (r > 0 && orginX > 0 && orginX < getWH[0] && orginY > 0 && orginY < getWH[1]) {
                    centerX = orginX;
                    centerY = orginY;
                    radius = r;
                } else {
                    centerX = 0;
                    centerY = 0;
                    radius = 0;
                }
            }
            VideoDistortionBean distortionBean = videoDistortion;
            // Without distortion parameters the texture is not updated, but update and display
            // still run.
            if (distortionBean != null) {
                hmvrLibrary.updateTexture(yuv_w, yuv_h, PLANES, fishEyeAngle,
                        yBuffer.array(), uBuffer.array(), vBuffer.array(),
                        (float) distortionBean.getFx(), (float) distortionBean.getFy(), (float) distortionBean.getFa(), (float) distortionBean.getFb(),
                        (float) distortionBean.getScale(), centerX, centerY, radius);
            }
            hmvrLibrary.update();
            hmvrLibrary.display();
        }
    }

    /**
     * Exceptions from the library's teardown are printed rather than thrown.
     */
    public  void release(){
        try {
            hmvrLibrary.destory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This flag is consumed by the next setMediaDescribe call that changes the settings.
     */
    public void changeQuality(){
        changeQuality = true;
    }

    /**
     * Encodes the current plane arrays at full JPEG quality and decodes the result back into a
     * Bitmap; returns null when no planes are allocated.
     */
    public Bitmap captureVideoImage() {
        YuvImage yuvImage = createYuvImage();
        if (yuvImage == null) {
            return null;
        }
        ByteArrayOutputStream outputSteam = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, yuv_w, yuv_h), 100, outputSteam);

        byte[] jpegByte = outputSteam .toByteArray();
        outputSteam.reset();
        return BitmapFactory.decodeByteArray(jpegByte, 0, jpegByte.length);
    }

    /**
     * Builds an NV21 image: the Y plane is copied as is, then one V and one U byte are interleaved
     * for each 2x2 pixel block.
     */
    private YuvImage createYuvImage()   {
        if (this.bytes_y == null || this.bytes_u == null || this.bytes_v == null
                || this.yuv_w == 0 || this.yuv_h == 0) {
            return null;
        }
            int ySize =yuv_w*yuv_h;

            byte[] yData =bytes_y;
            byte[] uData =bytes_u;
            byte[] vData =bytes_v;

            byte[] nv21 = new byte[yuv_w * yuv_h * 3 / 2];

            System.arraycopy(yData, 0, nv21, 0, ySize);
            // interleave V and U planes into NV21 order
            for (int i = 0, j = 0; i < yuv_h/2; i++) {
                for (int k = 0; k < yuv_w/2; k++) {
                    nv21[ySize + j++] = vData[k+i*(yuv_w/2)];
                    nv21[ySize + j++] = uData[k+i*(yuv_w/2)];
                }
            }

        return new YuvImage(nv21, ImageFormat.NV21, yuv_w, yuv_h, null);
    }

    public void setQueueHandler(QueueHandler queueHandler) {
        this.queueHandler = queueHandler;
    }

    public void setTimeStampChangedCallback(TimeStampChangedCallback callback) {
        this.timeStampChangedCallback = callback;
    }

    public void setFirstVideoFrameShowCallback(FirstVideoFrameShowCallback callback) {
        this.firstVideoFrameShowCallback = callback;
    }

    /**
     * The lens type comes from the first lens in the device's camera config and defaults to NORMAL
     * when there is none.
     */
    public void setMediaDescribe(int width, int height, float fishEyeAngle, StreamDescBean mediaDescribe){
        VideoCircleBean videoCircleInfo = mediaDescribe.getVideoCircle() ;
        List<LensBean> lensList = HMViewerSdk.getInstance().newDeviceConfigInstance().getCameraInfo(deviceId).getLensList();
        CamLensTypeEnum camLensType = CamLensTypeEnum.NORMAL;
        if(lensList !=null && !lensList.isEmpty()){
            camLensType = CamLensTypeEnum.valueOfInt(lensList.get(0).getLensType().intValue());
        }

        // When nothing has changed the arrays are kept, so a repeated call does not blank the
        // picture. videoDistortion must be non-null to return early, so the first call always
        // proceeds.
        if(yuv_w == width && yuv_h == height && this.fishEyeAngle == fishEyeAngle &&
                videoDistortion != null && videoDistortion.equals(mediaDescribe.getVideoDistortion()) &&
                isCrop == (camLensType == CamLensTypeEnum.LENS_360) &&
                orginX == videoCircleInfo.getC1X() && orginY == videoCircleInfo.getC1y() && orginRadius == videoCircleInfo.getRadius()){
            return;
        }
        this.yuv_w = width;
        this.yuv_h = height;
        this.fishEyeAngle = fishEyeAngle;
        this.videoDistortion = mediaDescribe.getVideoDistortion();
        isCrop = camLensType == CamLensTypeEnum.LENS_360;
        orginX = videoCircleInfo.getC1X();
        orginY = videoCircleInfo.getC1y();
        orginRadius = videoCircleInfo.getRadius();

        yLen = yuv_w * yuv_h;
        uLen = yLen / 4;
        yuvLen = yuv_w * yuv_h * 3 / 2;

        // The texture buffers keep their old capacities, so renderFrame's capacity check skips
        // drawing until it rewraps these new arrays.
        bytes_y = new byte[yLen];
        Arrays.fill(bytes_y, (byte) 0);
        bytes_u = new byte[uLen];
        Arrays.fill(bytes_u, (byte) 128);
        bytes_v = new byte[uLen];
        Arrays.fill(bytes_v, (byte) 128);

        // Seeding getWH with the new size stops renderFrame's size check from treating the
        // previous dimensions as a change.
        if(changeQuality){
            changeQuality = false;
            getWH[0] = width;
            getWH[1] = height;
        }
        HmLogUtils.INSTANCE.i(TAG,"setVideoParamInfo width:" + width + ",height:" + height + ",videoCircleInfo:" + videoCircleInfo + ",videoDistortion:" + videoDistortion);
    }


    public  void stop(){
        // The reset runs on the GL thread through queueEvent, so it is ordered with work queued
        // there. Clearing hasCallLinkSuccess lets the next first frame fire the callback again.
        glSurfaceView.queueEvent(()->{
            hasCallLinkSuccess = false;
            readFirstFrame = false;
        });
    }
}
