/*
 * Serializable ad-space bean holding the slot height, width and a touchMethod integer.
 */
package com.example.xuanyin.bean.ad;

import java.io.Serializable;

public class Ad_AdSpace implements Serializable {

    public static final long serialVersionUID = -4169903446377470289L;

    public int height;
    public int width;
    public int touchMethod;
}
