/*
 * Drives an NVR through the SDK's NVR manager against local backends. It pairs the NVR and two
 * cameras, waits for each to come online, then searches the NVR's LAN and binds both cameras to
 * channels 1 and 2. Next it swaps those channels, frees channel 1 and changes the storage mode.
 * Each check expects the state the step before it left, so the steps cannot be reordered.
 */
package com.evlevio.smarthome.viewer.api.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evlevio.smarthome.viewer.api.IHMNVRManager;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelConfigBean;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean;
import com.evlevio.smarthome.viewer.bean.config.NvrStorageBean;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.callback.INVRBindSubDevCallback;
import com.evlevio.smarthome.viewer.callback.INVRSearchSubDevCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.hm.HmSdk;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.PlatformDevice;
import com.lanviza.ishome.standin.SdkSteps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An NVR through the SDK's own API (nothing in the app opens it): it finds the cameras on its
 * LAN, binds them to channels, swaps and frees a channel, and keeps its storage setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HMNVRManagerTest {

    private static final String NVR = "NVR0001";

    @Rule
    public final BackendsRule backends = new BackendsRule();

    private final SdkSteps sdk = new SdkSteps(backends);

    @Test
    public void nvrBindsTheCamerasItFindsSwapsAndFreesChannels() {
        sdk.startSdk(RuntimeEnvironment.getApplication(), "127.0.0.1", backends.web().url());
        sdk.signUpAndLogIn("nina@example.com", "secret1");
        PlatformDevice nvr = backends.platform().switchOnCamera(NVR, "LIC-" + NVR);
        // Turns the device into an NVR; the 4 is what getMaxChannels reports below.
        nvr.makeNvr(4, 1024 * 1024);
        // The NVR itself is paired too, and every device must be online before the manager queries
        // it.
        for (PlatformDevice device : Arrays.asList(nvr, backends.platform().switchOnCamera("CAM0001", "LIC-CAM0001"),
                backends.platform().switchOnCamera("CAM0002", "LIC-CAM0002"))) {
            sdk.pairCamera(device);
            backends.await(device.getDeviceId() + " online", device::isOnline);
        }
        IHMNVRManager manager = HmSdk.Companion.getSdkInstance().newNVRDeviceInstance();

        Search search = new Search();
        manager.searchNVRSubDeviceList(NVR, 10, search);
        backends.await("cameras found", () -> search.found != null);
        // Collected as sorted id@channel strings so the check does not depend on the search order.
        // Both cameras report channel 0 before binding.
        TreeSet<String> found = new TreeSet<>();
        for (NvrSubDevInfoBean camera : search.found) {
            found.add(camera.getSubDevID() + "@" + camera.getChannelID());
        }
        assertEquals("[CAM0001@0, CAM0002@0]", found.toString());

        Bind bind = new Bind();
        // Each pair names a channel and a camera, and every pair the callback returns must carry a
        // SUCCESS result.
        manager.bindNVRChannelList(NVR, Arrays.asList(new NvrChannelPairBean(1, "CAM0001", 0, "", ""),
                new NvrChannelPairBean(2, "CAM0002", 0, "", "")), bind);
        backends.await("bound", () -> bind.pairs != null);
        for (NvrChannelPairBean pair : bind.pairs) {
            assertEquals(ErrorEnum.SUCCESS.intValue(), pair.getResult());
        }
        // After binding, the config reads back without a callback: four channels, CAM0001 in the
        // first entry, and two sub-devices.
        NvrChannelConfigBean channels = manager.getNvrChannelConfig(NVR);
        assertEquals(4, channels.getMaxChannels());
        assertEquals("CAM0001", channels.getChannelInfos().get(0).getDeviceID());
        assertEquals(2, manager.getSubDeviceInfoList(NVR).size());

        SdkSteps.Result swapped = new SdkSteps.Result();
        // Swapping channels 1 and 2 leaves CAM0001 on 2 and CAM0002 on 1 in the NVR's own
        // bindings.
        manager.exchangeChannel(NVR, 1, 2, swapped);
        backends.await("swapped", swapped::done);
        swapped.assertOk();
        assertEquals(bindings(2, "CAM0001", 1, "CAM0002"), nvr.nvrBindings());

        SdkSteps.Result freed = new SdkSteps.Result();
        // Freeing channel 1 removes CAM0002, leaving {2=CAM0001} and one sub-device.
        manager.unbindNVRChannel(NVR, 1, freed);
        backends.await("freed", freed::done);
        freed.assertOk();
        assertEquals(bindings(2, "CAM0001"), nvr.nvrBindings());
        assertEquals(1, manager.getSubDeviceInfoList(NVR).size());

        NvrStorageBean storage = manager.getNvrStorage(NVR);
        assertEquals("/mnt/disk1", storage.getStorageNodes().get(0).getPath());
        SdkSteps.Result stored = new SdkSteps.Result();
        // Sends mode 1 with a copy of the storage nodes read above, and then reads the mode back.
        manager.setNVRStorage(NVR, new NvrStorageBean(1, new ArrayList<>(storage.getStorageNodes())), stored);
        backends.await("storage set", stored::done);
        stored.assertOk();
        assertEquals(1, manager.getNvrStorage(NVR).getMode());
    }

    /**
     * Builds the expected channel-to-camera map from alternating arguments. A TreeMap equals any
     * Map with the same entries, so it compares with nvrBindings whatever map type that returns.
     * For example, bindings(2, "CAM0001", 1, "CAM0002") gives {1=CAM0002, 2=CAM0001}. An odd
     * number of arguments throws ArrayIndexOutOfBoundsException.
     */
    private static Map<Integer, String> bindings(Object... channelAndCamera) {
        Map<Integer, String> map = new TreeMap<>();
        for (int i = 0; i < channelAndCamera.length; i += 2) {
            map.put((Integer) channelAndCamera[i], (String) channelAndCamera[i + 1]);
        }
        return map;
    }

    /**
     * Search and Bind keep the callback's list in a volatile field that stays null until success,
     * which the awaits poll. An error throws an AssertionError with its code.
     */
    private static final class Search implements INVRSearchSubDevCallback {
        volatile List<NvrSubDevInfoBean> found;

        @Override
        public void onSuccess(List<NvrSubDevInfoBean> list) {
            found = list;
        }

        @Override
        public void onError(int errorCode) {
            throw new AssertionError("search failed " + errorCode);
        }
    }

    private static final class Bind implements INVRBindSubDevCallback {
        volatile List<NvrChannelPairBean> pairs;

        @Override
        public void onSuccess(List<NvrChannelPairBean> list) {
            pairs = list;
        }

        @Override
        public void onError(int errorCode) {
            throw new AssertionError("bind failed " + errorCode);
        }
    }
}
