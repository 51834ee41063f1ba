/*
 * Full-screen player for a local recording. It inflates a layout with a render view, a seek bar,
 * time labels, a play/pause button and a speaker toggle. startPlay reads the file's duration,
 * opens the stream and registers callbacks. These callbacks drive a three-state status: a
 * first-frame callback sets PLAYING, the play button moves between PLAYING and PAUSE, and a CLOSE
 * state sets STOP. The seek bar always works in thousandths of totalDuration, and the seek bar,
 * the button, the close handler and the timestamp callback all share this one status field. Going
 * back stops the stream, destroys the render view and finishes the hosting Activity.
 */
package com.evlevio.smarthome.viewer.api.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.bean.config.LocalFileParam;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.util.ZJUtil;

public class LocalFilePlayView extends FrameLayout {
    private final String TAG = "LocalFilePlayView";
    private Context mContext;
    private ZJMediaRenderView playView;
    private ImageView playControlIv;
    private SeekBar seekBar;
    private TextView curTimeTv;
    private TextView totalDurTv;
    private Group controlGroup;
    /**
     * File length in the same unit as the stream timestamps: the file duration multiplied by 1000.
     */
    private int totalDuration;
    private ImageView speakerIv;
    private String fileName;
    private boolean isMute;

    /**
     * Starts as STOP, so the first startPlay call is not rejected by its guard.
     */
    private PlayStatus platStatus = PlayStatus.STOP;

    public LocalFilePlayView(Context context) {
        super(context);
        init(context, null);
    }

