/*
 * Holds the remote switch for network performance monitoring. getInstance() fetches the config by
 * key through ConfigQuery, which passes the JSON to json(). json() fills a package whitelist and
 * an SDK version blacklist from the "aos" object. isEnabled() then requires the host package to be
 * whitelisted and the SDK_VERSION string not to be blacklisted.
 */
package epay.monitor;

import android.content.Context;

import com.netease.epay.sdk.base.qconfig.ConfigQuery;
import com.netease.epay.sdk.base.qconfig.IConfigFromJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetPerformanceConfig implements IConfigFromJson {

    private final static String NET_PERFORMANCE_CONFIG = "NEPNetPerformanceMonitorConfig";
    private final static String SDK_VERSION = "android7.12.8";
    /**
     * This stays null while loads fail, so every getInstance() call until the first successful
     * load builds a new config and queries again.
     */
    private static NetPerformanceConfig instance;

    private List<String> packageWhitelist;
    private List<String> sdkVersionBlacklist;
    private boolean isLoaded;

    public static NetPerformanceConfig getInstance() {
        if (instance != null) {
            return instance;
        }

        NetPerformanceConfig config = new NetPerformanceConfig();
        ConfigQuery.getInstance().queryCfg(NET_PERFORMANCE_CONFIG, config);
        // This is true only if json() ran with a non-null object before queryCfg returned. An
        // unloaded config is still returned, and its null whitelist makes isEnabled() false.
        if (config.isLoaded) {
            instance = config;
        }
        return config;
    }

    public boolean isEnabled(Context context) {
        // 判断当前接入应用（按包名）是否在白名单，且当前SDK版本不在黑名单内
        return isPackageWhitelisted(context) && !isSdkVersionBlacklisted(SDK_VERSION);
    }

    @Override
    public IConfigFromJson json(JSONObject json) {
        if (json != null) {
            isLoaded = true;
            JSONObject aosJson = json.optJSONObject("aos");
            if (aosJson != null) {
                JSONArray list = aosJson.optJSONArray("pkgWhiteList");
                if (list != null) {
                    packageWhitelist = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        packageWhitelist.add(list.optString(i));
                    }
                }

                JSONArray blacklist = aosJson.optJSONArray("sdkVersionBlackList");
                if (blacklist != null) {
                    sdkVersionBlacklist = new ArrayList<>();
                    for (int i = 0; i < blacklist.length(); i++) {
                        sdkVersionBlacklist.add(blacklist.optString(i));
                    }
                }
            }
        }
        return this;
    }

    private boolean isPackageWhitelisted(Context context) {
        if (context != null && packageWhitelist != null) {
            // "*" enables every host package. For example, ["*"] matches any name, while ["a.b"]
            // matches only the package a.b.
            if (packageWhitelist.contains("*")) {
                return true;
            }
            return packageWhitelist.contains(context.getPackageName());
        }
        return false;
    }

    private boolean isSdkVersionBlacklisted(String sdkVersion) {
        // Matching is by exact string, and a null blacklist blocks no version.
        if (sdkVersionBlacklist != null && sdkVersion != null) {
            return sdkVersionBlacklist.contains(sdkVersion);
        }
        return false;
    }

}
