package com.dorlavio.phonecontrol.bean;

/** Posted after a password reset: the account and its new password, for the login form. */
public class ResetPwdEvent {
    private final String id;
    private final String pwd;

    public ResetPwdEvent(String id, String pwd) {
        this.id = id;
        this.pwd = pwd;
    }

    public String getId() {
        return id;
    }

    public String getPwd() {
        return pwd;
    }
}
