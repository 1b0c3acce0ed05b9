package com.dorlavio.szjc.homework.bean;

/**
 * Content of the page commands that open another page (ModalScreen, QuestionDetailAndCloseScreen):
 * the page's path on the homework server.
 */
public class HWActionUrl {

    private String url;

    public String getUrl() {
        return url;
    }
}
