/*
 * Serializable ad request that bundles version, timestamp and bid values with the app, device and
 * ad-space beans.
 */
package com.example.xuanyin.bean.ad;

import java.io.Serializable;

/**
 * 广告请求
 */

public class AdInfo implements Serializable {

    public static final long serialVersionUID = 1283142882930845235L;

    public String apiver;
    public long ts;
    public String bid;
    public Ad_App ad_app;
    public Ad_Device ad_device;
    public Ad_AdSpace adSpace;
}
