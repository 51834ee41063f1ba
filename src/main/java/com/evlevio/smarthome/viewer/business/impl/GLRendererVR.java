/*
 * Renders a device's live video through the VR library on the GL thread. setMediaDescribe sizes
 * the Y, U and V plane arrays and records the fisheye circle and distortion. Once setLiveStreamId
 * sets a positive id, each onDrawFrame pulls a YUV420 frame from the SDK stream into those arrays,
 * reallocates them when the reported size changes, and uploads the planes with the lens
 * parameters. The first frame and later timestamps are reported through callbacks posted to the
 * main thread. captureVideoImage turns the current planes into a Bitmap.
 */
package com.evlevio.smarthome.viewer.business.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.evlevio.smarthome.viewer.api.HMViewerSdk;
import com.evlevio.smarthome.viewer.api.IHMViewerStream;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;
import com.evlevio.smarthome.viewer.bean.config.VideoCircleBean;
import com.evlevio.smarthome.viewer.bean.config.VideoDistortionBean;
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

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 实现sdk内部的渲染器引擎
 */
final class GLRendererVR implements GLSurfaceView.Renderer {

    private final String TAG = GLRendererVR.class.getSimpleName();
    private final GLSurfaceView glSurfaceView;
    private String deviceId;
    private IHMViewerStream streamInstance;
    private FirstVideoFrameShowCallback firstVideoFrameShowCallback;
    /**
     * Wrappers handed to updateTexture. They keep the last good frame, so draws without a fresh
     * read show it again.
     */
    private ByteBuffer yBuffer;
    private ByteBuffer uBuffer;
    private ByteBuffer vBuffer;
    /**
     * Destination arrays that the stream fills on each draw. They are allocated by
     * setMediaDescribe or by the resize branch in onDrawFrame.
     */
    private byte[] bytes_y;
    private byte[] bytes_u;
    private byte[] bytes_v;
    private int yuv_w;
    private int yuv_h;
    private int PLANES = 3;
    private float fishEyeAngle;
    private VRMode vrMode;
    private int gl_w;
    private int gl_h;
    private int uLen;
    private int yLen;
    private int yuvLen;
    private ZJVRLibrary hmvrLibrary;
    /**
     * Width and height written by getYUV420DataWithHandle. After changeQuality, setMediaDescribe
     * seeds them with the new size.
     */
    private int[] getWH = new int[2];
    private int centerX;
    private int centerY;
    private int radius;
    /**
     * Circle centre and radius taken from the stream description; onDrawFrame checks them against
     * the frame and turns them into centerX, centerY and radius.
     */
    private int orginX;
    private int orginY;
    private int orginRadius;
    private VideoDistortionBean videoDistortion;
    private boolean changeQuality;
    private QueueHandler queueHandler;
    /**
     * True when the first configured lens is LENS_360; onDrawFrame then passes a zero circle.
     */
    private boolean isCrop;

    /**
     * 获取视频画面的回调函数，设置liveStreamId后启用，只回调一次
     * */
    private boolean hasCallLinkSuccess;

    public void setFirstVideoFrameShowCallback(FirstVideoFrameShowCallback firstVideoFrameShowCallback){
        this.firstVideoFrameShowCallback = firstVideoFrameShowCallback;
    }

    public void setTimeStampChangedCallback(TimeStampChangedCallback timeStampChangedCallback) {
        this.timeStampChangedCallback = timeStampChangedCallback;
    }

    /**
     * 获取当前时间戳回调
     * */
    private TimeStampChangedCallback timeStampChangedCallback;

    /**
     * 获取第一帧数据
     * */
    private boolean readFirstFrame;
    private boolean isAllZero;

    /**
     * 获取新的回调handle主线程中的机制
     * */
    private Handler handler;
    /**
     * onDrawFrame reads element 0 as the frame timestamp.
     */
    int[] frameInfo = new int[5];
    private int liveStreamId;

