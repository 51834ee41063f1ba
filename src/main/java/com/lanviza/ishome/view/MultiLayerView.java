/*
 * Shows up to four device live views in a grid of two rows, one MSPlayerView per online device,
 * and sends every control to whichever cell is selected. addDevices inflates a fresh
 * MultilayerBinding and builds each cell. It starts that cell's stream either at once or, for a
 * sleeping device, AppConstants.TIMEOUT_SHORT after waking it. A single tap on a cell sets
 * selectedIndex, moves the highlight frame and talk panel there and notifies the SelectCallback. A
 * second tap within 200 ms doubles that cell's size or restores it. Capture, talk, audio,
 * recording, PTZ and soft zoom act on the player or device that selectedIndex picks, and each
 * method that touches binding needs addDevices to have run first.
 */
package com.lanviza.ishome.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evlevio.smarthome.viewer.callback.FirstVideoFrameShowCallback;
import com.evlevio.smarthome.viewer.callback.PlayCallback;
import com.evlevio.smarthome.viewer.callback.StreamChannelCreatedCallback;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.hm.video.player.MSPlayerView;
import com.hm.video.player.renderer.MSScreenMode;
import com.hm.video.player.renderer.OnCaptureBitmapListCallback;
import com.lanviza.ishome.MyApp;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.util.AppConstants;
import com.lanviza.ishome.util.BigDecimalUtils;
import com.lanviza.ishome.util.DateUtils2;
import com.lanviza.ishome.util.DensityUtil;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.MediaUtils;
import com.lanviza.ishome.util.PathUtils;
import com.lanviza.ishome.util.ToastUtils;

import app.res.StringResources;

import app.binding.MultilayerBinding;

