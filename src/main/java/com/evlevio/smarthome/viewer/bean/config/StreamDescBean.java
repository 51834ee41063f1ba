/*
 * Plain holder that the player fills after opening a stream. Each nested bean starts as a fresh
 * instance. Each getter replaces a null with a new empty bean and stores it, so callers can chain
 * calls such as getVideoParam() without null checks. The setters accept null, and the next getter
 * call then swaps in an empty bean.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * Description of an open media stream, filled in by the player: video and audio format, the
 * picture's rotation angle in degrees, and for fisheye lenses the picture circle and distortion
 * coefficients. No getter returns null.
 */
public class StreamDescBean {
    /**
     * 0 until the player sets it, e.g. 90 for a picture turned a quarter turn.
     */
    private int angle;
    private VideoParamBean videoParam = new VideoParamBean();
    private AudioParamBean audioParam = new AudioParamBean();
    private VideoCircleBean videoCircle = new VideoCircleBean();
    private VideoDistortionBean videoDistortion = new VideoDistortionBean();

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public VideoParamBean getVideoParam() {
        // The lazy replacement keeps the no-null rule even after setVideoParam(null).
        if (videoParam == null) {
            videoParam = new VideoParamBean();
        }
        return videoParam;
    }

    public void setVideoParam(VideoParamBean videoParam) {
        this.videoParam = videoParam;
    }

    public AudioParamBean getAudioParam() {
        if (audioParam == null) {
            audioParam = new AudioParamBean();
        }
        return audioParam;
    }

    public void setAudioParam(AudioParamBean audioParam) {
        this.audioParam = audioParam;
    }

    public VideoCircleBean getVideoCircle() {
        if (videoCircle == null) {
            videoCircle = new VideoCircleBean();
        }
        return videoCircle;
    }

    public void setVideoCircle(VideoCircleBean videoCircle) {
        this.videoCircle = videoCircle;
    }

    public VideoDistortionBean getVideoDistortion() {
        if (videoDistortion == null) {
            videoDistortion = new VideoDistortionBean();
        }
        return videoDistortion;
    }

    public void setVideoDistortion(VideoDistortionBean videoDistortion) {
        this.videoDistortion = videoDistortion;
    }

    @Override
    public String toString() {
        // Reads the fields directly, not through the getters, so a null stored by a setter prints
        // as null here.
        return "StreamDescBean{" +
                "angle=" + angle +
                ", videoParam=" + videoParam +
                ", audioParam=" + audioParam +
                ", videoCircle=" + videoCircle +
                ", videoDistortion=" + videoDistortion +
                '}';
    }
}
