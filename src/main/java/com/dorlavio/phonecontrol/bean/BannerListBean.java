package com.dorlavio.phonecontrol.bean;

import java.util.List;

/** The banner list held (as JSON) in the banner config entry: image URLs. */
public class BannerListBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
