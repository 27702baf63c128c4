/*
 * Serializable bean naming the requesting app by package, name and version strings.
 */
package com.example.xuanyin.bean.ad;

import java.io.Serializable;

public class Ad_App implements Serializable {

    public static final long serialVersionUID = 6236766114964171938L;

    public String appPkg;
    public String appName;
    public String appVer;
}