    public LocalFilePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LocalFilePlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Casts the context to Activity, so the view must be created with an Activity context.
     * Stopping comes before destroying so the stream is closed before the render view is torn
     * down.
     */
    private void backPressed() {
        ZJLog.i(TAG, "backPressed");
        stopPlay();
        destroy();
        ((Activity) mContext).finish();
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rootView = layoutInflater.inflate(R.layout.hm_local_play_main, this, true);
        playView = rootView.findViewById(R.id.render_view);
        seekBar = rootView.findViewById(R.id.seekBar);
        curTimeTv = rootView.findViewById(R.id.cur_time_tv);
        totalDurTv = rootView.findViewById(R.id.total_duration_tv);
        RelativeLayout rlBack = rootView.findViewById(R.id.back_rl);
        playControlIv = rootView.findViewById(R.id.play_control_iv);
        speakerIv = rootView.findViewById(R.id.speaker_iv);
        controlGroup = rootView.findViewById(R.id.control_group);

        rlBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                backPressed();
            }
        });

        playControlIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When playback has ended or been stopped (STOP) and a file is known, the stream
                // is rebuilt through startPlay. This works because startPlay only rejects the
                // PLAYING and PAUSE states. From PAUSE the stream is simply resumed. In both cases
                // the status becomes PLAYING at once.
                if (platStatus == PlayStatus.PLAYING) {
                    platStatus  = PlayStatus.PAUSE;
                    playControlIv.setImageResource(R.drawable.play_video_selector);
                    playView.pauseRecordStream();
                } else {
                    playControlIv.setImageResource(R.drawable.pause_video_selector);
                    if (platStatus == PlayStatus.STOP && !TextUtils.isEmpty(fileName)) {
                        startPlay(fileName);
                    } else {
                        playView.resumeRecordStream();
                    }
                    platStatus = PlayStatus.PLAYING;
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ZJLog.i(TAG, "onProgressChanged progress:" + progress + ",fromUser:" + fromUser);
                if (fromUser) {
                    // Progress runs from 0 to 1000. Example: with totalDuration 60000 and progress
                    // 250, the timestamp is 15000. The long cast matters because totalDuration
                    // 3000000 times 1000 would exceed the int range. Only the label moves here;
                    // the actual seek waits until the touch ends.
                    int timestamp = (int) ((long) totalDuration * progress / 1000);
                    String curDurStr = ZJUtil.generateTime(timestamp);
                    ZJLog.i(TAG, "onProgressChanged");
                    curTimeTv.setText(curDurStr);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                ZJLog.i(TAG, "onStartTrackingTouch " + seekBar.getProgress());
                // Hidden while the user drags and shown again in onStopTrackingTouch.
                playControlIv.setVisibility(GONE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int timestamp = (int) ((long) totalDuration * seekBar.getProgress() / 1000);
                ZJLog.i(TAG, "onStopTrackingTouch " + seekBar.getProgress() + ",timestamp:" + timestamp);
                playView.seekLocalFileStream(timestamp);
                // A seek always leaves the player in PLAYING, with the pause icon, even if it was
                // paused before.
                platStatus = PlayStatus.PLAYING;
                playControlIv.setVisibility(VISIBLE);
                playControlIv.setImageResource(R.drawable.pause_video_selector);
            }
        });
    }

    public void destroy() {
        ZJLog.i(TAG, "destroy");
        playView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPressed();
        }
        // The event still reaches the superclass after the back handling, and the result from
        // super is what gets returned.
        return super.onKeyDown(keyCode, event);
    }

    public void startPlay(String fileName) {
        ZJLog.i(TAG, "startPlay fileName: " + fileName + ",platStatus:" + platStatus);
        // Calling this while PLAYING or PAUSE does nothing, including when a different file name
        // is passed; stopPlay must run first.
        if (platStatus == PlayStatus.PLAYING || platStatus == PlayStatus.PAUSE) {
            return;
        }
        this.fileName = fileName;
        LocalFileParam localFileParam = this.playView.getLocalFileParam(fileName);
        // The length is read before the stream opens, so the total label and the seek math are
        // ready when the first timestamps arrive.
        this.totalDuration = localFileParam.getDuration() * 1000;
        String totalDurStr = ZJUtil.generateTime(totalDuration);
        totalDurTv.setText(totalDurStr);
        ZJLog.i(TAG, "localFileParam: " + localFileParam.toString());

        this.playView.initStream(fileName, new ZJMediaRenderView.FirstVideoFrameShowCallback() {
            @Override
            public void onFirstVideoFrameShow() {
                ZJLog.i(TAG, "onFirstVideoFrameShow");
                platStatus = PlayStatus.PLAYING;
                playControlIv.setVisibility(VISIBLE);
                playControlIv.setImageResource(R.drawable.pause_video_selector);
                playView.stopMute();
                speakerIv.setImageResource(R.drawable.hm_speaker_on);
                isMute = false;
            }
        }, new ZJMediaRenderView.PlayCallback() {
            @Override
            public void onPlayState(VODTypeEnum vodTypeEnum, int errorCode) {
                ZJLog.i(TAG, "onPlayState vodType:" + vodTypeEnum + ",error:" + errorCode);
                // On CLOSE the bar is set to its end and the status to STOP, so the next tap on
                // the play button restarts the file through startPlay.
                if (vodTypeEnum == VODTypeEnum.CLOSE) {
                    platStatus = PlayStatus.STOP;
                    seekBar.setProgress(1000);
                    curTimeTv.setText(ZJUtil.generateTime(totalDuration));
                    playControlIv.setImageResource(R.drawable.play_video_selector);
                }
            }
        });

        this.playView.startLocalFileStream(new ZJMediaRenderView.TimeStampChangedCallback() {
            @Override
            public void onTimeStampChanged(long timestamp) {
                String curDurStr = ZJUtil.generateTime(timestamp);
                // Example: timestamp 15000 with totalDuration 60000 gives 0.25 × 1000 = 250. If
                // totalDuration is 0, the float division gives NaN or infinity, which Math.round
                // turns into 0 or Integer.MAX_VALUE.
                int progress = Math.round((float) timestamp / totalDuration * 1000);
                curTimeTv.setText(curDurStr);
                seekBar.setProgress(progress);
                ZJLog.i(TAG, "onTimeStampChanged timestamp: " + timestamp + ",totalDuration:" + totalDuration
                        + ",curTime: " + curDurStr + ",progress: " + progress);
            }
        });

        // Tapping either the video or the surrounding frame shows or hides the controls. Each
        // startPlay call installs these listeners again, replacing the earlier ones.
        playView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlGroup.setVisibility(controlGroup.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlGroup.setVisibility(controlGroup.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });

        speakerIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isMute is flipped only after the render view call, so the flag and the icon
                // change together.
                if (isMute) {
                    playView.stopMute();
                    speakerIv.setImageResource(R.drawable.hm_speaker_on);
                } else {
                    playView.startMute();
                    speakerIv.setImageResource(R.drawable.hm_speaker_off);
                }
                isMute = !isMute;
            }
        });
    }

    /**
     * Sets STOP so startPlay will run again. The seek bar and the labels keep their current
     * values.
     */
    public void stopPlay() {
        ZJLog.i(TAG, "stopPlay");
        platStatus = PlayStatus.STOP;
        playView.stopStream();
    }

    private enum PlayStatus {
        PLAYING,
        PAUSE,
        STOP
    }
}
