/*
 * Serializable device description for an ad request: vendor, OS and version, device identifiers,
 * network, carrier, orientation, brand, model, density and user agent, all as strings, plus screen
 * height and width as integers.
 */
package com.example.xuanyin.bean.ad;

import java.io.Serializable;

public class Ad_Device implements Serializable {

    public static final long serialVersionUID = 6209919066639733471L;

    public String vendor;
    public String os;
    public String imei;
    public String idfa;
    public String ip;
    public String osVer;
    public String androidId;
    public String mac;
    public String imsi;
    public String ua;
    public String density;
    public String deviceType;
    public String network;
    public String orientation;
    public String brand;
    public String model;
    public String carrier;
    public int screenHeight;
    public int screenWidth;
}
