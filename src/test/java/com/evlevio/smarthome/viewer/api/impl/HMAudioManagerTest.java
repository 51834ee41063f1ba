/*
 * Checks a camera's sound list through the SDK audio manager. After signing up, pairing a camera
 * and waiting for it to come online, the test has the camera download one sound file and then
 * lists the sounds twice. The list without a ring type shows the downloaded file, while a
 * different ring type value gives an empty list. Each asynchronous answer is awaited through the
 * backends rule.
 */
package com.evlevio.smarthome.viewer.api.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evlevio.smarthome.viewer.api.IHMAudioManager;
import com.evlevio.smarthome.viewer.bean.config.RingFileBn;
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback;
import com.evlevio.smarthome.viewer.constant.RingTypeEm;
import com.hm.HmSdk;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.PlatformDevice;
import com.lanviza.ishome.standin.SdkSteps;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A camera's sound files through the SDK's audio manager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HMAudioManagerTest {

    private static final String CAMERA = "CAM0001";

    @Rule
    public final BackendsRule backends = new BackendsRule();

    private final SdkSteps sdk = new SdkSteps(backends);

    @Test
    public void theSoundListHoldsOnlyTheAskedRingType() {
        // The SDK is pointed at the rule's local web backend rather than the app's configured
        // servers.
        sdk.startSdk(RuntimeEnvironment.getApplication(), "127.0.0.1", backends.web().url());
        sdk.signUpAndLogIn("sam@example.com", "secret1");
        PlatformDevice camera = backends.platform().switchOnCamera(CAMERA, "LIC-" + CAMERA);
        sdk.pairCamera(camera);
        backends.await("camera online", camera::isOnline);
        IHMAudioManager audio = HmSdk.Companion.getSdkInstance().newAudioManager();
        SdkSteps.Result downloaded = new SdkSteps.Result();
        audio.noticeDevDownloadSoundFile(CAMERA, "doorbell", "http://127.0.0.1/doorbell.g711", downloaded);
        backends.await("sound downloaded", downloaded::done);
        downloaded.assertOk();

        Sounds promptTones = new Sounds();
        audio.getSoundList(CAMERA, promptTones);
        backends.await("prompt tones", () -> promptTones.names != null);
        assertEquals(List.of("doorbell"), promptTones.names);

        Sounds otherType = new Sounds();
        // Any ring type value other than PROMPT_TONE's; the file downloaded above is not in its
        // list.
        audio.getSoundList(CAMERA, RingTypeEm.PROMPT_TONE.intValue() + 1, otherType);
        backends.await("sounds of another ring type", () -> otherType.names != null);
        assertEquals(List.of(), otherType.names);
    }

    /**
     * Reduces a sound list to its file names. names stays null until the answer arrives, which is
     * what the awaits poll, and an error throws an AssertionError with the code.
     */
    private static final class Sounds implements IGetSoundListCallback {
        volatile List<String> names;

        @Override
        public void onGetSoundList(int totalSpace, int freeSpace, List<RingFileBn> soundList) {
            List<String> list = new ArrayList<>();
            for (RingFileBn sound : soundList) {
                list.add(sound.getFileName());
            }
            names = list;
        }

        @Override
        public void onError(int errorCode) {
            throw new AssertionError("sound list failed " + errorCode);
        }
    }
}
