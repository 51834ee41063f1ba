/*
 * Play-state callback that StreamStartTask passes to player3's initStream. It holds that task and
 * ignores every state change.
 */
package com.lanviza.ishome.view;

import com.evlevio.smarthome.viewer.callback.PlayCallback;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;

class PlayStateListener implements PlayCallback {
    final StreamStartTask streamStartTask;

    PlayStateListener(StreamStartTask streamStartTask) {
        this.streamStartTask = streamStartTask;
    }

    @Override
    public void onPlayState(int state, VODTypeEnum type, int error) {
    }
}
