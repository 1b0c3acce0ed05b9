/*
 * Serializable holder for one ad entry: a URL, an integer type, a details URL and a touch flag,
 * each read and written through its own getter and setter.
 */
package com.velvalix.frame.guide.entity;

import java.io.Serializable;

public class AdBaseData implements Serializable {
    private String adDetailsUrl;
    private boolean isTouch;

    public String getAdDetailsUrl() {
        return adDetailsUrl;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isTouch() {

        return isTouch;
    }

    public void setAdDetailsUrl(String adDetailsUrl) {
        this.adDetailsUrl = adDetailsUrl;
    }

    public void setTouch(boolean touch) {
        isTouch = touch;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String url;
    private int type;


    /**
     * Only url and type are printed, so adDetailsUrl and isTouch never appear in logged output of
     * this object.
     */
    @Override
    public String toString() {
        return "AdBaseData{" +
                "url='" + url + '\'' +
                ", type=" + type +
                '}';
    }
}
