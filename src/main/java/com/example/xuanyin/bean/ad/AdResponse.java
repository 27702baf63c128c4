/*
 * Serializable bean for an ad response: markup, video, cover, click and deep-link fields, ad
 * texts, images and a list of tracker entries. Getters and setters mirror the public fields;
 * getTrackersBean is the only logic, picking one tracker entry by its type string.
 */
package com.example.xuanyin.bean.ad;

import java.io.Serializable;
import java.util.List;

/**
 * 广告返回
 */

public class AdResponse implements Serializable {

    public static final long serialVersionUID = -3824594402158140801L;

    public String html;
    public String videourl;
    public int duration;
    public int action;
    public String deeplink;
    public String prefetch;
    public String coverurl;
    public String clickurl;
    public String endcardhtml;
    public List<String> texts;
    /**
     * The element type is left open, so callers must cast each image entry themselves.
     */
    public List<?> images;
    /**
     * Each entry pairs a type string with its list of URLs; getTrackersBean searches this list.
     */
    public List<TrackersBean> trackers;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getPrefetch() {
        return prefetch;
    }

    public void setPrefetch(String prefetch) {
        this.prefetch = prefetch;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getClickurl() {
        return clickurl;
    }

    public void setClickurl(String clickurl) {
        this.clickurl = clickurl;
    }

    public String getEndcardhtml() {
        return endcardhtml;
    }

    public void setEndcardhtml(String endcardhtml) {
        this.endcardhtml = endcardhtml;
    }

    public List<String> getTexts() {
        return texts;//响应广告文案的集合
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }

    public List<?> getImages() {
        return images;//响应广告图片
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public List<TrackersBean> getTrackers() {
        return trackers;//响应广告监测链接
    }

    public void setTrackers(List<TrackersBean> trackers) {
        this.trackers = trackers;
    }


    /**
     * Walks trackers in order and returns the first entry whose type equals the given string, so
     * with duplicate types the earlier entry wins. When nothing matches, including an empty list,
     * it returns a fresh TrackersBean whose type and urls are both null, so the result is never
     * null but urls still needs a check. The argument is the receiver of equals, so it must be
     * non-null, and trackers must be set before the call.
     */
    public TrackersBean getTrackersBean(String type){
        for (TrackersBean bean:trackers
             ) {
            if(type.equals(bean.type)){
                return bean;
            }
        }
        return new TrackersBean();
    }

    /**
     * Tracker entry: one type label and the URLs listed under it.
     */
    public static class TrackersBean implements Serializable {

        public static final long serialVersionUID = -6306703613887799661L;

        public String type;
        public List<String> urls;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<String> getUrls() {
            return urls;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }
    }
}
