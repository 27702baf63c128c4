/*
 * Builds one ad request from app, device and network details, posts it as JSON and delivers the
 * parsed reply on the main thread. request fills the AdInfo beans, copies them key by key into a
 * JSONObject and posts that through HttpClient with an AdRequestCallback. The callback parses the
 * body with parseResponse and stores the result in the response field. It then posts an
 * AdRequestCallbackTask to handler, so onSuccess runs on the main looper. Transport errors and
 * malformed bodies go to onFailure instead.
 */
package lib.ads.sdk.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.example.xuanyin.bean.ad.AdInfo;
import com.example.xuanyin.bean.ad.AdResponse;
import com.example.xuanyin.bean.ad.Ad_AdSpace;
import com.example.xuanyin.bean.ad.Ad_App;
import com.example.xuanyin.bean.ad.Ad_Device;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.core.DeviceInfo;
import app.core.HttpClient;

import lib.ads.sdk.request.contract.AdRequestable;
import lib.ads.sdk.callback.AdCallback;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class AdRequest implements AdRequestable, Serializable {

    public static final long serialVersionUID = -2297506906776927375L;
    public String appId;
    public Context context;
    public AdResponse response;
    /**
     * Bound to the main looper, so the success callback always runs on the UI thread, whichever
     * thread the HTTP reply arrives on.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Replaced on each parsed response with the task that delivers it.
     */
    public Runnable uiUpdateTask;

    public AdRequest(Context context, String appId) {
        this.appId = appId;
        this.context = context;
    }

    public void request(final AdCallback adCallback) {
        AdInfo adInfo = new AdInfo();
        // Each call gets a fresh random UUID as its bid, so two requests never share one.
        String bid = String.valueOf(UUID.randomUUID());
        adInfo.bid = "" + bid;
        adInfo.apiver = "1.4";
        adInfo.ts = System.currentTimeMillis();
        Ad_AdSpace adSpace = new Ad_AdSpace();
        // The slot is the landscape video's, whichever way the phone is held: the longer side is
        // its width.
        adSpace.height = Math.min(DeviceInfo.getInstance(context).getScreenWidth(), DeviceInfo.getInstance(context).getScreenHeight());
        // For example, a 1080 by 1920 portrait screen gives width 1920 and height 1080, and a 1920
        // by 1080 landscape screen gives the same slot.
        adSpace.width = Math.max(DeviceInfo.getInstance(context).getScreenWidth(), DeviceInfo.getInstance(context).getScreenHeight());
        adInfo.adSpace = adSpace;
        Ad_App adApp = new Ad_App();
        adApp.appPkg = context.getPackageName();
        adApp.appName = DeviceInfo.getInstance(context).getAppName();
        adApp.appVer = DeviceInfo.getInstance(context).getAppVersion();
        adInfo.ad_app = adApp;
        Ad_Device adDevice = new Ad_Device();
        DeviceInfo.getInstance(context).getDeviceType();
        // The device type and os are sent as the fixed strings phone and android; the orientation,
        // version and identifiers come from DeviceInfo.
        adDevice.deviceType = "phone";
        adDevice.orientation = DeviceInfo.getInstance(context).getOrientation();
        DeviceInfo.getInstance(context).getOsName();
        adDevice.os = "android";
        adDevice.osVer = DeviceInfo.getInstance(context).getOsVersion();
        adDevice.imei = DeviceInfo.getInstance(context).getDeviceId2();
        adDevice.androidId = DeviceInfo.getInstance(context).getAndroidId();
        adDevice.mac = DeviceInfo.getInstance(context).getMacAddress();
        adDevice.vendor = DeviceInfo.getInstance(context).getManufacturer();
        adDevice.brand = DeviceInfo.getInstance(context).getBrand();
        adDevice.model = DeviceInfo.getInstance(context).getModel();
        adDevice.density = DeviceInfo.getInstance(context).getDensity();
        adDevice.screenWidth = DeviceInfo.getInstance(context).getScreenWidth();
        adDevice.screenHeight = DeviceInfo.getInstance(context).getScreenHeight();

        // Classify the active connection: wifi first, otherwise by mobile network type.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo;
        String network;
        // With no ConnectivityManager, no active network or an unavailable one, the else branch
        // below sets network_none.
        if (connectivityManager != null && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null
                && activeNetworkInfo.isAvailable()) {
            // The network of type 1 counts as wifi while it is connected or still connecting.
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
            NetworkInfo.State state;
            if (wifiInfo != null && (state = wifiInfo.getState()) != null
                    && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                network = "wifi";
            } else {
                // Any other case buckets the telephony network type code with the case lists
                // below. For example, code 2 gives 2G, code 8 gives 3G and code 13 gives 4G; any
                // unlisted code, including 0, gives moble.
                switch (((TelephonyManager) context.getSystemService("phone")).getNetworkType()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        network = "2G";
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        network = "3G";
                        break;
                    case 13:
                        network = "4G";
                        break;
                    default:
                        network = "moble";
                        break;
                }
            }
        } else {
            network = "network_none";
        }
        adDevice.network = network;
        adDevice.imsi = DeviceInfo.getInstance(context).getSubscriberId2();
        adDevice.carrier = ((TelephonyManager) context.getSystemService("phone")).getSimOperatorName();

        // First non-loopback address of any interface, or null.
        String ip = null;
        // The first non-loopback address found wins, IPv4 or IPv6, in the order the interfaces are
        // listed. A SocketException leaves ip null.
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            search:
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();
                    if (!address.isLoopbackAddress()) {
                        ip = address.getHostAddress().toString();
                        // The labelled break leaves both loops at once, so later interfaces are
                        // never examined.
                        break search;
                    }
                }
            }
        } catch (SocketException e) {
        }
        adDevice.ip = ip;
        // A WebView is built here only to read its user agent string. Android expects WebViews to
        // be created on the main thread, so request belongs on that thread.
        adDevice.ua = new WebView(context).getSettings().getUserAgentString();
        adInfo.ad_device = adDevice;

        JSONObject jsonObj = null;
        // org.json drops a key whose value is null, so a missing identifier, ip or user agent is
        // left out of the body rather than sent as null.
        try {
            jsonObj = new JSONObject();
            jsonObj.put("bid", adInfo.bid);
            jsonObj.put("apiver", adInfo.apiver);
            jsonObj.put("ts", adInfo.ts);
            JSONObject adSpaceObj = new JSONObject();
            adSpaceObj.put("width", adInfo.adSpace.width);
            adSpaceObj.put("height", adInfo.adSpace.height);
            adSpaceObj.put("touchmethod", adInfo.adSpace.touchMethod);
            jsonObj.put("adspace", adSpaceObj);
            JSONObject appObj = new JSONObject();
            appObj.put("appname", adInfo.ad_app.appName);
            appObj.put("apppkg", adInfo.ad_app.appPkg);
            appObj.put("appver", adInfo.ad_app.appVer);
            jsonObj.put("app", appObj);
            JSONObject deviceObj = new JSONObject();
            deviceObj.put("devicetype", adInfo.ad_device.deviceType);
            deviceObj.put("orientation", adInfo.ad_device.orientation);
            deviceObj.put("os", adInfo.ad_device.os);
            deviceObj.put("osver", adInfo.ad_device.osVer);
            deviceObj.put("imei", adInfo.ad_device.imei);
            deviceObj.put("androidid", adInfo.ad_device.androidId);
            deviceObj.put("mac", adInfo.ad_device.mac);
            deviceObj.put("vendor", adInfo.ad_device.vendor);
            deviceObj.put("brand", adInfo.ad_device.brand);
            deviceObj.put("model", adInfo.ad_device.model);
            deviceObj.put("density", adInfo.ad_device.density);
            deviceObj.put("screenwidth", adInfo.ad_device.screenWidth);
            deviceObj.put("screenheight", adInfo.ad_device.screenHeight);
            deviceObj.put("network", adInfo.ad_device.network);
            deviceObj.put("imsi", adInfo.ad_device.imsi);
            deviceObj.put("carrier", adInfo.ad_device.carrier);
            deviceObj.put("ip", adInfo.ad_device.ip);
            deviceObj.put("ua", adInfo.ad_device.ua);
            jsonObj.put("device", deviceObj);
        } catch (Exception e) {
            // An exception while filling the object is only printed; the keys added before it are
            // still sent.
            e.printStackTrace();
        }
        // jsonObj is null only if its constructor threw, and then an empty body is posted.
        String jsonstr = jsonObj != null ? jsonObj.toString() : "";
        // The system property xuanyin.host, when set, names the ad server instead.
        String url = "http://" + System.getProperty("xuanyin.host", "203.0.113.10") + "/req/v2/adid".replace("adid", appId);
        HttpClient.getInstance().post2(url, jsonstr, new AdRequestCallback(this,
                adCallback));

    }

    /**
     * Any body that contains the text code anywhere is taken as an error reply and returns null.
     * Other bodies go through Gson into AdResponse, which throws JsonSyntaxException on malformed
     * JSON and returns null for an empty body.
     */
    public AdResponse parseResponse(String ret) {
        AdResponse response = null;
        if (ret.contains("code")) {
            return null;
        } else {
            Gson gson = new Gson();
            response = gson.fromJson(ret, AdResponse.class);
        }
        return response;
    }

    /**
     * Adapts okhttp's Callback to AdCallback: failures are passed on directly, and successes go
     * through the request's handler.
     */
    public class AdRequestCallback implements Callback {

        public final AdCallback adCallback;
        public final AdRequest request;

        public AdRequestCallback(AdRequest request, AdCallback adCallback) {
            this.request = request;
            this.adCallback = adCallback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // The failure is reported on the thread that delivered it, not through handler.
            adCallback.onFailure();
        }

        @Override
        public void onResponse(Call call, final Response response) throws IOException {
            // string reads the whole body and closes it, so the body cannot be read again.
            String ret = response.body().string();
            AdRequest adRequest = request;
            try {
                // A null result, from an error body or an empty one, is stored too and later
                // reaches onSuccess.
                adRequest.response = adRequest.parseResponse(ret);
            } catch (JsonSyntaxException e) {
                // A body that is not an ad's JSON, such as an error page, is a failed request.
                adCallback.onFailure();
                return;
            }
            // The task reads response only when it runs, by which point the assignment above has
            // finished.
            adRequest.uiUpdateTask = new AdRequestCallbackTask(this);
            // A page that is gone sets handler to null: the answer is dropped.
            Handler handler = adRequest.handler;
            if (handler != null) {
                handler.post(adRequest.uiUpdateTask);
            }
        }

        /**
         * Runs on the main looper and hands the stored response, which may be null, to the
         * caller's onSuccess.
         */
        public class AdRequestCallbackTask implements Runnable {

            public final AdRequestCallback callback;

            public AdRequestCallbackTask(AdRequestCallback adRequestCallback) {
                callback = adRequestCallback;
            }

            @Override
            public void run() {
                callback.adCallback.onSuccess(callback.request.response);
            }
        }
    }
}
