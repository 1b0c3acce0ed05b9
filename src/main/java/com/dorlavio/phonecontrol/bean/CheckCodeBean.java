/*
 * Holds an error number and an error message, both kept as Strings and null until set.
 */
package com.dorlavio.phonecontrol.bean;

public class CheckCodeBean {

    private String errno;
    private String errmsg;

    public String getErrno() {
        return errno;
    }

    public void setErrno(String errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