import app.device.ResultCallback;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MultiLayerView extends LinearLayout {

    /**
     * Receives the device of the cell the user single-taps. The tap handlers in addDevices call it
     * without a null check, so it must be set through setMultilCallBack before the first tap.
     */
    public interface SelectCallback {
        public void onDeviceSelected(Device device);

    }


    /**
     * Cell that controls act on, 0 to 3, which is also the position in mDeviceList. It starts at 0
     * and is not reset by addDevices, so a rebuilt grid highlights the same cell again.
     */
    private int selectedIndex = 0;
    /**
     * One enlarge flag shared by all four cells. A double-tap on any cell reads it to choose
     * between doubling that cell and restoring it, then flips it.
     */
    private boolean enlarged;
    /**
     * Replaced on each addDevices call. It is package-visible because StreamStartTask reads its
     * views directly.
     */
    MultilayerBinding binding;
    /**
     * One player per cell, in grid order 0 to 3. addDevices assigns a field only when that cell's
     * device is online. player3 is package-visible because StreamStartTask drives it.
     */
    private MSPlayerView player1;
    private MSPlayerView player2;
    MSPlayerView player3;
    private MSPlayerView player4;
    /**
     * Flipped by each isShowVideoPannel call. When true, the next call hides all four talk panels.
     */
    private boolean isControlsVisible;
    /**
     * Flipped at the end of every startVideo call. It decides whether the next call stops or
     * starts, even when the last start found no player.
     */
    private boolean isRecording;
    /**
     * Subscription that updates the recording time label once a second. It is kept so that
     * resetRecordTime can dispose of it.
     */
    private Disposable timerDisposable;
    /**
     * Player whose local recording is running, or null when none is.
     */
    private MSPlayerView recordingPlayer;

    /**
     * Half the screen size in pixels, measured once in init. Later orientation changes do not
     * update these fields.
     */
    private int halfWidth;
    private int halfHeight;
    /**
     * Normal cell height, derived in init from halfWidth at a 16:9 ratio.
     */
    private int itemHeight;

    /**
     * Normal cell size as LinearLayout params, used for the four containers in the grid.
     */
    private LayoutParams itemParams;
    /**
     * The same size as plain ViewGroup params, given to player1 and player2 when they are created.
     */
    private ViewGroup.LayoutParams itemParams1;
    private List<Device> mDeviceList;
    /**
     * Soft zoom scale per cell, kept between 1 and 3. getScaleData and setScaleData read and write
     * these through selectedIndex.
     */
    private float zoomData1 = 1f;
    private float zoomData2 = 1f;
    private float zoomData3 = 1f;
    private float zoomData4 = 1f;

    private SelectCallback selectCallback;
    /**
     * Set by setLandView. The double-tap handlers use it to choose between landscape and portrait
     * sizes.
     */
    private boolean isLand;

    private Context mContext;

    /**
     * Time in milliseconds of the last single tap on each cell, used for double-tap detection.
     * They are static, so every MultiLayerView instance shares them and they keep their values
     * across addDevices calls.
     */
    private static long time0 = 0;
    private static long time1 = 0;
    private static long time2 = 0;
    private static long time3 = 0;


    /**
     * Path of the most recent recording. startVideo copies it into a local before stopping, so the
     * media-store copy gets the right file.
     */
    String savePath;

    public MultiLayerView(Context context) {
        super(context);
        init(context);
    }

    public MultiLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Works out the cell sizes from the screen once; every later layout change reuses them. The
     * context must be an Activity, otherwise the cast throws ClassCastException and each
     * constructor fails.
     */
    private void init(Context context) {
        mContext = context;
        Activity activity = (Activity) context;
        halfWidth = DensityUtil.getScreenWidth(activity) / 2;
        halfHeight = DensityUtil.getScreenHeight(activity) / 2;
        // For a 1080-pixel-wide screen, halfWidth is 540 and itemHeight is 540 * 9 / 16 + 2 = 303
        // + 2 = 305, because the integer division drops .75.
        itemHeight = (halfWidth * 9) / 16 + 2;
        itemParams = new LayoutParams(halfWidth, itemHeight);
        itemParams1 = new ViewGroup.LayoutParams(halfWidth, itemHeight);

    }

    /**
     * Rebuilds the grid from the list by position. Index 0 to 3 each set up one cell, entries
     * after the fourth are ignored, and an empty list leaves an empty grid that is still attached.
     */
    public void addDevices(List<Device> mDevices) {
        Log.e("info","============defaultIndex addDevice ");
        this.mDeviceList = mDevices;
        // Drops the previous grid so that the new binding root becomes the only child, which
        // release relies on.
        removeAllViews();
        binding = MultilayerBinding.inflate(LayoutInflater.from(mContext));
        for (int i = 0; i < mDevices.size(); i++) {
            if (0 == i) {
                // Offline and SIM-limited devices get the offline label, no spinner and no new
                // player. The container still gets its normal size.
                if (mDevices.get(i).getNet() == DeviceStatusEnum.OFFLINE.intValue() || mDevices.get(i).getNet() == DeviceStatusEnum.SIM_LIMIT.intValue()) {
                    binding.tvOffline1.setVisibility(VISIBLE);
                    binding.progressBar.setVisibility(GONE);
                    binding.llContent.setLayoutParams(itemParams);
                } else {
                    // The camera-switch overlay shows only when DeviceManager reports this
                    // device's camera as not open.
                    binding.cameraSwitchTl.getRoot().setVisibility(DeviceManager.getInstance().isCameraOpen(mDevices.get(i).getDeviceId()) ? GONE : VISIBLE);
                    player1 = new MSPlayerView(mContext, null, 0, mDevices.get(i).getDeviceId());
                    player1.enableGesturePtz(false);
                    player1.enableDrag3DPosLine(false);
                    // Multi-camera devices get the landscape single-screen mode and orientation 2.
                    // All other devices get single-screen and orientation 1.
                    player1.setVideoMode(DeviceManager.getInstance().hasMultiCameraControl(mDevices.get(i).getDeviceId()) ? MSScreenMode.LAND_SINGLE_SCREEN : MSScreenMode.SINGLE_SCREEN);
                    player1.orientationChanged(DeviceManager.getInstance().hasMultiCameraControl(mDevices.get(i).getDeviceId()) ? 2 : 1);
                    player1.setLayoutParams(itemParams1);
                    binding.llContent.setLayoutParams(itemParams);
                    // The spinner stays visible until onFirstVideoFrameShow hides it.
                    binding.progressBar.setVisibility(VISIBLE);
                    // Only the cell at selectedIndex shows its highlight frame.
                    if (selectedIndex == i) {
                        binding.viewContent.setVisibility(VISIBLE);
                    } else {
                        binding.viewContent.setVisibility(GONE);
                    }
                    // The player goes inside the cell's rlContent, and the container's size is set
                    // separately on llContent.
                    binding.rlContent.addView(player1);
                    // A tap within 200 ms of the last single tap on this cell toggles enlargement;
                    // any other tap selects the cell. time0 changes only in the single-tap branch,
                    // so the window is always measured from the last single tap.
                    player1.setOnVideoClickListener(() -> {
                        long currentTime = System.currentTimeMillis();
                        // Example: a single tap at t=1000 stores time0=1000. A tap at t=1150 gives
                        // 150 < 200 and toggles the size. A tap at t=1300 gives 300 and only
                        // reselects.
                        if (currentTime - time0 < 200) {
                            ViewGroup.LayoutParams codeImageView = null;
                            // Landscape uses the init half-sizes swapped, halfHeight wide and
                            // halfWidth tall, and doubles both to enlarge. Portrait uses halfWidth
                            // by itemHeight. The player gets RelativeLayout params and its
                            // container gets LinearLayout params.
                            if (isLand) {
                                if (enlarged) {
                                    codeImageView = new RelativeLayout.LayoutParams(halfHeight, halfWidth);
                                    player1.setLayoutParams(codeImageView);
                                    codeImageView = new LayoutParams(halfHeight, halfWidth);
                                    binding.llContent.setLayoutParams(codeImageView);
                                    enlarged = false;
                                } else {
                                    codeImageView = new RelativeLayout.LayoutParams(halfHeight * 2, halfWidth * 2);
                                    player1.setLayoutParams(codeImageView);
                                    codeImageView = new LayoutParams(halfHeight * 2, halfWidth * 2);
                                    binding.llContent.setLayoutParams(codeImageView);
                                    enlarged = true;
                                }
                            } else {
                                if (enlarged) {
                                    codeImageView = new RelativeLayout.LayoutParams(halfWidth, itemHeight);
                                    player1.setLayoutParams(codeImageView);
                                    codeImageView = new LayoutParams(halfWidth, itemHeight);
                                    binding.llContent.setLayoutParams(codeImageView);
                                    enlarged = false;
                                } else {
                                    codeImageView = new RelativeLayout.LayoutParams(halfWidth * 2, itemHeight * 2);
                                    player1.setLayoutParams(codeImageView);
                                    codeImageView = new LayoutParams(halfWidth * 2, itemHeight * 2);
                                    binding.llContent.setLayoutParams(codeImageView);
                                    enlarged = true;
                                }
                            }
                            // Cell 0's double-tap hides the other three highlight frames but does
                            // not change selectedIndex. It also leaves the other containers
                            // visible.
                            binding.viewContent1.setVisibility(GONE);
                            binding.viewContent2.setVisibility(GONE);
                            binding.viewContent3.setVisibility(GONE);
                        } else {
                            // Single tap: selects cell 0, shows its highlight and the top-left
                            // talk panel, records the tap time, and then notifies selectCallback.
                            selectedIndex = 0;
                            binding.viewContent.setVisibility(VISIBLE);
                            binding.viewContent1.setVisibility(GONE);
                            binding.viewContent2.setVisibility(GONE);
                            binding.viewContent3.setVisibility(GONE);
                            time0 = System.currentTimeMillis();
                            binding.speekBl.getRoot().setVisibility(GONE);
                            binding.speekBr.getRoot().setVisibility(GONE);
                            binding.speekTl.getRoot().setVisibility(VISIBLE);
                            binding.speekTr.getRoot().setVisibility(GONE);
                            // Passes the device at list position 0, the device of this cell.
                            selectCallback.onDeviceSelected(mDevices.get(0));
                        }
                    });
                    // Sleeping devices are woken first. The stream then starts
                    // AppConstants.TIMEOUT_SHORT after the wake callback, through postDelayed on
                    // the player, whatever code the callback carries.
                    if (DeviceManager.getInstance().canAwakeSleepingDevice(mContext, mDevices.get(i).getDeviceId())) {
                        DeviceManager.getInstance().awakeLowPowerDevice(mDevices.get(i).getDeviceId(), new ResultCallback() {
                            @Override
                            public void onResult(int code, String deviceId, Object object) {
                                player1.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // initStream uses the device id handed back by the wake
                                        // callback.
                                        player1.initStream(deviceId, new StreamChannelCreatedCallback() {
                                            @Override
                                            public void onStreamChannelCreated() {

                                            }
                                        }, new FirstVideoFrameShowCallback() {
                                            @Override
                                            public void onFirstVideoFrameShow() {
                                                // On the first frame, the spinner is hidden and
                                                // voice is turned on for this player.
                                                binding.progressBar.setVisibility(View.GONE);
                                                player1.activateVoice(MyApp.instance.getContext());
                                            }
                                        }, new PlayCallback() {
                                            @Override
                                            public void onPlayState(int state, VODTypeEnum type, int error) {

                                            }
                                        }, true);
                                        player1.setVideoMode(DeviceManager.getInstance().hasMultiCameraControl(mDevices.get(0).getDeviceId()) ? MSScreenMode.LAND_SINGLE_SCREEN : MSScreenMode.SINGLE_SCREEN);
                                        // The size callback drives the top-left talk panel's
                                        // volume meter, and the stream-type callback is ignored.
                                        player1.startRealTimeStream(0, size -> updateVolumeMeter(size), StreamType -> {

                                        });
                                    }

                                    // Skips the update when the talk layout has no meter view
                                    // bound.
                                    private void updateVolumeMeter(int size) {
                                        if (binding.speekTl.csvContentTopLeft != null) {
                                            binding.speekTl.csvContentTopLeft.setVolumSize(size);
                                        }
                                    }
                                }, AppConstants.TIMEOUT_SHORT);
                            }
                        });
                    } else {
                        // Devices that are already awake start streaming at once, on the thread
                        // that called addDevices.
                        Log.e("info","=============1111 start");
                        player1.initStream(mDevices.get(i).getDeviceId(), new StreamChannelCreatedCallback() {
                            @Override
                            public void onStreamChannelCreated() {
                                Log.e("info","=============1111 onStreamChannelCreated");
                            }
                        }, new FirstVideoFrameShowCallback() {
                            @Override
                            public void onFirstVideoFrameShow() {
                                Log.e("info","=============1111 onFirstVideoFrameShow");
                                binding.progressBar.setVisibility(View.GONE);
                                player1.activateVoice(MyApp.instance.getContext());
                            }
                        }, new PlayCallback() {
                            @Override
                            public void onPlayState(int state, VODTypeEnum type, int error) {

                            }
                        }, true);
                        // Video mode is applied again after initStream, using the same
                        // multi-camera rule.
                        player1.setVideoMode(DeviceManager.getInstance().hasMultiCameraControl(mDevices.get(i).getDeviceId()) ? MSScreenMode.LAND_SINGLE_SCREEN : MSScreenMode.SINGLE_SCREEN);
                        player1.startRealTimeStream(0, size -> {
                            Log.e("info","=============1111 onFirstVideoFrameShow"+size);
                            if (binding.speekTl.csvContentTopLeft != null) {
                                binding.speekTl.csvContentTopLeft.setVolumSize(size);
                            }
                        }, StreamType -> {

                        });
                    }
                }
            } else if (1 == i) {
                // Cell 1 is set up the same way as cell 0. It uses its own views: the top-right
                // talk panel, progressBar1, rlContent1 and tvOffline2.
                if (mDevices.get(1).getNet() == DeviceStatusEnum.OFFLINE.intValue() || mDevices.get(i).getNet() == DeviceStatusEnum.SIM_LIMIT.intValue()) {
                    binding.tvOffline2.setVisibility(VISIBLE);
                    binding.progressBar1.setVisibility(GONE);
                    binding.llContent1.setLayoutParams(itemParams);
                } else {
                    binding.cameraSwitchTr.getRoot().setVisibility(DeviceManager.getInstance().isCameraOpen(mDevices.get(i).getDeviceId()) ? GONE : VISIBLE);
                    player2 = new MSPlayerView(mContext, null, 0, mDevices.get(i).getDeviceId());
                    player2.enableGesturePtz(false);
                    player2.enableDrag3DPosLine(false);
                    player2.setVideoMode(DeviceManager.getInstance().hasMultiCameraControl(mDevices.get(i).getDeviceId()) ? MSScreenMode.LAND_SINGLE_SCREEN : MSScreenMode.SINGLE_SCREEN);
                    player2.orientationChanged(DeviceManager.getInstance().hasMultiCameraControl(mDevices.get(i).getDeviceId()) ? 2 : 1);
                    binding.llContent1.setLayoutParams(itemParams);
                    player2.setLayoutParams(itemParams1);
                    binding.progressBar1.setVisibility(VISIBLE);
                    if (selectedIndex == i) {
                        binding.viewContent1.setVisibility(VISIBLE);
                    } else {
                        binding.viewContent1.setVisibility(GONE);
                    }
                    binding.rlContent1.addView(player2);
                    // Unlike cell 0's double-tap, this one also selects cell 1. It hides container
                    // 0 when enlarging and shows it again when restoring, and leaves containers 2
                    // and 3 as they are.
                    player2.setOnVideoClickListener(new Runnable() {
                        @Override
                        public void run() {
                            long currentTime = System.currentTimeMillis();
                            if (currentTime - time1 < 200) {
                                ViewGroup.LayoutParams codeImageView = null;
                                if (isLand) {
                                    if (enlarged) {
                                        codeImageView = new RelativeLayout.LayoutParams(halfHeight, halfWidth);
                                        player2.setLayoutParams(codeImageView);
                                        codeImageView = new LayoutParams(halfHeight, halfWidth);
                                        binding.llContent1.setLayoutParams(codeImageView);
                                        binding.llContent.setVisibility(VISIBLE);
                                        enlarged = false;
                                    } else {
                                        codeImageView = new RelativeLayout.LayoutParams(halfHeight * 2, halfWidth * 2);
                                        player2.setLayoutParams(codeImageView);
                                        codeImageView = new LayoutParams(halfHeight * 2, halfWidth * 2);
                                        binding.llContent1.setLayoutParams(codeImageView);
                                        binding.llContent.setVisibility(GONE);
                                        enlarged = true;
                                    }
                                } else {
                                    if (enlarged) {
                                        codeImageView = new RelativeLayout.LayoutParams(halfWidth, itemHeight);
                                        player2.setLayoutParams(codeImageView);
                                        codeImageView = new LayoutParams(halfWidth, itemHeight);
                                        binding.llContent1.setLayoutParams(codeImageView);
                                        binding.llContent.setVisibility(VISIBLE);
                                        enlarged = false;
                                    } else {
                                        codeImageView = new RelativeLayout.LayoutParams(halfWidth * 2, itemHeight * 2);
                                        player2.setLayoutParams(codeImageView);
                                        codeImageView = new LayoutParams(halfWidth * 2, itemHeight * 2);
                                        binding.llContent1.setLayoutParams(codeImageView);
                                        binding.llContent.setVisibility(GONE);
                                        enlarged = true;
                                    }
                                }
                                // A double-tap selects cell 1 but leaves time1, the talk panels
                                // and the callback untouched.
                                selectedIndex = 1;
                                binding.viewContent1.setVisibility(VISIBLE);
                                binding.viewContent.setVisibility(GONE);
                                binding.viewContent2.setVisibility(GONE);
                                binding.viewContent3.setVisibility(GONE);

                            } else {
                                selectedIndex = 1;
                                binding.viewContent1.setVisibility(VISIBLE);
                                binding.viewContent.setVisibility(GONE);
                                binding.viewContent2.setVisibility(GONE);
                                binding.viewContent3.setVisibility(GONE);
                                // time1 is stored only on a single tap, so the 200 ms window
                                // starts from here.
                                time1 = System.currentTimeMillis();
                                binding.speekBl.getRoot().setVisibility(GONE);
                                binding.speekTl.getRoot().setVisibility(GONE);
                                binding.speekBr.getRoot().setVisibility(GONE);
                                binding.speekTr.getRoot().setVisibility(VISIBLE);
                                selectCallback.onDeviceSelected(mDevices.get(1));
                            }
                        }
                    });
                    if (DeviceManager.getInstance().canAwakeSleepingDevice(mContext, mDevices.get(i).getDeviceId())) {
                        DeviceManager.getInstance().awakeLowPowerDevice(mDevices.get(i).getDeviceId(), new ResultCallback() {
                            @Override
                            public void onResult(int code, String deviceId, Object object) {
                                player2.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        player2.initStream(deviceId, new StreamChannelCreatedCallback() {
                                            @Override
                                            public void onStreamChannelCreated() {

                                            }
                                        }, () -> {
                                            binding.progressBar1.setVisibility(View.GONE);
                                            player2.activateVoice(MyApp.instance.getContext());
                                        }, new PlayCallback() {
                                            @Override
                                            public void onPlayState(int state, VODTypeEnum type, int error) {

                                            }
                                        });
                                        player2.setVideoMode(DeviceManager.getInstance().hasMultiCameraControl(mDevices.get(1).getDeviceId()) ? MSScreenMode.LAND_SINGLE_SCREEN : MSScreenMode.SINGLE_SCREEN);
                                        // Volume reports go to the top-right panel's speekView.
                                        player2.startRealTimeStream(0, size -> {
                                            if (binding.speekTr.speekView != null) {
                                                binding.speekTr.speekView.setVolumSize(size);
                                            }
                                        }, StreamType -> {

                                        });
                                    }
                                }, AppConstants.TIMEOUT_SHORT);
                            }

                        });
                    } else {
                        player2.initStream(mDevices.get(i).getDeviceId(), new StreamChannelCreatedCallback() {
                            @Override
                            public void onStreamChannelCreated() {

                            }
                        }, () -> {
                            binding.progressBar1.setVisibility(View.GONE);
                            player2.activateVoice(MyApp.instance.getContext());
                        }, new PlayCallback() {
                            @Override
                            public void onPlayState(int state, VODTypeEnum type, int error) {

                            }
                        }, true);
                        player2.setVideoMode(DeviceManager.getInstance().hasMultiCameraControl(mDevices.get(i).getDeviceId()) ? MSScreenMode.LAND_SINGLE_SCREEN : MSScreenMode.SINGLE_SCREEN);
                        player2.startRealTimeStream(0, size -> {
                            Log.e("info","=============1111 onFirstVideoFrameShow"+size);

                            if (binding.speekTr.speekView != null) {
                                binding.speekTr.speekView.setVolumSize(size);
                            }
                        }, StreamType -> {

                        });

                    }
                }

            } else if (2 == i) {
                // Cell 2 uses the bottom-left talk panel, progressBar2, rlContent2 and tvOffline3.
                // Its player keeps its default layout params until a double-tap sets them.
                if (mDevices.get(2).getNet() == DeviceStatusEnum.OFFLINE.intValue() || mDevices.get(i).getNet() == DeviceStatusEnum.SIM_LIMIT.intValue()) {
                    binding.tvOffline3.setVisibility(VISIBLE);
                    binding.progressBar2.setVisibility(GONE);
                    binding.llContent2.setLayoutParams(itemParams);
                } else {
                    binding.cameraSwitchBl.getRoot().setVisibility(DeviceManager.getInstance().isCameraOpen(mDevices.get(i).getDeviceId()) ? GONE : VISIBLE);
                    player3 = new MSPlayerView(mContext, null, 0, mDevices.get(i).getDeviceId());
                    player3.enableGesturePtz(false);
                    player3.enableDrag3DPosLine(false);
                    player3.setVideoMode(DeviceManager.getInstance().hasMultiCameraControl(mDevices.get(i).getDeviceId()) ? MSScreenMode.LAND_SINGLE_SCREEN : MSScreenMode.SINGLE_SCREEN);
                    player3.orientationChanged(DeviceManager.getInstance().hasMultiCameraControl(mDevices.get(i).getDeviceId()) ? 2 : 1);
                    binding.llContent2.setLayoutParams(itemParams);
                    binding.progressBar2.setVisibility(VISIBLE);
                    if (selectedIndex == i) {
                        binding.viewContent2.setVisibility(VISIBLE);
                    } else {
                        binding.viewContent2.setVisibility(GONE);
                    }
                    binding.rlContent2.addView(player3);
                    // A double-tap on cell 2 enlarges it and hides containers 0, 1 and 3, or
                    // restores it and shows all three again. Either way, cell 2 becomes selected.
                    player3.setOnVideoClickListener(new Runnable() {
                        @Override
                        public void run() {
                            long currentTime = System.currentTimeMillis();
                            if (currentTime - time2 < 200) {
                                ViewGroup.LayoutParams codeImageView = null;
                                if (isLand) {
                                    if (enlarged) {
                                        codeImageView = new RelativeLayout.LayoutParams(halfHeight, halfWidth);
                                        player3.setLayoutParams(codeImageView);
                                        codeImageView = new LayoutParams(halfHeight, halfWidth);
                                        binding.llContent2.setLayoutParams(codeImageView);
                                        binding.llContent.setVisibility(VISIBLE);
                                        binding.llContent1.setVisibility(VISIBLE);
                                        binding.llContent3.setVisibility(VISIBLE);
                                        enlarged = false;
                                    } else {
                                        codeImageView = new RelativeLayout.LayoutParams(halfHeight * 2, halfWidth * 2);
                                        player3.setLayoutParams(codeImageView);
                                        codeImageView = new LayoutParams(halfHeight * 2, halfWidth * 2);
                                        binding.llContent2.setLayoutParams(codeImageView);
                                        binding.llContent.setVisibility(GONE);
                                        binding.llContent1.setVisibility(GONE);
                                        binding.llContent3.setVisibility(GONE);
                                        enlarged = true;
                                    }
                                } else {
                                    if (enlarged) {
                                        codeImageView = new RelativeLayout.LayoutParams(halfWidth, itemHeight);
                                        player3.setLayoutParams(codeImageView);
                                        codeImageView = new LayoutParams(halfWidth, itemHeight);
                                        binding.llContent2.setLayoutParams(codeImageView);
                                        binding.llContent.setVisibility(VISIBLE);
                                        binding.llContent1.setVisibility(VISIBLE);
                                        binding.llContent3.setVisibility(VISIBLE);
                                        enlarged = false;
                                    } else {
                                        codeImageView = new RelativeLayout.LayoutParams(halfWidth * 2, itemHeight * 2);
                                        player3.setLayoutParams(codeImageView);
                                        codeImageView = new LayoutParams(halfWidth * 2, itemHeight * 2);
                                        binding.llContent2.setLayoutParams(codeImageView);
                                        binding.llContent.setVisibility(GONE);
                                        binding.llContent1.setVisibility(GONE);
                                        binding.llContent3.setVisibility(GONE);
                                        enlarged = true;
                                    }
                                }
                                // A double-tap selects cell 2 without touching time2, the talk
                                // panels or the callback.
                                selectedIndex = 2;
                                binding.viewContent2.setVisibility(VISIBLE);
                                binding.viewContent.setVisibility(GONE);
                                binding.viewContent1.setVisibility(GONE);
                                binding.viewContent3.setVisibility(GONE);
                            } else {
                                selectedIndex = 2;
                                binding.viewContent2.setVisibility(VISIBLE);
                                binding.viewContent.setVisibility(GONE);
                                binding.viewContent1.setVisibility(GONE);
                                binding.viewContent3.setVisibility(GONE);
                                time2 = System.currentTimeMillis();
                                binding.speekBl.getRoot().setVisibility(VISIBLE);
                                binding.speekTl.getRoot().setVisibility(GONE);
                                binding.speekBr.getRoot().setVisibility(GONE);
                                binding.speekTr.getRoot().setVisibility(GONE);
                                selectCallback.onDeviceSelected(mDevices.get(2));
                            }
                        }
                    });
                    // For a sleeping device, the delayed start is handed to StreamStartTask. It
                    // drives player3 and the bottom-left views through this view's fields.
                    if (DeviceManager.getInstance().canAwakeSleepingDevice(mContext, mDevices.get(i).getDeviceId())) {
                        DeviceManager.getInstance().awakeLowPowerDevice(mDevices.get(i).getDeviceId(), (code, deviceId, object) -> {
                            player3.postDelayed(new StreamStartTask(MultiLayerView.this, deviceId, mDevices), AppConstants.TIMEOUT_SHORT);
                        });
                    } else {
                        player3.initStream(mDevices.get(i).getDeviceId(), new StreamChannelCreatedCallback() {
                            @Override
                            public void onStreamChannelCreated() {

                            }
                        }, () -> {
                            binding.progressBar2.setVisibility(View.GONE);
                            player3.activateVoice(MyApp.instance.getContext());
                        }, new PlayCallback() {
                            @Override
                            public void onPlayState(int state, VODTypeEnum type, int error) {

                            }
                        }, true);
                        player3.setVideoMode(DeviceManager.getInstance().hasMultiCameraControl(mDevices.get(i).getDeviceId()) ? MSScreenMode.LAND_SINGLE_SCREEN : MSScreenMode.SINGLE_SCREEN);
                        // Volume reports go to the bottom-left meter.
                        player3.startRealTimeStream(0, size -> {
                            Log.e("info","=============1111 onFirstVideoFrameShow"+size);
                            if (binding.speekBl.csvContentBottomLeft != null) {
                                binding.speekBl.csvContentBottomLeft.setVolumSize(size);
                            }
                        }, StreamType -> {

                        });
                    }
                }
            } else if (3 == i) {
                // Cell 3 uses the bottom-right talk panel, progressBar3, rlContent3 and
                // tvOffline4.
                if (mDevices.get(3).getNet() == DeviceStatusEnum.OFFLINE.intValue() || mDevices.get(i).getNet() == DeviceStatusEnum.SIM_LIMIT.intValue()) {
                    binding.tvOffline4.setVisibility(VISIBLE);
                    binding.progressBar3.setVisibility(GONE);
                    binding.llContent3.setLayoutParams(itemParams);
                } else {
                    binding.cameraSwitchBr.getRoot().setVisibility(DeviceManager.getInstance().isCameraOpen(mDevices.get(i).getDeviceId()) ? GONE : VISIBLE);
                    player4 = new MSPlayerView(mContext, null, 0, mDevices.get(i).getDeviceId());
                    // This orientation is replaced two lines below by the multi-camera choice.
                    player4.orientationChanged(1);
                    player4.enableGesturePtz(false);
                    player4.enableDrag3DPosLine(false);
                    player4.setVideoMode(DeviceManager.getInstance().hasMultiCameraControl(mDevices.get(i).getDeviceId()) ? MSScreenMode.LAND_SINGLE_SCREEN : MSScreenMode.SINGLE_SCREEN);
                    player4.orientationChanged(DeviceManager.getInstance().hasMultiCameraControl(mDevices.get(i).getDeviceId()) ? 2 : 1);
                    binding.llContent3.setLayoutParams(itemParams);
                    binding.progressBar3.setVisibility(VISIBLE);

                    if (selectedIndex == i) {
                        binding.viewContent3.setVisibility(VISIBLE);
                    } else {
                        binding.viewContent3.setVisibility(GONE);
                    }
                    binding.rlContent3.addView(player4);
                    // Cell 3's double-tap hides or restores containers 0, 1 and 2 in the same way
                    // cell 2's does for its neighbours.
                    player4.setOnVideoClickListener(new Runnable() {
                        @Override
                        public void run() {
                            long currentTime = System.currentTimeMillis();
                            if (currentTime - time3 < 200) {
                                ViewGroup.LayoutParams codeImageView = null;
                                if (isLand) {
                                    if (enlarged) {
                                        codeImageView = new RelativeLayout.LayoutParams(halfHeight, halfWidth);
                                        player4.setLayoutParams(codeImageView);
                                        codeImageView = new LayoutParams(halfHeight, halfWidth);
                                        binding.llContent3.setLayoutParams(codeImageView);
                                        binding.llContent.setVisibility(VISIBLE);
                                        binding.llContent1.setVisibility(VISIBLE);
                                        binding.llContent2.setVisibility(VISIBLE);
                                        enlarged = false;
                                    } else {
                                        codeImageView = new RelativeLayout.LayoutParams(halfHeight * 2, halfWidth * 2);
                                        player4.setLayoutParams(codeImageView);
                                        codeImageView = new LayoutParams(halfHeight * 2, halfWidth * 2);
                                        binding.llContent3.setLayoutParams(codeImageView);
                                        binding.llContent.setVisibility(GONE);
                                        binding.llContent1.setVisibility(GONE);
                                        binding.llContent2.setVisibility(GONE);
                                        enlarged = true;
                                    }
                                } else {
                                    if (enlarged) {
                                        codeImageView = new RelativeLayout.LayoutParams(halfWidth, itemHeight);
                                        player4.setLayoutParams(codeImageView);
                                        codeImageView = new LayoutParams(halfWidth, itemHeight);
                                        binding.llContent3.setLayoutParams(codeImageView);
                                        binding.llContent.setVisibility(VISIBLE);
                                        binding.llContent1.setVisibility(VISIBLE);
                                        binding.llContent2.setVisibility(VISIBLE);
                                        enlarged = false;
                                    } else {
                                        codeImageView = new RelativeLayout.LayoutParams(halfWidth * 2, itemHeight * 2);
                                        player4.setLayoutParams(codeImageView);
                                        codeImageView = new LayoutParams(halfWidth * 2, itemHeight * 2);
                                        binding.llContent3.setLayoutParams(codeImageView);
                                        binding.llContent.setVisibility(GONE);
                                        binding.llContent1.setVisibility(GONE);
                                        binding.llContent2.setVisibility(GONE);
                                        enlarged = true;
                                    }
                                }
                                // A double-tap selects cell 3 without touching time3, the talk
                                // panels or the callback.
                                selectedIndex = 3;
                                binding.viewContent3.setVisibility(VISIBLE);
                                binding.viewContent.setVisibility(GONE);
                                binding.viewContent1.setVisibility(GONE);
                                binding.viewContent2.setVisibility(GONE);

                            } else {
                                selectedIndex = 3;
                                binding.viewContent3.setVisibility(VISIBLE);
                                binding.viewContent.setVisibility(GONE);
                                binding.viewContent1.setVisibility(GONE);
                                binding.viewContent2.setVisibility(GONE);
                                time3 = System.currentTimeMillis();
                                binding.speekBr.getRoot().setVisibility(VISIBLE);
                                binding.speekBl.getRoot().setVisibility(GONE);
                                binding.speekTr.getRoot().setVisibility(GONE);
                                binding.speekTl.getRoot().setVisibility(GONE);
                                selectCallback.onDeviceSelected(mDevices.get(3));
                            }
                        }
                    });
                    // The wake path matches cell 0's, with volume reports going to the
                    // bottom-right meter.
                    if (DeviceManager.getInstance().canAwakeSleepingDevice(mContext, mDevices.get(i).getDeviceId())) {
                        DeviceManager.getInstance().awakeLowPowerDevice(mDevices.get(i).getDeviceId(), new ResultCallback() {
                            @Override
                            public void onResult(int code, String deviceId, Object object) {
                                player4.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        player4.initStream(deviceId, new StreamChannelCreatedCallback() {
                                            @Override
                                            public void onStreamChannelCreated() {

                                            }
                                        }, () -> {
                                            binding.progressBar3.setVisibility(View.GONE);
                                            player4.activateVoice(MyApp.instance.getContext());
                                        }, (state, type, error) -> {

                                        }, true);
                                        player4.setVideoMode(DeviceManager.getInstance().hasMultiCameraControl(mDevices.get(3).getDeviceId()) ? MSScreenMode.LAND_SINGLE_SCREEN : MSScreenMode.SINGLE_SCREEN);
                                        player4.startRealTimeStream(0, size -> {
                                            if (binding.speekBr.csvContentBottomRight != null) {
                                                binding.speekBr.csvContentBottomRight.setVolumSize(size);
                                            }
                                        }, StreamType -> {

                                        });
                                    }
                                }, AppConstants.TIMEOUT_SHORT);
                            }
                        });
                    } else {
                        player4.initStream(mDevices.get(i).getDeviceId(), new StreamChannelCreatedCallback() {
                            @Override
                            public void onStreamChannelCreated() {

                            }
                        }, () -> {
                            binding.progressBar3.setVisibility(View.GONE);
                            player4.activateVoice(MyApp.instance.getContext());
                        }, (state, type, error) -> {

                        }, true);
                        player4.setVideoMode(DeviceManager.getInstance().hasMultiCameraControl(mDevices.get(i).getDeviceId()) ? MSScreenMode.LAND_SINGLE_SCREEN : MSScreenMode.SINGLE_SCREEN);
                        // Volume reports go to the bottom-right meter.
                        player4.startRealTimeStream(0, size -> {
                            Log.e("info","=============1111 onFirstVideoFrameShow"+size);
                            if (binding.speekBr.csvContentBottomRight != null) {
                                binding.speekBr.csvContentBottomRight.setVolumSize(size);
                            }
                        }, StreamType -> {

                        });
                    }
                }
            }
        }
        // The inflated root is added as the only child, and release later reads it back through
        // getChildAt(0).
        addView(binding.getRoot());
    }

    /**
     * Stops local recording and the record timer, then stops and destroys each created player and
     * stops talk. addDevices must have run at least once, because resetRecordTime reads binding.
     */
    public void release() {
        resetRecordTime();

        // release treats the root's first child as the top row and its second child as the bottom
        // row. Selected cells 2 and 3 are looked up in the bottom row.
        LinearLayout llRoot = (LinearLayout) this.getChildAt(0);
        if (llRoot != null) {
            if (selectedIndex > 1) {
                LinearLayout childLayout = (LinearLayout) llRoot.getChildAt(1);
                int count = childLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                    // Every pass looks at the same cell, the one at selectedIndex % 2 in that row,
                    // and acts only when its tag is set. For selectedIndex 3, for example, it
                    // reads child 1 of the bottom row.
                    RelativeLayout view = (RelativeLayout) childLayout.getChildAt(selectedIndex % 2);
                    if (view != null) {
                        MSPlayerView player = (MSPlayerView) view.getTag();
                        if (player != null) {
                            player.stopStream();
                            player.destroy();
                        }
                    }
                }
            } else {
                LinearLayout childLayout = (LinearLayout) llRoot.getChildAt(0);
                int count = childLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                    RelativeLayout view = (RelativeLayout) childLayout.getChildAt(selectedIndex % 2);
                    if (view != null) {
                        MSPlayerView player = (MSPlayerView) view.getTag();
                        if (player != null) {
                            player.stopStream();
                            player.destroy();
                        }
                    }
                }
            }
        }
        // Each non-null player field is then stopped and destroyed directly.
        if (player1 != null) {
            player1.stopStream();
            player1.destroy();
        }
        if (player2 != null) {
            player2.stopStream();
            player2.destroy();
        }
        if (player3 != null) {
            player3.stopStream();
            player3.destroy();
        }
        if (player4 != null) {
            player4.stopStream();
            player4.destroy();
        }
        // Talk is stopped last, on the player that selectedIndex picks.
        stopSpeek();

    }

    /**
     * Saves one still frame of the selected cell as a PNG in the photo folder and shows a toast.
     * Nothing happens when the cell has no player.
     */
    public void captruePtc() {

        MSPlayerView player = getCurrentPlayer();
        if (player == null) {
            return;
        }
        // The path is fixed before the asynchronous capture, so the file name carries the time of
        // the request.
        String path = PathUtils.getPhotoPath(mContext) + File.separator + DateUtils2.getCurrentTimestamp() + ".png";
        if (player != null) player.captureVideoImages(new OnCaptureBitmapListCallback() {

            @Override
            public void onCaptureBitmaps(SparseArray sparseArray) {
                // An empty result saves nothing and shows no toast. Otherwise only the bitmap at
                // key 0 is saved.
                if (sparseArray.size() == 0) {
                    return;
                }
                MediaUtils.savePng(mContext, (Bitmap) sparseArray.get(0), path);
                ToastUtils.showDefaultToast(mContext, mContext.getString(StringResources.multi_captuer));

            }
        });
    }

    /**
     * Maps selectedIndex to its player field. It returns null for an index outside 0 to 3, or for
     * a cell whose field was never assigned.
     */
    private MSPlayerView getCurrentPlayer() {
        Log.e("info", "===============setStartSpeek a " + selectedIndex);
        MSPlayerView player = null;
        switch (selectedIndex) {
            case 0:
                player = player1;
                break;
            case 1:
                player = player2;
                break;
            case 2:
                player = player3;
                break;
            case 3:
                player = player4;
                break;
        }
        return player;
    }

    /**
     * When isControlsVisible is true, all four talk panels are hidden. Otherwise only the selected
     * cell's panel is shown. With the initial false, the first call shows the panel.
     */
    public void isShowVideoPannel() {
        if (isControlsVisible) {
            binding.speekBl.getRoot().setVisibility(GONE);
            binding.speekBr.getRoot().setVisibility(GONE);
            binding.speekTl.getRoot().setVisibility(GONE);
            binding.speekTr.getRoot().setVisibility(GONE);
        } else {
            if (selectedIndex == 0) {
                binding.speekBl.getRoot().setVisibility(GONE);
                binding.speekBr.getRoot().setVisibility(GONE);
                binding.speekTl.getRoot().setVisibility(VISIBLE);
                binding.speekTr.getRoot().setVisibility(GONE);
            } else if (selectedIndex == 1) {
                binding.speekBl.getRoot().setVisibility(GONE);
                binding.speekTr.getRoot().setVisibility(VISIBLE);
                binding.speekTl.getRoot().setVisibility(GONE);
                binding.speekBr.getRoot().setVisibility(GONE);
            } else if (selectedIndex == 2) {
                binding.speekBl.getRoot().setVisibility(VISIBLE);
                binding.speekTl.getRoot().setVisibility(GONE);
                binding.speekBr.getRoot().setVisibility(GONE);
                binding.speekTr.getRoot().setVisibility(GONE);
            } else if (selectedIndex == 3) {
                binding.speekBr.getRoot().setVisibility(VISIBLE);
                binding.speekBl.getRoot().setVisibility(GONE);
                binding.speekTr.getRoot().setVisibility(GONE);
                binding.speekTl.getRoot().setVisibility(GONE);
            }

        }
        // The flag flips after either branch, so calls alternate between showing and hiding.
        isControlsVisible = !isControlsVisible;
    }


    /**
     * Turns on voice and then starts talk on the selected player. It does nothing when that cell
     * has no player.
     */
    public void setSpeekStart() {
        MSPlayerView player = getCurrentPlayer();
        Log.e("info", "===============setStartSpeek");
        if (player != null) {
            player.activateVoice(MyApp.instance.getContext());
            player.startTalk();
        }
    }

    /**
     * Public entry point that logs and then stops talk on the selected player.
     */
    public void setStopSpeek() {
        Log.e("info", "===============setStopSpeek");
        stopSpeek();
    }

    /**
     * Stops talk on the player that selectedIndex picks, so talk started on another cell keeps
     * running after the selection moves.
     */
    private void stopSpeek() {
        MSPlayerView player = getCurrentPlayer();
        if (player != null) player.stopTalk();
    }

    /**
     * Toggles local recording. Stopping hides all timer labels, stops the recording player's
     * recording and resets the timer. Starting shows the selected slot's label and records to a
     * new .mp4.
     */
    public void startVideo() {
        if (isRecording) {
            binding.videoBl.getRoot().setVisibility(GONE);
            binding.videoBr.getRoot().setVisibility(GONE);
            binding.videoTl.getRoot().setVisibility(GONE);
            binding.videoTr.getRoot().setVisibility(GONE);
            ToastUtils.showDefaultToast(mContext, mContext.getString(StringResources.multi_video));
            // The path is read before resetRecordTime clears recordingPlayer. Holding it in a
            // final local means a new recording started within the next 200 ms cannot change which
            // file gets copied.
            final String path = recordingPlayer != null ? savePath : null;
            resetRecordTime();
            // Runs 200 ms after stopLocalRecord, with the path of the recording just stopped;
            // nothing is copied when no recording was started.
            if (path != null) binding.speekBl.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaUtils.fileUtils.copyVideoToMediaStore(mContext, path, "ishome");
                }
            }, 200);
        } else {
            if (selectedIndex == 0) {
                binding.videoBl.getRoot().setVisibility(GONE);
                binding.videoBr.getRoot().setVisibility(GONE);
                binding.videoTl.getRoot().setVisibility(VISIBLE);
                binding.videoTr.getRoot().setVisibility(GONE);
            } else if (selectedIndex == 1) {
                binding.videoBl.getRoot().setVisibility(GONE);
                binding.videoTr.getRoot().setVisibility(VISIBLE);
                binding.videoTl.getRoot().setVisibility(GONE);
                binding.videoBr.getRoot().setVisibility(GONE);
            } else if (selectedIndex == 2) {
                binding.videoBl.getRoot().setVisibility(VISIBLE);
                binding.videoTl.getRoot().setVisibility(GONE);
                binding.videoBr.getRoot().setVisibility(GONE);
                binding.videoTr.getRoot().setVisibility(GONE);
            } else if (selectedIndex == 3) {
                binding.videoBr.getRoot().setVisibility(VISIBLE);
                binding.videoBl.getRoot().setVisibility(GONE);
                binding.videoTr.getRoot().setVisibility(GONE);
                binding.videoTl.getRoot().setVisibility(GONE);
            }
            // Starting needs a player in the selected cell. Without one, only the label is shown
            // and nothing is recorded.
            MSPlayerView player = getCurrentPlayer();
            if (player != null) {
                // The file name is the timestamp, then the device id, then .mp4, in the video
                // folder. mDeviceList must have an entry at selectedIndex.
                savePath = PathUtils.getVideoPath(mContext) + File.separator + DateUtils2.getCurrentTimestamp() + mDeviceList.get(selectedIndex).getDeviceId() + ".mp4";
                // Both record callbacks only log or do nothing, so the timer below runs whatever
                // the record result is.
                player.startLocalRecord(savePath, (result, message) -> {
                    Log.e("info", "==========onRecordResult" + message);

                }, () -> {

                });
                recordingPlayer = player;
                // Ticks are observed on the main thread. interval emits 0 after the first second,
                // so the label reads formatDuration(2), then 3, 4 and so on. Each tick writes to
                // the label of the cell selected at that moment.
                timerDisposable = Observable.interval(1000L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                                       @Override
                                       public void accept(Long seconds) {
                                           if (selectedIndex == 0) {
                                               binding.videoTl.videoTimeTl.setText(DateUtils2.formatDuration(seconds.intValue() + 2));
                                           } else if (selectedIndex == 1) {
                                               binding.videoTr.videoTimeTr.setText(DateUtils2.formatDuration(seconds.intValue() + 2));
                                           } else if (selectedIndex == 2) {
                                               binding.videoBl.videoTimeText.setText(DateUtils2.formatDuration(seconds.intValue() + 2));
                                           } else if (selectedIndex == 3) {
                                               binding.videoBr.videoTimeText.setText(DateUtils2.formatDuration(seconds.intValue() + 2));
                                           }

                                       }
                                   }

                                , new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                }
                        );
            }
        }
        // Flips even when no player existed. The next call then takes the stop branch, finds
        // recordingPlayer null and copies nothing.
        isRecording = !isRecording;
    }

    /**
     * Stops the recording player's recording, sets all four labels to formatDuration(1), and
     * disposes the timer if one is held.
     */
    private void resetRecordTime() {
        // Clearing recordingPlayer makes a repeated call skip stopLocalRecord, and tells
        // startVideo there is no file to copy.
        if (recordingPlayer != null) {
            recordingPlayer.stopLocalRecord();
            recordingPlayer = null;
        }
        // Every label is set to the same idle value, whichever cell was recording.
        binding.videoTl.videoTimeTl.setText(DateUtils2.formatDuration(1));
        binding.videoTr.videoTimeTr.setText(DateUtils2.formatDuration(1));
        binding.videoBl.videoTimeText.setText(DateUtils2.formatDuration(1));
        binding.videoBr.videoTimeText.setText(DateUtils2.formatDuration(1));
        // Disposing stops further ticks, and nulling the field makes a second call skip this step.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * Calls stopPtzControl for the selected device. It returns early when no list is set or the
     * list is empty. selectedIndex must be below the list size, otherwise get throws.
     */
    public void ptc() {
        if (mDeviceList == null || mDeviceList.size() == 0)
            return;
        Device device = mDeviceList.get(selectedIndex);
        DeviceManager.getInstance().stopPtzControl(device.getDeviceId());
    }

    /**
     * Calls startPtzControl with typeEnum on the selected device, under the same guards as ptc.
     */
    public void stopPtz(PTZCtrlTypeEnum typeEnum) {
        if (mDeviceList == null || mDeviceList.size() == 0)
            return;
        Device device = mDeviceList.get(selectedIndex);
        DeviceManager.getInstance().startPtzControl(device.getDeviceId(), typeEnum);
    }

    /**
     * Enabling activates voice and then calls stopMute. Disabling only calls startMute. Without a
     * player, nothing happens.
     */
    public void setAudio(boolean enableAudio) {
        MSPlayerView player = getCurrentPlayer();
        if (player != null) {
            Log.e("info", "============defaultIndex setAudio " + enableAudio);
            if (enableAudio) {
                player.activateVoice(MyApp.instance.getContext());
                player.stopMute();
            } else {
                player.startMute();
            }
        }
    }

    /**
     * Steps the selected slot's soft zoom as stepZoom does. The stored scale updates even when the
     * slot has no player.
     */
    public void setElectionZoom(boolean isScaleUp) {
        // getScaleData and setScaleData both use selectedIndex, so the read and the write hit the
        // same cell's stored scale.
        setScaleData(stepZoom(getCurrentPlayer(), getScaleData(), isScaleUp));
    }

    /**
     * Steps a soft zoom by 0.1 between 1 and 3: 1.0, 1.1, up to 3.0, and shows it on the player's
     * first picture. Stepping up at 3 or down at 1 returns the scale with no change. The live views
     * zoom with it too.
     */
    public static float stepZoom(MSPlayerView player, float scale, boolean isScaleUp) {
        if (isScaleUp) {
            // At or above 3, the scale returns unchanged. Otherwise 0.1 is added and the result is
            // clamped at 3: for example, 2.9 becomes 3.0, and the next step up returns 3.0 at
            // once.
            if (scale >= 3f) {
                return scale;
            }
            scale = BigDecimalUtils.addFloat(scale, 0.1f);
            if (scale > 3f) {
                scale = 3f;
            }
        } else {
            // At or below 1, the scale returns unchanged. Otherwise 0.1 is subtracted and the
            // result is clamped at 1: for example, 1.1 becomes 1.0, and the next step down returns
            // 1.0 at once.
            if (scale <= 1f) {
                return scale;
            }
            scale = BigDecimalUtils.subtractFloat(scale, 0.1f);
            if (scale < 1f) {
                scale = 1f;
            }
        }
        // A null player still gets the new scale back, so the caller can store it.
        if (player != null) {
            player.setSoftZoomScale(scale, 0);
        }
        return scale;
    }

    /**
     * Stores the scale for the selected cell. An index outside 0 to 3 stores nothing.
     */
    private void setScaleData(float scale) {
        switch (selectedIndex) {
            case 0:
                zoomData1 = scale;
                break;
            case 1:
                zoomData2 = scale;
                break;
            case 2:
                zoomData3 = scale;
                break;
            case 3:
                zoomData4 = scale;
                break;
        }
    }

    /**
     * Outside 0 to 3, the scale falls back to 1, the unzoomed value.
     */
    private float getScaleData() {
        float scale;
        switch (selectedIndex) {
            case 0:
                scale = zoomData1;
                break;
            case 1:
                scale = zoomData2;
                break;
            case 2:
                scale = zoomData3;
                break;
            case 3:
                scale = zoomData4;
                break;
            default:
                scale = 1;
                break;
        }
        return scale;
    }

    /**
     * Resizes all four containers for the orientation. Player layout params and the enlarged flag
     * keep their values, and binding must already exist.
     */
    public void setLandView(boolean isLand) {
        this.isLand = isLand;
        // Landscape gives each container the init half-sizes swapped, halfHeight wide and
        // halfWidth tall, and portrait restores itemParams.
        if (isLand) {
            LayoutParams params = new LayoutParams(halfHeight, halfWidth);
            binding.llContent.setLayoutParams(params);
            binding.llContent1.setLayoutParams(params);
            binding.llContent2.setLayoutParams(params);
            binding.llContent3.setLayoutParams(params);
        } else {
            binding.llContent.setLayoutParams(itemParams);
            binding.llContent1.setLayoutParams(itemParams);
            binding.llContent2.setLayoutParams(itemParams);
            binding.llContent3.setLayoutParams(itemParams);
        }
    }

    /**
     * Must be called before the first single tap on any cell, because the tap handlers call the
     * callback without a null check.
     */
    public void setMultilCallBack(SelectCallback callback) {
        this.selectCallback = callback;
    }
}
