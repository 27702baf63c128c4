/*
 * Checks a fixed list of permissions and asks the user for those not yet granted. getInstance
 * stores the Context in a static field on every call, and the static requestPermissions reads it.
 * getInstance therefore has to be called first, with an Activity, because the request casts that
 * Context to Activity.
 */
package app.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import app.presenter.contract.Reloadable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 申请权限的工具类
 */
public class PermissionHelper {

    public static Context context;

    public static PermissionHelper instance;

    /**
     * 需要申请的权限
     */
    public static String[] requiredPermissions = new String[]{
            Manifest.permission.ACCESS_WIFI_STATE,      //获取wifi状态
    };

    public static PermissionHelper getInstance(Context context) {
        PermissionHelper.context = context;
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 在SDK23及以上申请尚未授予的权限，每个已授予的权限都会调用一次posOnReloadable.reload()。
     *
     * @param posOnReloadable 刷新接口
     */
    public static void requestPermissions(Reloadable posOnReloadable) {
        // Below API 23 the method does nothing, and reload is not called.
        if (Build.VERSION.SDK_INT >= 23) {
            //最终只保留未授予的权限
            List<String> permissionsList = new ArrayList<>();
            Collections.addAll(permissionsList, PermissionHelper.requiredPermissions);

            // The loop runs over an array copy, so removing granted permissions from the list does
            // not disturb it.
            for (String permission : permissionsList.toArray(new String[0])) {
                int select = ContextCompat.checkSelfPermission(context, permission);
                if (select != PackageManager.PERMISSION_GRANTED) {
                    continue;
                }
                posOnReloadable.reload();
                permissionsList.remove(permission);
            }
            // Request code 1 is the code the Activity's permission result callback will receive.
            if (!permissionsList.isEmpty()) {
                // 申请权限
                ActivityCompat.requestPermissions((Activity) context, permissionsList.toArray(new String[0]), 1);
            }
        }
    }
}
