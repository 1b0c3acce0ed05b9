/*
 * Serializable record of update information: version code, a date message, APK size and URL,
 * update time and a force flag, each with a getter and setter, plus seven more string fields.
 * Those seven have no accessors in this class, and toString is the only code here that reads them.
 */
package com.velvalix.frame.guide.entity;

import java.io.Serializable;

public class UpdateBaseData implements Serializable{

    private int versionCode;
    private String dateMessage;
    /**
     * Held as a float, so any unit or rounding comes from whoever sets it.
     */
    private float apkSize;
    private String updateTime;
    /**
     * Exposed as isForce() and setForce(boolean), so bean-style tools see a property named force
     * rather than isForce.
     */
    private boolean isForce;

    private String apkUrl;
    private String date;
    /**
     * From date through desc, these strings are only read by toString in this class.
     */
    private String errno;
    private String code;
    private String downloadPat;
    private String errmsg;
    private String mark;
    private String desc;

    public float getApkSize() {
        return apkSize;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getDateMessage() {
        return dateMessage;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isForce() {
        return isForce;
    }

    public void setApkSize(float apkSize) {
        this.apkSize = apkSize;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setDateMessage(String dateMessage) {
        this.dateMessage = dateMessage;
    }



    public void setForce(boolean force) {
        isForce = force;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Prints all thirteen fields in declaration order, with string values wrapped in single quotes
     * so a null shows as 'null' and an empty string as ''.
     */
    @Override
    public String toString() {
        return "UpdateBaseData{" +
                "versionCode=" + versionCode +
                ", dateMessage='" + dateMessage + '\'' +
                ", apkSize=" + apkSize +
                ", updateTime='" + updateTime + '\'' +
                ", isForce=" + isForce +
                ", apkUrl='" + apkUrl + '\'' +
                ", date='" + date + '\'' +
                ", errno='" + errno + '\'' +
                ", code='" + code + '\'' +
                ", downloadPat='" + downloadPat + '\'' +
                ", errmsg='" + errmsg + '\'' +
                ", mark='" + mark + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
