/*
 * Bean of four public fields whose toString, inherited from BaseModel, returns JSON.
 */
package com.dorlavio.remotecontroller.data.bean;

public class AssessTokenInfo extends BaseModel {

    public String userid;
    public String accesstoken;
    public int _APP_RESULT_OPT_CODE;
    public String msg;
}
