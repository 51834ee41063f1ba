/*
 * Runs the delayed stream start for cell 2 of a MultiLayerView once its sleeping device has been
 * woken. It reads that view's package-visible binding and player3 fields directly, so both must be
 * set when it runs. The first video frame hides progressBar2 and turns on voice. Volume sizes feed
 * the bottom-left meter, while the created and play-state listeners do nothing.
 */
package com.lanviza.ishome.view;

import android.view.View;

import com.hm.video.player.renderer.MSScreenMode;
import com.lanviza.ishome.MyApp;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.util.DeviceManager;

import java.util.List;

class StreamStartTask implements Runnable {
    final MultiLayerView multiLayerView;
    final String deviceId;
    /**
     * Raw list whose elements are cast to Device. Index 2 is read, so the list needs at least
     * three entries.
     */
    final List devices;

    StreamStartTask(MultiLayerView multiLayerView, String deviceId, List devices) {
        this.multiLayerView = multiLayerView;
        this.deviceId = deviceId;
        this.devices = devices;
    }

    /**
     * First-frame handler: hides cell 2's spinner and activates voice on player3.
     */
    private void hideLoadingAndActivateVoice() {
        multiLayerView.binding.progressBar2.setVisibility(View.GONE);
        multiLayerView.player3.activateVoice(MyApp.instance.getContext());
    }

    /**
     * Skips the update when the bottom-left talk layout has no meter view bound.
     */
    private void updateVolumeMeter(int size) {
        if (multiLayerView.binding.speekBl.csvContentBottomLeft != null) {
            multiLayerView.binding.speekBl.csvContentBottomLeft.setVolumSize(size);
        }
    }

    /**
     * Receives the stream-type callback and ignores it.
     */
    private static void ignoreStreamEvent4(int size) {
    }

    @Override
    public void run() {
        StreamStartTask task = this;

        multiLayerView.player3.initStream(deviceId,
                new StreamCreatedListener(this),
                () -> task.hideLoadingAndActivateVoice(),
                new PlayStateListener(this),
                true);

        // The mode follows multi-camera control of devices.get(2), the device shown in cell 2.
        multiLayerView.player3.setVideoMode(
                DeviceManager.getInstance().hasMultiCameraControl(((Device)this.devices.get(2)).getDeviceId())
                        ? MSScreenMode.LAND_SINGLE_SCREEN
                        : MSScreenMode.SINGLE_SCREEN
        );

        // The size callback goes to updateVolumeMeter, and the stream-type callback goes to the
        // no-op.
        multiLayerView.player3.startRealTimeStream(
                0,
                size -> task.updateVolumeMeter(size),
                StreamType -> ignoreStreamEvent4(StreamType)
        );
    }
}
