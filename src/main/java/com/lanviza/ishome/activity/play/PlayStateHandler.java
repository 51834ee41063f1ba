/*
 * Receives playback-state updates from the stream and ignores the channel, media type and percent.
 */
package com.lanviza.ishome.activity.play;

import com.evlevio.smarthome.viewer.callback.PlayCallback;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;

public final class PlayStateHandler implements PlayCallback {
    PlayStateHandler() {
    }

    @Override
    public void onPlayState(int channel, VODTypeEnum mediaType, int percent) {
    }
}
