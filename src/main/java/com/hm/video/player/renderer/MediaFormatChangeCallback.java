package com.hm.video.player.renderer;

/**
 * A single flag tells video from audio; the new format itself is not passed.
 */
public interface MediaFormatChangeCallback {

    /**
     *
     * @param isVideo   是否是视频格式变化  false 表示音频
     */
    void onMediaFormatChanged(boolean isVideo);
}
