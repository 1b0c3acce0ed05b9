/*
 * Plain holder for one banner entry's image source, image link, range and category id, all Strings
 * that stay null until set; the setters store values without checks.
 */
package com.dorlavio.phonecontrol.bean;

public class BannerBean {
    private String image_src;
    private String image_url;
    private String range;
    private String show_category_id;


    public String getImage_src() {
        return image_src;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getRange() {
        return range;
    }

    public String getShow_category_id() {
        return show_category_id;
    }

    public void setImage_src(String image_src) {
        this.image_src = image_src;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setShow_category_id(String show_category_id) {
        this.show_category_id = show_category_id;
    }
}
