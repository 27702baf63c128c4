/*
 * Shows the splash layout and asks for storage-write and phone-state permissions. Once the request
 * reports back, it waits two seconds and then runs SplashRedirect.
 */
package com.example.xuanyin.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.example.xuanyin.R;

import app.permissions.request.PermissionRequest;
import app.ui.click.SplashRedirect;

public class SplashActivity extends AppCompatActivity {

    public PermissionRequest permissionRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        //请求相关权限：写入储存、读取手机状态
        permissionRequest = new PermissionRequest(this);
        permissionRequest.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE).subscribe(granted -> {
            // The granted flag is never checked, so the redirect is scheduled whether or not the
            // permissions were given.
            new Handler().postDelayed(new SplashRedirect(this), 2000);
        });
    }
}
