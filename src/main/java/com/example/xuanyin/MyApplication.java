/*
 * Publishes the application object in instance during onCreate; it is null before then.
 */
package com.example.xuanyin;

import android.app.Application;

public class MyApplication extends Application {

    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
