/*
 * Receives talk volume progress passed to startRealTimeStream and discards each value.
 */
package com.lanviza.ishome.activity.play;

import com.evlevio.smarthome.viewer.callback.TalkVolumeCallback;

public final class TalkVolumeHandler implements TalkVolumeCallback {
    TalkVolumeHandler() {
    }

    @Override
    public void onProgressChange(int progress) {
    }
}
