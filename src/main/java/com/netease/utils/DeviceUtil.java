/*
 * Provides static getters for device, OS, network, location, app and screen details, returned
 * mostly as strings or integer codes for callers on the Unity side. Many methods get a system
 * service through AndroidPlugin.Instance() and turn a null result or an exception into "" or 0.
 * Callers therefore get a plain value instead of an error. GetDeviceId keeps its first result in a
 * static field, so later calls return the same id for the rest of the process. KeepScreenLight and
 * getRealScreenInfo go through UnityPlayer.currentActivity instead, so they need a current
 * activity to be set.
 */
package com.netease.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.netease.ma68.ProcessManager;
import com.netease.ntunisdk.unisdk4UnityPlugin.AndroidPlugin;
import com.unity3d.player.UnityPlayer;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class DeviceUtil {
    /**
     * Integer codes returned by GetNetworkStatus. Only the value field leaves this class, so
     * callers see numbers from 0 (no connection) to 6 (unknown).
     */
    private enum NetState{
        NET_NO(0x00),
        NET_2G(0x01),
        NET_3G(0x02),
        NET_4G(0x03),
        NET_WIFI(0x04),
        NET_WWAN(0x05),
        NET_UNKNOWN(0x06);

        private final int value;
        NetState(int value){
            this.value = value;
        }
    };

    public static String GetDeviceModel(){
        // Joins the two build fields with one space, e.g. manufacturer "Acme" and model "X1" give
        // "Acme X1".
        return Build.MANUFACTURER+" "+ Build.MODEL;
    }

    public static String GetSystemVersion(){
        return Build.VERSION.RELEASE;
    }

    /**
     * Cache for GetDeviceId. It is null until the first call, and after that DeviceUuidFactory is
     * not consulted again.
     */
    static String DeviceId;
    public static String GetDeviceId(){
        if (DeviceId == null){
            DeviceUuidFactory fa = new DeviceUuidFactory(AndroidPlugin.Instance().getApplicationContext());
            UUID uid = fa.getDeviceUuid();
            DeviceId = uid.toString();
        }
        return DeviceId;
    }

    /**
     * Returns the MAC address from the Wi-Fi service's current connection info. A null address or
     * any exception, including a missing service, yields "".
     */
    public static String GetMacAddress(){
        try {
            WifiManager wifi = (WifiManager) AndroidPlugin.Instance().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();

            String mac_add =info.getMacAddress();
            if (mac_add == null) {
                mac_add = "";
            }
            return mac_add;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the line-1 phone number from the telephony service, with the same rule: null or an
     * exception becomes "".
     */
    public static String GetPhoneNumber(){
        try {
            TelephonyManager telephonyManager = (TelephonyManager) AndroidPlugin.Instance().getSystemService(Context.TELEPHONY_SERVICE);
            String number = telephonyManager.getLine1Number();
            if (number == null) {
                number = "";
            }
            return number;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the telephony device id. A null id or an exception becomes "", so callers never
     * receive null.
     */
    public static String GetImei(){
        try {
            TelephonyManager telephonyManager = (TelephonyManager) AndroidPlugin.Instance().getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = telephonyManager.getDeviceId();
            if (deviceId == null) {
                deviceId = "";
            }
            return deviceId;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns a JSON object string with longitude and latitude as quoted strings, e.g.
     * {"longitude":"120.1","latitude": "30.2"}. It returns "" when the service is missing, GPS is
     * disabled, no last fix exists, or anything throws. Only the GPS provider's cached last fix is
     * read, and no new fix is requested.
     */
    public static String GetLocation(){
        String loc =  "";
        try {
            LocationManager mgr = (LocationManager) AndroidPlugin.Instance().getSystemService(Context.LOCATION_SERVICE);
            if (mgr == null) {
                return loc;
            }
            if (mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                Location locGPS = mgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (locGPS != null) {
                    loc = "{\"longitude\":\"" + locGPS.getLongitude() + "\",\"latitude\": \"" + locGPS.getLatitude() + "\"}";
                }
            }
        } catch (Exception e) {
        }
        return loc;
    }

    /**
     * Returns 1 when the telephony device id equals a fixed string or Build.MODEL is "sdk" or
     * "google_sdk", and 0 otherwise. An exception, for example from a missing telephony service,
     * leaves the result at 0.
     */
    public static int IsImitator(){
        int bImi = 0;
        try {
            TelephonyManager tm = (TelephonyManager) AndroidPlugin.Instance().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            // The null check comes first because getDeviceId may return null, and calling equals
            // on it would throw.
            if (imei != null && imei.equals("000000000000000")) {
                bImi = 1;
            }else if (Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk")) {
                bImi = 1;
            }
        } catch (Exception e) {
        }
        return bImi;
    }

    public static String GetOsName(){
        return "Android";
    }

    /**
     * Returns the same value as GetSystemVersion.
     */
    public static String GetOsVersion(){
        return Build.VERSION.RELEASE;
    }

    /**
     * Reads the versionName of this app's own package. A missing package or a null name gives "",
     * so callers never receive null.
     */
    public static String GetAppVersion(){
        String version = "";
        try {
            Context context = AndroidPlugin.Instance().getApplicationContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
            if (info.versionName != null && info.versionName.length() > 0){
                version = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("AppUtil", "Exception", e);
            e.printStackTrace();
            version = "";
        }
        // versionName can be null even when no exception occurs, and this check covers that path.
        if (version == null){
            version = "";
        }
        return version;
    }

    public static String GetISP(){
        return "";
    }

    /**
     * Joins each running process name with a trailing semicolon, e.g. "a;b;" for two processes and
     * "" for none. Nothing is caught here, so an exception from ProcessManager.getRunningApps
     * reaches the caller.
     */
    public static String GetProcessInfoList(){
        String result = "";
        List<ProcessManager.Process> processes = ProcessManager.getRunningApps();
        Iterator<ProcessManager.Process> iterator = processes.iterator();
        while(iterator.hasNext()) {
            ProcessManager.Process process = iterator.next();
            result += process.name + ";";
        }
        return result;
    }

    /**
     * Maps the active connection to a NetState code. No connection gives 0, Wi-Fi gives 4, and
     * mobile gives 1, 2, 3 or 6 depending on the radio subtype. Any other type gives 6, and an
     * exception leaves the starting value 0.
     */
    public static int GetNetworkStatus(){
        int state = NetState.NET_NO.value;
        try {
            Context context = AndroidPlugin.Instance().getApplicationContext();
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // isConnectedOrConnecting counts a link that is still being set up as connected.
            if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting()) {
                switch (activeNetInfo.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:
                        // Unlisted subtypes, including newer types, fall to NET_UNKNOWN.
                        switch (activeNetInfo.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                                Log.d("AppUtil", "GetNetworkStatus=NET_UNKNOWN");
                                state = NetState.NET_UNKNOWN.value;
                                break;
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                Log.d("AppUtil", "GetNetworkStatus=2g");
                                state = NetState.NET_2G.value;
                                break;
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                Log.d("AppUtil", "GetNetworkStatus=3g");
                                state = NetState.NET_3G.value;
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                Log.d("AppUtil", "GetNetworkStatus=4g");
                                state = NetState.NET_4G.value;
                                break;
                            default:
                                Log.d("AppUtil", "GetNetworkStatus=NET_UNKNOWN");
                                state = NetState.NET_UNKNOWN.value;
                                break;
                        }
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        Log.d("AppUtil", "GetNetworkStatus=wifi");
                        state = NetState.NET_WIFI.value;
                        break;
                    // Any type other than mobile or Wi-Fi, such as ethernet, is reported as
                    // NET_UNKNOWN (6).
                    default:
                        state = NetState.NET_UNKNOWN.value;
                        break;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return state;
    }

    /**
     * Starts an ACTION_VIEW intent for the URL and returns 1. It returns 0 if parsing or
     * startActivity throws, for example when no installed app can handle the URL.
     */
    public static int OpenURL(String url){
        Log.d("AppUtil", "OpenURL:" + url);
        boolean result = true;
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            Context activity = AndroidPlugin.Instance();
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.d("AppUtil", "OpenURL Exception:" + e);
            e.printStackTrace();
            result = false;
        }
        return result ? 1 : 0;
    }

    /**
     * Only the pattern "light", in any letter case, adds FLAG_KEEP_SCREEN_ON. Any other value,
     * including null, changes nothing. The method returns 1 in every case, even though the flag is
     * applied later on the UI thread.
     */
    public static int KeepScreenLight(String pattern){
        Log.d("AppUtil", "keepScreenLight:" + pattern);
        if (pattern!=null && pattern.equalsIgnoreCase("light")) {
            Log.d("AppUtil", "keepScreenLight:FLAG_KEEP_SCREEN_ON");
            final Activity activity = UnityPlayer.currentActivity;
            // Window flags must be changed on the UI thread, so the change is posted with
            // runOnUiThread instead of being made on the caller's thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            });
        }
        return 1;
    }

    /**
     * Returns 1 if a package with this fixed name is installed, and 0 when the package manager
     * cannot find it.
     */
    public static int exOpenLog(){
        PackageManager pm = AndroidPlugin.Instance().getPackageManager();
        try {
            pm.getPackageInfo("com.netease.cj.luoyllog",
                    PackageManager.GET_ACTIVITIES);
            return 1;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }

    }

    /**
     * Returns {width px, height px, densityDpi, density × 100} for the display's real size from
     * getRealMetrics. The density is cut to an int, e.g. 2.625 × 100 = 262.5 becomes 262.
     */
    public static int[] getRealScreenInfo(){
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        UnityPlayer.currentActivity.getWindowManager().getDefaultDisplay().getRealMetrics(realDisplayMetrics);
        int[] res = new int[4];
        res[0] = realDisplayMetrics.widthPixels;
        res[1] = realDisplayMetrics.heightPixels;
        res[2] = realDisplayMetrics.densityDpi;
        res[3] = (int)(realDisplayMetrics.density * 100);
        return res;
    }
}
