/*
 * Holds an error number and an integer djs, both 0 when never set, plus an error message and
 * oldUname string that stay null until set.
 */
package com.dorlavio.phonecontrol.bean;

public class CheckCodeBeanBind {

    private String oldUname;
    private int errno;
    private int djs;
    private String errmsg;

    public int getDjs() {
        return djs;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public String getOldUname() {
        return oldUname;
    }

    public void setDjs(int djs) {
        this.djs = djs;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setOldUname(String oldUname) {
        this.oldUname = oldUname;
    }
}
