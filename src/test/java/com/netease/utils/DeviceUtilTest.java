/*
 * Runs the static DeviceUtil helpers under Robolectric, each test starting from a fresh
 * AndroidPlugin activity. The helpers take no context, yet the tests read their effects off that
 * activity, such as its started intents and its window flags. Device state is set through shadows
 * or @Config before each call, and the asserted codes and strings pin the helpers' exact output.
 */
package com.netease.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.netease.ntunisdk.unisdk4UnityPlugin.AndroidPlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {
    private AndroidPlugin plugin;

    @Before
    public void setUp() {
        plugin = Robolectric.buildActivity(AndroidPlugin.class).setup().get();
    }

    @Test
    public void deviceIdStaysTheSameAfterARestart() {
        String id = DeviceUtil.GetDeviceId();
        // Clearing the cached static id stands in for a new process. The second call can't reuse
        // memory, so an equal id shows the value was kept somewhere that outlives the field.
        DeviceUtil.DeviceId = null;
        assertEquals(id, DeviceUtil.GetDeviceId());
    }

    @Test
    public void appVersionIsTheManifests() {
        assertEquals("11.7.0", DeviceUtil.GetAppVersion());
    }

    @Test
    public void emulatorIsToldByModel() {
        // The permission stays granted for both checks, so the model is the only thing that
        // differs and alone decides 1 versus 0.
        shadowOf(plugin.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowBuild.setModel("sdk");
        assertEquals(1, DeviceUtil.IsImitator());
        ShadowBuild.setModel("Pixel 6");
        assertEquals(0, DeviceUtil.IsImitator());
    }

    @Test
    public void logPackageIsFoundOnlyWhenInstalled() {
        assertEquals(0, DeviceUtil.exOpenLog());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.netease.cj.luoyllog";
        // Only the package name is set, so the check is expected to need nothing but the package
        // being known to the package manager.
        shadowOf(plugin.getPackageManager()).installPackage(info);
        assertEquals(1, DeviceUtil.exOpenLog());
    }

    @Test
    public void locationComesFromTheLastGpsFix() {
        shadowOf(plugin.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) plugin.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The provider is enabled and the permission granted, but with no last fix the result is
        // an empty string, not null.
        assertEquals("", DeviceUtil.GetLocation());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.5);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The string is compared character for character: longitude first, both values quoted, and
        // a space after the last colon. 120.5 and 30.25 print as Java doubles do.
        assertEquals("{\"longitude\":\"120.5\",\"latitude\": \"30.25\"}", DeviceUtil.GetLocation());
    }

    @Test
    public void networkStatusFollowsTheActiveNetwork() {
        ConnectivityManager manager = (ConnectivityManager) plugin.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Wi-Fi gives 4, a mobile network with an LTE subtype gives 3, and no active network
        // (null) gives 0.
        assertEquals(4, DeviceUtil.GetNetworkStatus());
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertEquals(3, DeviceUtil.GetNetworkStatus());
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(0, DeviceUtil.GetNetworkStatus());
    }

    @Test
    public void openUrlStartsAViewIntent() {
        assertEquals(1, DeviceUtil.OpenURL("https://example.com/page"));
        // getNextStartedActivity pops the intent from the plugin activity's own queue, so the view
        // intent must have been started from that activity.
        Intent started = shadowOf(plugin).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.com/page"), started.getData());
    }

    @Test
    public void keepScreenLightSetsTheWindowFlag() {
        DeviceUtil.KeepScreenLight("light");
        // Runs any work the helper posted to the main thread, so the flag is read only after it
        // was applied.
        shadowOf(Looper.getMainLooper()).idle();
        int flags = plugin.getWindow().getAttributes().flags;
        assertNotEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void processListNamesThisProcess() {
        String list = DeviceUtil.GetProcessInfoList();
        // The list is expected to end in ';' and to name the JVM running the tests by a name
        // containing java. The list itself is the failure message.
        assertTrue(list, list.contains("java") && list.endsWith(";"));
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    public void realScreenInfoGivesPixelsAndDensity() {
        int[] info = DeviceUtil.getRealScreenInfo();
        // xhdpi is 320 dpi, a scale of 2, so 400dp × 2 = 800 pixels wide and 800dp × 2 = 1600
        // high. The fourth entry is expected to be 200.
        assertEquals(800, info[0]);
        assertEquals(1600, info[1]);
        assertEquals(320, info[2]);
        assertEquals(200, info[3]);
    }
}
