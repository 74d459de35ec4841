/*
 * Shared helper created on first use that records the device's Wi-Fi MAC address when it is
 * constructed. It falls back to a fixed string if reading fails or returns nothing. A separate
 * static method classifies the active connection as a mobile subtype, WIFI or NONE.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

public class NetworkInfoHelper {
    public static NetworkInfoHelper instance;
    public String macAddress;

    public static NetworkInfoHelper getInstance(Context context) {
        // Only the first caller's context is used. Later calls return the same object whatever
        // context they pass.
        if (instance == null) {
            instance = new NetworkInfoHelper(context);
        }

        return instance;
    }

    public NetworkInfoHelper(Context context) {
        String address = "";

        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            macAddress = address = wifiInfo.getMacAddress();
        } catch (Exception e) {
            // After a failure the local address is still the empty string, so the finally block
            // below puts in the fallback.
            DialogUtils.logException(e);
        } finally {
            // finally runs on both the normal and the failing path. TextUtils.isEmpty also treats
            // a null address from getMacAddress as empty.
            if (TextUtils.isEmpty(address)) {
                macAddress = "00:00:00:00:00:00";
            }
        }
    }


    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo info = mgr.getActiveNetworkInfo();
            // Mobile connections are refined by subtype through NetworkType.fromSubtype; Wi-Fi
            // maps straight to WIFI.
            if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {// mobile network
                return NetworkType.fromSubtype(info.getSubtype());
            } else if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkType.WIFI;
            } else {
                return NetworkType.NONE;
            }
        } catch (Exception e) {
            // Any failure while querying, including a null ConnectivityManager, is also reported
            // as NONE rather than thrown.
            return NetworkType.NONE;
        }
    }

}
