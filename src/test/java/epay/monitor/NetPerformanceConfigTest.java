/*
 * Tests when NetPerformanceConfig reports itself enabled, and when its singleton is cached. JSON
 * is fed into ConfigQuery's shared instance, and the static instance field is cleared by
 * reflection first, so each getInstance reads the new config.
 */
package epay.monitor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.netease.epay.sdk.base.qconfig.ConfigQuery;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NetPerformanceConfigTest {

    @Test
    public void enabledForWhitelistedPackagesUnlessThisVersionIsBlacklisted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The whitelist must hold the test app's package; here only the second entry can match it.
        assertTrue(configWith("{'pkgWhiteList':['com.other','com.netease.yzs']}").isEnabled(context));
        assertTrue(configWith("{'pkgWhiteList':['*']}").isEnabled(context));
        assertFalse(configWith("{'pkgWhiteList':['com.other']}").isEnabled(context));
        // The blacklist entry is expected to match this SDK build, and it overrides even a
        // wildcard whitelist.
        assertFalse(configWith("{'pkgWhiteList':['*'],'sdkVersionBlackList':['android7.12.8']}").isEnabled(context));
        // A null context gives false rather than an exception.
        assertFalse(configWith("{'pkgWhiteList':['*']}").isEnabled(null));
    }

    @Test
    public void instanceIsCachedOnlyOnceAConfigCame() throws Exception {
        ReflectionHelpers.setStaticField(NetPerformanceConfig.class, "instance", null);
        ConfigQuery.getInstance().setConfigs(new JSONObject());
        NetPerformanceConfig unloaded = NetPerformanceConfig.getInstance();
        assertFalse(unloaded.isEnabled(RuntimeEnvironment.getApplication()));
        // With no config present, the instance is not cached: each call builds a new one, so a
        // config arriving later is still read.
        assertNotSame(unloaded, NetPerformanceConfig.getInstance());

        NetPerformanceConfig loaded = configWith("{'pkgWhiteList':['*']}");
        // Once a config was present, getInstance keeps returning the same object.
        assertSame(loaded, NetPerformanceConfig.getInstance());
    }

    /** The config as the payment server sends it, queried anew. */
    private static NetPerformanceConfig configWith(String aos) throws Exception {
        // Without this reset, getInstance would return the instance cached by an earlier call and
        // ignore the new JSON.
        ReflectionHelpers.setStaticField(NetPerformanceConfig.class, "instance", null);
        // org.json accepts the single-quoted strings. The test's settings sit in the 'aos' object
        // under the monitor's config key.
        ConfigQuery.getInstance().setConfigs(new JSONObject("{'NEPNetPerformanceMonitorConfig':{'aos':" + aos + "}}"));
        return NetPerformanceConfig.getInstance();
    }
}
