package com.lanviza.ishome.activity.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.UiSteps;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.PlatformDevice;
import com.lanviza.ishome.standin.SdkSteps;
import com.lanviza.ishome.standin.ShadowPhoneWifi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.AddDeviceSucBinding;
import app.binding.BluetoothItemBinding;
import app.binding.AddDeviceTypeBinding;
import app.binding.InitAddBinding;
import app.binding.InitNextBinding;
import app.binding.QrCodeBinding;
import app.binding.SetWifiBinding;
import app.binding.TimeZoneBinding;
import app.res.R;
import app.res.StringResources;
import app.res.ViewIds;

/** Adding a camera by the guided setup, from the Home tab back to the list. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTypeActivityTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();
    @Rule
    public final AppSession app = new AppSession(backends);

    /**
     * Screens drives the same backends and app session as the rules.
     */
    private final Screens screens = new Screens(backends, app);

    @Test
    public void guidedSetupAddsTheCameraRenamedInItsTimeZoneToTheList() {
        PlatformDevice camera = backends.platform().switchOnCamera("CAM0008", "LIC0008");
        Screens.grantPermissions();
        // The phone's Wi-Fi is joined before login, so the Wi-Fi step later finds its SSID already
        // filled in.
        ShadowPhoneWifi.join("HomeWiFi", "127.0.1.1");
        MainActivity main = screens.startAndLogIn(null);

        main.findViewById(ViewIds.tv_add_device).performClick();
        AddDeviceTypeActivity types = screens.follow(AddDeviceTypeActivity.class);
        AddDeviceTypeBinding typeList = types.getBinding();
        // The type grid fills after the screen opens, so its rows are awaited.
        screens.await("the device types listed", () -> typeList.indoorList.getChildCount() > 0);
        android.view.ViewGroup grids = (android.view.ViewGroup) typeList.indoorList.getParent();
        // The heading is the view placed just before the indoor grid in their shared parent.
        assertEquals(types.getString(StringResources.add_indooor), ((TextView) grids.getChildAt(grids.indexOfChild(typeList.indoorList) - 1)).getText().toString());
        typeList.indoorList.getChildAt(0).performClick();

        InitAddActivity init = screens.follow(InitAddActivity.class);
        InitAddBinding initView = init.getBinding();
        initView.btnNext.performClick();

        InitNextActivity next = screens.follow(InitNextActivity.class);
        InitNextBinding nextView = next.getBinding();
        // without the "reset done" tick the next step does not go on
        nextView.btnNext.performClick();
        screens.pass(100);
        // Nothing was started by that Next, so the flow is still on this screen.
        assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        nextView.ivCb.performClick();
        nextView.btnNext.performClick();

        SetWifiActivity wifi = screens.follow(SetWifiActivity.class);
        SetWifiBinding wifiView = wifi.getBinding();
        // The SSID comes prefilled from the network joined at the start, and the hint shows the
        // name label.
        assertEquals("HomeWiFi", wifiView.etWifiName.getText().toString());
        assertEquals(wifi.getString(StringResources.wifi_name_new), wifiView.etWifiName.getHint().toString());
        AppSession.type(wifiView.etWifiPwd, "wifi-password");
        wifiView.btnNext.performClick();
        // The confirm dialog repeats the SSID and password through the dialog_wifi format.
        assertEquals(String.format(wifi.getString(StringResources.dialog_wifi), "HomeWiFi", "wifi-password"),
                UiSteps.dialogMessage());
        UiSteps.clickDialogButton(wifi.getString(StringResources.btn_ok));

        QrcodeActivity qr = screens.follow(QrcodeActivity.class);
        QrCodeBinding qrView = qr.getBinding();
        // The pairing code's bitmap is set some time after the screen opens, so the test waits for
        // it.
        screens.await("the pairing code shown", () -> qrView.ivQrcode.getDrawable() instanceof BitmapDrawable);
        Bitmap code = ((BitmapDrawable) qrView.ivQrcode.getDrawable()).getBitmap();
        camera.scanQrCode(SdkSteps.readQrCode(code));
        qrView.btnConfirm.performClick();

        // The binding status screen comes first, then the success screen that it starts.
        screens.follow(BindDeviceStatusActivity.class);
        AddDeviceSucActivity added = screens.follow(AddDeviceSucActivity.class);
        AddDeviceSucBinding addedView = added.getBinding();
        // Before renaming, the name field shows the device id.
        assertEquals("CAM0008", addedView.deviceName.getText().toString());

        // the zone's name lies in its row: a tap on it opens the zone choice
        UiSteps.tapOn(addedView.tvZoneName);
        Intent zoneIntent = screens.awaitStarted(TimeZoneActivity.class);
        // The zone screen is built from the very intent that was started, so returnResult can
        // answer it later.
        TimeZoneActivity zones = (TimeZoneActivity) app.open(zoneIntent);
        TimeZoneBinding zoneView = zones.getBinding();
        AppSession.type(zoneView.etContent, "New York");
        // Typing filters the zone list down to one row.
        screens.await("New York found", () -> zoneView.timezoneList.getChildCount() == 1);
        zoneView.timezoneList.getChildAt(0).performClick();
        // Hands the chosen zone back to the success screen as its activity result.
        app.returnResult(added, zoneIntent, zones);
        assertEquals("New York", addedView.tvZoneName.getText().toString());

        AppSession.type(addedView.deviceName, "Front door");
        addedView.tvGotoMain.performClick();

        screens.await("back on the main screen", added::isFinishing);
        screens.awaitOnlineRow(main, "Front door");
        assertEquals("HomeWiFi", camera.getWifiSsid());
        assertEquals("Front door", camera.getName());
        assertEquals("America/New_York", camera.getTimeZoneArea());
    }

    @Test
    public void hotspotSetupHandsTheWifiToTheCameraOverItsHotspot() {
        PlatformDevice camera = backends.platform().switchOnCamera("CAM0010", "LIC0010");
        Screens.grantPermissions();
        ShadowPhoneWifi.join("HomeWiFi", "127.0.1.1");
        MainActivity main = screens.startAndLogIn(null);
        // The hotspot flow starts from the first indoor type.
        InitAddActivity init = firstType(main, false);
        chooseMode(init, ViewIds.ll_ap);
        init.getBinding().btnNext.performClick();
        InitNextActivity next = screens.follow(InitNextActivity.class);
        next.getBinding().ivCb.performClick();
        next.getBinding().btnNext.performClick();
        SetWifiActivity wifi = screens.follow(SetWifiActivity.class);
        AppSession.type(wifi.getBinding().etWifiPwd, "wifi-password");
        wifi.getBinding().btnNext.performClick();
        UiSteps.clickDialogButton(wifi.getString(StringResources.btn_ok));

        ApConnectActivity ap = screens.follow(ApConnectActivity.class);
        ap.getBinding().tvConnect.performClick();
        // Connecting starts Android's Wi-Fi settings for a result.
        Intent settings = org.robolectric.Shadows.shadowOf(ap).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, settings.getAction());
        // While the settings screen is open, the phone joins the camera's own hotspot.
        ShadowPhoneWifi.joinHotspot(camera);
        // The settings screen answers RESULT_CANCELED with no data, and the flow must still go on
        // to binding.
        org.robolectric.Shadows.shadowOf(ap).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);

        screens.bindAndName(main, "CAM0010", "Porch");
        assertEquals("HomeWiFi", camera.getWifiSsid());
    }

    @Test
    public void bluetoothSetupFindsTheCameraAndHandsItTheWifi() {
        PlatformDevice camera = backends.platform().switchOnCamera("iH0011", "LIC0011");
        Screens.grantPermissions();
        ShadowPhoneWifi.join("HomeWiFi", "127.0.1.1");
        // Bluetooth starts off, so the add screen has to ask for it.
        android.bluetooth.BluetoothAdapter.getDefaultAdapter().disable();
        // The GPS location provider is switched on before the app starts.
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE)).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        MainActivity main = screens.startAndLogIn(null);
        main.findViewById(ViewIds.tv_add_device).performClick();
        AddDeviceTypeActivity types = screens.follow(AddDeviceTypeActivity.class);
        // Bluetooth is off: the user allows it in Android's prompt, which answers OK with no data
        Intent prompt = org.robolectric.Shadows.shadowOf(types).getNextStartedActivityForResult().intent;
        assertEquals(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE, prompt.getAction());
        android.bluetooth.BluetoothAdapter.getDefaultAdapter().enable();
        // The adapter is on before the prompt's OK arrives, so the screen finds Bluetooth ready
        // when it goes on.
        org.robolectric.Shadows.shadowOf(types).receiveResult(prompt, android.app.Activity.RESULT_OK, null);
        types.getBinding().topSubtitle.performClick();
        // The subtitle tap starts the search help screen; awaitStarted takes that intent, and the
        // test stays on the type screen.
        screens.awaitStarted(SearchHelpActivity.class);
        screens.await("the camera found", () -> types.getBinding().bluedeviceList.getChildCount() == 1);
        // The found row shows the device id in its address field.
        assertEquals("iH0011", BluetoothItemBinding.bind(types.getBinding().bluedeviceList.getChildAt(0)).tvDeviceIp.getText().toString());
        BluetoothItemBinding.bind(types.getBinding().bluedeviceList.getChildAt(0)).tvAdd.performClick();

        Intent wifiIntent = screens.awaitStarted(SetWifiActivity.class);
        SetWifiActivity wifi = (SetWifiActivity) app.open(wifiIntent);
        AppSession.type(wifi.getBinding().etWifiPwd, "wifi-password");
        wifi.getBinding().btnNext.performClick();
        UiSteps.clickDialogButton(wifi.getString(StringResources.btn_ok));
        // The Wi-Fi screen's result goes back to the type screen that started it.
        app.returnResult(types, wifiIntent, wifi);

        screens.bindAndName(main, "iH0011", "Garden");
        assertEquals("HomeWiFi", camera.getWifiSsid());
    }

    @Test
    public void wiredSetupFindsTheCameraOnTheLanAndAddsItByLicence() {
        PlatformDevice camera = backends.platform().switchOnCamera("CAM0012", "LIC0012");
        // With its cable in, the camera can be found by the LAN search.
        camera.plugInCable();
        Screens.grantPermissions();
        ShadowPhoneWifi.join("HomeWiFi", "127.0.1.1");
        MainActivity main = screens.startAndLogIn(null);
        // The wired flow starts from the first outdoor type.
        InitAddActivity init = firstType(main, true);
        chooseMode(init, ViewIds.ll_wire);
        init.getBinding().btnNext.performClick();
        // Unlike the other flows, the wired path goes on without the reset tick.
        screens.follow(InitNextActivity.class).getBinding().btnNext.performClick();
        WireInitActivity search = screens.follow(WireInitActivity.class);

        AddWireListActivity found = screens.follow(AddWireListActivity.class);
        screens.await("the camera listed", () -> found.getBinding().rvContent.getChildCount() == 1);
        // The row's address text begins with the device id.
        assertTrue(((TextView) found.getBinding().rvContent.getChildAt(0).findViewById(ViewIds.tv_device_ip)).getText().toString().startsWith("CAM0012"));
        found.getBinding().rvContent.getChildAt(0).performClick();

        screens.bindAndName(main, "CAM0012", "Garage");
        // The camera's owner on the platform is the logged-in user.
        assertEquals(UiSteps.userId(), camera.getOwnerId());
        // Takes the search screen's LAN listener, read from its private searchListener field, off
        // the NativeInternal instance, so that it stays behind for no later test.
        com.evlevio.smarthome.viewer.business.impl.NativeInternal.getInstance().removeLanSearchListener(
                org.robolectric.util.ReflectionHelpers.getField(search, "searchListener"));
    }

    /** From the Home tab's add button to the first camera type of the indoor (or outdoor) grid. */
    private InitAddActivity firstType(MainActivity main, boolean outdoor) {
        main.findViewById(ViewIds.tv_add_device).performClick();
        AddDeviceTypeBinding typeList = screens.follow(AddDeviceTypeActivity.class).getBinding();
        androidx.recyclerview.widget.RecyclerView grid = outdoor ? typeList.outdoorList : typeList.indoorList;
        screens.await("the device types listed", () -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        return screens.follow(InitAddActivity.class);
    }

    /** The title bar's mode menu, opened by a tap on its word: picks the way of adding. */
    private static void chooseMode(InitAddActivity init, int item) {
        android.view.View opener = init.findViewById(ViewIds.iv_right_image);
        android.view.ViewGroup bar = (android.view.ViewGroup) opener.getParent();
        // The menu word is the title bar view placed right after the right-hand image.
        TextView word = (TextView) bar.getChildAt(bar.indexOfChild(opener) + 1);
        assertEquals(init.getString(R.string.more), word.getText().toString());
        UiSteps.tapOn(word);
        // The tap opens a PopupWindow; the last one shown holds the mode options, found there by
        // id.
        TextView option = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item);
        // The option must carry a label before it is clicked.
        assertTrue(option.getText().length() > 0);
        option.performClick();
    }
}
