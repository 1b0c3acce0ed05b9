/*
 * Holds a message and a result code, both Strings that stay null until their setters run.
 */
package com.dorlavio.phonecontrol.bean;

public class BindBean {

    private String msg;
    private String _APP_RESULT_OPT_CODE;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String get_APP_RESULT_OPT_CODE() {
        return _APP_RESULT_OPT_CODE;
    }

    public void set_APP_RESULT_OPT_CODE(String _APP_RESULT_OPT_CODE) {
        this._APP_RESULT_OPT_CODE = _APP_RESULT_OPT_CODE;
    }
}
