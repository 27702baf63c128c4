/*
 * Reads app and device facts through the Context given when the first instance is built: package
 * label and version name, Build constants, display metrics, telephony identifiers, the Wi-Fi MAC
 * address and the Android ID. Values come back as strings except screen size. Most lookups swallow
 * exceptions and fall back to an empty string, zero or a default value. The Context is a static
 * field, so every instance shares it, and a later direct constructor call replaces it for all of
 * them.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 获取设备信息的工具类
 * <p/>
 * @{@link DeviceInfo}
 */
public class DeviceInfo {

    public static Context context;

    public static DeviceInfo instance;

    /**
     * Overwrites the shared static context.
     */
    public DeviceInfo(Context context) {
        DeviceInfo.context = context;
    }

    /**
     * The context passed after the first call is ignored, because the singleton is only built
     * once.
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取App名称
     */
    public String getAppName() {
        String name = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // labelRes is 0 when the label is not a resource. getString then throws, and the
            // caught exception leaves the empty string.
            int labelId = info.applicationInfo.labelRes;
            name = context.getResources().getString(labelId);
        } catch (Exception e) {
        }
        return name;
    }

    /**
     * 获取App版本
     */
    public String getAppVersion() {
        String version = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // versionName may be null, and then null is returned.
            version = info.versionName;
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * 获取设备品牌
     */
    public String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 获取屏幕像素密度
     */
    public String getDensity() {
        DisplayMetrics metrics = new DisplayMetrics();
        try {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            manager.getDefaultDisplay().getMetrics(metrics);
        } catch (Exception e) {
        }
        // On failure the metrics keep their zero defaults, so the result is "0.0".
        return metrics.density + "";
    }

    /**
     * 获取SIM卡的用户标识，无权限时返回"DENIED"
     */
    public String getSubscriberId2() {
        // Without READ_PHONE_STATE the method returns the marker "DENIED" instead of touching
        // TelephonyManager.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "DENIED";
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String subscriberId = telephonyManager.getSubscriberId();
        // The empty check has no body, so a null or empty id is returned as is.
        if (TextUtils.isEmpty(subscriberId)) {
        }
        return subscriberId;
    }

    /**
     * 获取设备序列号，即IMEI等
     */
    public String getDeviceId2() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "DENIED";
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String dId = telephonyManager.getDeviceId();
        // As in getSubscriberId2, a null or empty id is returned unchanged.
        if (TextUtils.isEmpty(dId)) {

        }
        return dId;
    }

    /**
     * 获取MAC地址
     */
    public String getMacAddress() {
        String macAddress = "02:00:00:00:00:00";
        // There are three paths by API level: below 23 it reads the Wi-Fi connection info, at
        // exactly 23 a sysfs file, and at 24 and above the network interface list.
        if (android.os.Build.VERSION.SDK_INT < 23) {     //6.0以下获取MAC
            // A missing context or WifiManager returns the default value, but missing connection
            // info returns null.
            if (context == null) {
                return macAddress;
            }
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return macAddress;
            }
            WifiInfo wifiInfo = null;
            try {
                wifiInfo = wifiManager.getConnectionInfo();
            } catch (Exception e) {
            }
            if (wifiInfo == null) {
                return null;
            }
            macAddress = wifiInfo.getMacAddress();
            if (!TextUtils.isEmpty(macAddress)) {
                // Uppercasing uses the English locale, so the letters do not change under
                // locale-specific case rules.
                macAddress = macAddress.toUpperCase(Locale.ENGLISH);
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 23 && android.os.Build.VERSION.SDK_INT < 24) {
                BufferedReader br = null;
                try {
                    br = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")));
                    String str = br.readLine();
                    // The first line is taken as is. An empty file gives null, and a read failure
                    // keeps the default value.
                    macAddress = str;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (br != null) br.close();
                    } catch (IOException e) {
                    }
                }
            } else if (android.os.Build.VERSION.SDK_INT >= 24) {     //7.0以上获取MAC
                try {
                    List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
                    for (NetworkInterface nif : all) {
                        // Only the interface named wlan0, compared without case, is used; if none
                        // exists the loop ends and the default value is returned.
                        if (!nif.getName().equalsIgnoreCase("wlan0")) {
                            continue;
                        }

                        byte[] macBytes = nif.getHardwareAddress();
                        if (macBytes == null) {
                            // An interface without a hardware address gives an empty string rather
                            // than the default value.
                            return "";
                        }

                        StringBuilder res1 = new StringBuilder();
                        for (byte b : macBytes) {
                            // %02X prints a negative byte as its unsigned value, so bytes 0x0A and
                            // -1 become "0A:FF:" before the trailing colon is dropped.
                            res1.append(String.format("%02X:", b));
                        }

                        if (res1.length() > 0) {
                            res1.deleteCharAt(res1.length() - 1);
                        }
                        return res1.toString();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return macAddress;
    }

    /**
     * 获取设备型号
     */
    public String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取设备设备屏幕方向
     */
    public String getOrientation() {
        String str = "L";
        Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // Any orientation other than portrait, including undefined, gives "L".
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            str = "P";
        }
        return str;
    }

    /**
     * 获取设备操作系统版本
     */
    public String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取屏幕分辨率 - 高度
     */
    public int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        try {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            manager.getDefaultDisplay().getMetrics(metrics);
        } catch (Exception e) {
        }
        // Zero when the display lookup fails; the same holds for the width below.
        return metrics.heightPixels;
    }

    /**
     * 获取屏幕分辨率 - 宽度
     */
    public int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        try {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            manager.getDefaultDisplay().getMetrics(metrics);
        } catch (Exception e) {
        }
        return metrics.widthPixels;
    }

    /**
     * 获取设备生产商
     */
    public String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * 获取设备的ANDROID ID.
     */
    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取设备类型
     */
    public String getDeviceType() {
        return "phone";
    }

    /**
     * 获取设备操作系统名称
     */
    public String getOsName() {
        return "android";
    }

}