    GLRendererVR(Context context, GLSurfaceView _glSurfaceView, String deviceId, VRMode vrMode) {
        // Callbacks are posted through the main looper so listeners run on the main thread rather
        // than the GL thread.
        this.handler = new MyHandler(Looper.getMainLooper());
        this.deviceId = deviceId;
        this.vrMode = vrMode;
        glSurfaceView = _glSurfaceView;
        hmvrLibrary = new ZJVRLibrary(context);
    }

    /**
     * 根据YUV数据生成YuvImage
     *
     * @return YuvImage
     */
    private synchronized YuvImage createYuvImage() {
        // Returns null until setMediaDescribe has allocated the planes with a non-zero size.
        if (bytes_y == null || bytes_u == null || bytes_v == null || yuv_w == 0 || yuv_h == 0) {
            return null;
        }
        // Example: 640x480 gives 307200 luma bytes plus 153600 interleaved chroma bytes, 460800 in
        // total.
        byte[] yuv = new byte[yuv_w * yuv_h * 3 / 2];
        // 填充Y
        System.arraycopy(bytes_y, 0, yuv, 0, yuv_w * yuv_h);
        int position = yuv_w * yuv_h;
        int index = 0;
        // 填充交错UV
        for (int j = 0; j < yuv_h / 2; j++) {
            for (int i = 0; i < yuv_w / 2; i++) {
                yuv[position++] = bytes_v[index];
                yuv[position++] = bytes_u[index];
                index++;
            }
        }
        return new YuvImage(yuv, ImageFormat.NV21, yuv_w, yuv_h, null);
    }

