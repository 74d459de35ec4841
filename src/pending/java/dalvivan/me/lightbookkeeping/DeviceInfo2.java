/*
 * Collects storage, network and hardware facts about the device through static getters that each
 * return a string. Reads sit inside catch-all blocks, so a failure yields a fallback value instead
 * of an exception; the fallbacks are usually an empty string, "0" for storage sizes, and a fixed
 * default for the MAC address. Getters that need a permission check it first through
 * lacksPermission and return an empty string when it is missing.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public final class DeviceInfo2 {
    public static DeviceInfo2 INSTANCE;

    static {
        DeviceInfo2.INSTANCE = new DeviceInfo2();
    }

    /**
     * Returns the free bytes on external storage as a decimal string. It returns "0" when storage
     * is not mounted, when the directory cannot be obtained, or when any step throws.
     */
    public static String getAvailableExternalStorageSize() {
        long size = 0;
        try {
            if ("mounted".equals(Environment.getExternalStorageState())) {
                File directory = null;
                try {
                    // The directory getter is looked up by reflection
                    directory = (File) Environment.class.getMethod(new String(StringDecoder.decode("Z2V0RXh0ZXJuYWxTdG9yYWdlRGlyZWN0b3J5"))).invoke(null);
                } catch (Exception e) {
                }

                if (directory != null) {
                    StatFs statFs = new StatFs(directory.getPath());

                    // Both factors are widened to long before multiplying: 4096-byte blocks times
                    // 1,000,000 free blocks is 4,096,000,000, which is past the int maximum.
                    size = ((long) statFs.getBlockSize()) * ((long) statFs.getAvailableBlocks());
                }
            }
        } catch (Throwable e) {
        }

        return String.valueOf(size);
    }

    /**
     * Returns the connected access point's BSSID. It returns an empty string when the permission
     * is missing, Wi-Fi is off, a call throws, or the BSSID is null.
     */
    public static String getWifiBssid(Context context) {
        if (DeviceInfo2.lacksPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
            return "";
        }

        String bssid;
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
            if (wifiManager.isWifiEnabled()) {
                bssid = wifiManager.getConnectionInfo().getBSSID();
            } else {
                bssid = "";
            }
        } catch (Throwable e) {
            bssid = "";
        }

        return bssid != null ? bssid : "";
    }

    /**
     * Uses the same block calculation as the external size, applied to the data directory, and
     * returns "0" on failure.
     */
    public static String getAvailableInternalStorageSize() {
        long size = 0;
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());

            size = ((long) statFs.getBlockSize()) * ((long) statFs.getAvailableBlocks());
        } catch (Throwable e) {
        }

        return String.valueOf(size);
    }

    /**
     * Walks the interfaces and their addresses in enumeration order and returns the first IPv4
     * address that is not loopback. It returns an empty string when there is none or a call
     * throws.
     */
    public static String getIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (address.isLoopbackAddress()) {
                        continue;
                    }

                    if (!(address instanceof Inet4Address)) {
                        continue;
                    }

                    return address.getHostAddress().toString();
                }
            }
        } catch (Throwable e) {
        }

        return "";
    }

    /**
     * Returns "WIFI" for connection type 1 and a generation label chosen by subtype for type 0. It
     * returns null when there is no active network, the type is anything else, or a call throws,
     * and an empty string when the permission is missing.
     */
    public static String getNetworkType(Context context) {
        if (DeviceInfo2.lacksPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return "";
        }

        String type = null;
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (info != null) {
                if (info.getType() == 1) {
                    type = "WIFI";
                } else if (info.getType() == 0) {
                    switch (info.getSubtype()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11: {
                            type = "2G";
                            break;
                        }
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15: {
                            type = "3G";
                            break;
                        }
                        case 13: {
                            type = "4G";
                            break;
                        }
                        // Subtypes not listed above, such as 0 or 20, land here.
                        default: {
                            type = "UNKNOW";
                            break;
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }

        return type;
    }

    public static String getBootTime() {
        try {
            // Boot time is the current time minus the time since boot, cut to whole seconds. For
            // example, 1,000,005,432 ms minus 5,000 ms elapsed is 1,000,000,432, and subtracting
            // the remainder 432 gives "1000000000".
            long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
            return bootTime - bootTime % 1000 + "";
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * The package manager returns 0 for a granted permission, so this returns true exactly when
     * the permission is not held.
     */
    public static boolean lacksPermission(Context context, String permission) {
        boolean granted = context.getPackageManager().checkPermission(permission, context.getPackageName()) == 0;
        return !granted;
    }

    /**
     * Returns the hardware address of the first interface named wlan0, ignoring case, as
     * colon-separated uppercase hex pairs. The fixed default string comes back when no such
     * interface exists, its address is null, or a call throws.
     */
    public static String getMacAddress() {
        String macAddress = "02:00:00:00:00:00";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            if (interfaces == null) {
                return macAddress;
            }

            Iterator<NetworkInterface> iterator = interfaces.iterator();
            while (iterator.hasNext()) {
                NetworkInterface networkInterface = iterator.next();
                if ((networkInterface != null) && (networkInterface.getName() != null) && (networkInterface.getName().equalsIgnoreCase("wlan0"))) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress == null) {
                        return "02:00:00:00:00:00";
                    }

                    StringBuilder builder = new StringBuilder();
                    int length = hardwareAddress.length;
                    int index = 0;
                    while (index < length) {
                        // Masking with 255 turns the signed byte into the range 0 to 255, so byte
                        // -1 prints as "FF:" rather than as a negative number.
                        builder.append(String.format("%02X:", Integer.valueOf(hardwareAddress[index] & 255)));
                        ++index;
                    }

                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }

                    return builder.toString();
                }
            }
        } catch (Throwable e) {
        }

        return macAddress;
    }

    /**
     * Reads only the first line of /proc/cpuinfo and returns the text after its first colon and
     * the whitespace that follows. The limit of 2 keeps any later colons in the value. An empty
     * file makes readLine return null, and the resulting exception, like any other, yields an
     * empty string.
     */
    public static String getCpuModel() {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader("/proc/cpuinfo");
            bufferedReader = new BufferedReader(fileReader);
            String[] parts = bufferedReader.readLine().split(":\\s+", 2);
            if ((parts != null) && (parts.length > 1)) {
                return parts[1];
            }
        } catch (Throwable e) {
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Throwable e) {
                }
            }

            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable e) {
                }
            }
        }

        return "";
    }
}