    public Bitmap captureVideoImage() {
        YuvImage yuvImage = createYuvImage();
        if (yuvImage == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes the whole frame as JPEG at quality 100, and the bytes are then decoded into a
        // Bitmap.
        yuvImage.compressToJpeg(new Rect(0, 0, yuvImage.getWidth(), yuvImage.getHeight()), 100, baos);
        byte[] rawImage = baos.toByteArray();
        baos.reset();
        return BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
    }

    public void changeQuality() {
        changeQuality = true;
    }

    public void destroy() {
        try {
            hmvrLibrary.destory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void enableAutoCruise(boolean enable) {
        hmvrLibrary.enableAutoCruise(enable);
    }

    public ZJVRLibrary getHMVRLibrary() {
        return hmvrLibrary;
    }

    @Override
    public synchronized void onDrawFrame(GL10 gl) {
        // Queued work runs before the early return, so it is processed even while no stream is
        // bound.
        if (queueHandler != null) {
            queueHandler.dealMessage();
        }
        // Drawing needs a positive stream id and planes allocated by setMediaDescribe.
        if (liveStreamId <= 0 || hmvrLibrary == null || bytes_y == null || bytes_u == null || bytes_v == null) {
            return;
        }
        if (streamInstance == null) {
            streamInstance = HMViewerSdk.getInstance().getStreamInstance();
        }
        // ret is checked only for SUCCESS; any other value leaves readFirstFrame as it was and
        // timeStamp at 0.
        int ret = streamInstance.getYUV420DataWithHandle(liveStreamId, bytes_y, bytes_u, bytes_v, getWH, frameInfo);
        Log.d(TAG,"onDrawFrame  liveStreamId = "+liveStreamId+"  ret = "+ret+" frameInfo = "+ Arrays.toString(frameInfo)+" getWH = "+Arrays.toString(getWH));
        int timeStamp = 0;
        if(ret == ErrorEnum.SUCCESS.intValue()){
            readFirstFrame = true;
            timeStamp = frameInfo[0];
        }


        // The stream reported a size different from the planes', or yLen no longer matches. The
        // branch resizes everything and skips this draw.
        if(readFirstFrame&&(getWH[0] > 0&&getWH[0] != yuv_w || (getWH[1] > 0&& getWH[1] != yuv_h)||yLen != yuv_w*yuv_h)){
            Log.e(TAG, "onDrawFrame: getWidth:"+getWH[0]+",getHeight:"+getWH[1]+",yuv_w:"+yuv_w+",yuv_h:"+yuv_h);
            yuv_w = getWH[0];
            yuv_h = getWH[1];
            yLen = yuv_w * yuv_h;
            uLen = yLen / 4;
            yuvLen = yuv_w * yuv_h * 3 / 2;
            // Example: going from 1920x1080 to 1280x720 gives yLen 921600 and uLen 230400. The
            // larger old arrays are truncated into copies, so the display buffers pass the
            // capacity check at the new size.
            if(bytes_y.length >= yLen&&bytes_u.length >= uLen){
                byte[] TempBuf_y = new byte[yLen];
                byte[] TempBuf_u = new byte[uLen];
                byte[] TempBuf_v = new byte[uLen];
                System.arraycopy(bytes_y, 0, TempBuf_y, 0, yLen);
                System.arraycopy(bytes_u, 0, TempBuf_u, 0, uLen);
                System.arraycopy(bytes_v, 0, TempBuf_v, 0, uLen);
                yBuffer = ByteBuffer.wrap(TempBuf_y);
                uBuffer = ByteBuffer.wrap(TempBuf_u);
                vBuffer = ByteBuffer.wrap(TempBuf_v);
            }
            bytes_y = new byte[yLen];
            bytes_u = new byte[uLen];
            bytes_v = new byte[uLen];
            // Y set to 0 and chroma to 0x80 makes an unread frame render as black rather than
            // tinted.
            Arrays.fill(bytes_y, (byte)0);
            Arrays.fill(bytes_u, (byte)(0x80));
            Arrays.fill(bytes_v, (byte)(0x80));
            // Clearing the flag means a frame is drawn only after a successful read into the new
            // arrays.
            readFirstFrame = false;
            return;
        }
        if(readFirstFrame){
            // The fresh arrays are wrapped without copying, so the display buffers share storage
            // with the next read.
            yBuffer = ByteBuffer.wrap(bytes_y);
            uBuffer = ByteBuffer.wrap(bytes_u);
            vBuffer = ByteBuffer.wrap(bytes_v);
            // Fires once until stop() clears hasCallLinkSuccess.
            if(firstVideoFrameShowCallback != null&&!hasCallLinkSuccess){
                hasCallLinkSuccess = true;
                handler.post(new Runnable()  {
                    @Override
                    public void run() {
                        firstVideoFrameShowCallback.onFirstVideoFrameShow();
                    }
                });
            }
            // Only positive timestamps are reported; the final copy lets the posted Runnable
            // capture the value.
            if(timeStamp>0&&timeStampChangedCallback != null){
                final int finalTimeStamp = timeStamp;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        timeStampChangedCallback.onTimeStampChanged(finalTimeStamp);
                    }
                });
            }
        } else if(yBuffer == null || uBuffer == null || vBuffer == null){
            return;
        }
        // Skips drawing when the buffers do not match the current plane sizes, for example old
        // buffers that were not replaced after a resize.
        if (yBuffer.capacity() != yLen || uBuffer.capacity() != uLen || vBuffer.capacity() != uLen) {
            return;
        }
        if(isCrop){
            centerX = 0;
            centerY = 0;
            radius = 0;
        }else{
            // The radius is limited by the distance to the left and right edges. Example: with
            // width 1920, orginX 960 and orginRadius 1000, the radius is 960. A non-positive
            // radius or a centre outside the reported frame falls back to a zero circle.
            radius = Math.min(Math.min(orginRadius, orginX), getWH[0] - orginX);
            if(radius <= 0){
                centerX = 0;
                centerY = 0;
                radius = 0;
            }else {
                if(orginX <= 0||orginX >= getWH[0]
                        ||orginY<=0||orginY>=getWH[1]){
                    centerX = 0;
                    centerY = 0;
                    radius = 0;
                }else{
                    centerX = orginX;
                    centerY = orginY;
                }
            }
        }


        // Uploads the planes with distortion and circle data; update and display must follow for
        // the frame to appear.
        hmvrLibrary.updateTexture(yuv_w, yuv_h, PLANES, fishEyeAngle, yBuffer.array()
                , uBuffer.array(), vBuffer.array(),(float)videoDistortion.getFx()
                ,(float)videoDistortion.getFy(),(float)videoDistortion.getFa()
                ,(float)videoDistortion.getFb(),(float)videoDistortion.getScale()
                ,centerX,centerY,radius);
        hmvrLibrary.update();
        hmvrLibrary.display();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (hmvrLibrary == null) {
            return;
        }
        hmvrLibrary.setSize(width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Sets up the library's render manager and projection for the construction-time VR mode
        // once a GL context exists.
        hmvrLibrary.VRRenderManager(vrMode.intValue());
        hmvrLibrary.setProjectionMode(vrMode.intValue());
    }

    public void setLiveStreamId(int liveStreamId) {
        this.liveStreamId = liveStreamId;
    }

    /**
     * 设置视频参数
     *
     * @param width
     * @param height
     */
    public synchronized void setMediaDescribe(int width, int height, float angle, StreamDescBean streamDescBean) {
        VideoCircleBean videoCircleBean = streamDescBean.getVideoCircle();
        // Only the first lens decides the type; an empty or null list leaves NORMAL.
        List<LensBean> lenses = HMViewerSdk.getInstance().newDeviceConfigInstance().getCameraInfo(deviceId).getLensList();
        CamLensTypeEnum lensType = CamLensTypeEnum.NORMAL;
        if (lenses != null && lenses.size() > 0) {
            for (LensBean lens : lenses) {
                lensType = CamLensTypeEnum.valueOfInt(lens.getLensType().intValue());
                break;
            }
        }
        // When nothing changed, returns early and keeps the current planes and frame. The null
        // videoDistortion at first use forces setup.
        if(this.yuv_w == width&&this.yuv_h == height&&this.fishEyeAngle == angle
            &&this.videoDistortion != null
                &&this.videoDistortion.equals(streamDescBean.getVideoDistortion())
                &&isCrop == (lensType == CamLensTypeEnum.LENS_360)
                &&this.orginX == videoCircleBean.getC1X()
                &&this.orginY == videoCircleBean.getC1y()
                &&this.orginRadius == videoCircleBean.getRadius()){
            return;
        }
        this.yuv_w = width;
        this.yuv_h = height;
        this.fishEyeAngle = angle;
        this.videoDistortion = streamDescBean.getVideoDistortion();
        this.isCrop = lensType == CamLensTypeEnum.LENS_360;
        this.orginX = videoCircleBean.getC1X();
        this.orginY = videoCircleBean.getC1y();
        this.orginRadius = videoCircleBean.getRadius();
        this.yLen = yuv_w * yuv_h;
        // The chroma planes are a quarter of the luma size, as 4:2:0 sampling requires.
        this.uLen = yLen / 4;
        this.yuvLen = yuv_w * yuv_h * 3 / 2;
        bytes_y = new byte[yLen];
        bytes_u = new byte[uLen];
        bytes_v = new byte[uLen];
        Arrays.fill(bytes_y, (byte)0);
        Arrays.fill(bytes_u, (byte)(0x80));
        Arrays.fill(bytes_v, (byte)(0x80));
        // Seeds getWH with the new size, so the first draw after a quality switch does not trigger
        // a resize.
        if(changeQuality){
            changeQuality = false;
            getWH[0] = width;
            getWH[1] = height;
        }
        HmLogUtils.INSTANCE.i(
            TAG,
            "setVideoParamInfo width:" + width + ",height:" + height+",videoCircleInfo:"+videoCircleBean.toString()
              + ",videoDistortion:"+videoDistortion.toString());
    }

    public void setProjectionMode(VRMode mode) {
        hmvrLibrary.setProjectionMode(mode.intValue());
    }

    /**
     * 设置回调对象
     *
     * @param queueHandler
     */
    public void setQueueHandler(QueueHandler queueHandler) {
        this.queueHandler = queueHandler;
    }

    public void simulatorVirtualJoysticControl(VRVirtualJoysticDirection vrVirtualJoysticDirection) {
        hmvrLibrary.handleSimulatorVirtualJoysticControl(vrVirtualJoysticDirection);
    }

    public void stop() {
        // Resetting on the GL thread keeps the flags consistent with onDrawFrame. The next stream
        // then fires the first-frame callback again.
        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                hasCallLinkSuccess = false;
                readFirstFrame = false;
            }
        });
    }

    /**
     * 消息Message
     */
    private static class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

}
