package com.velvalix.frame.bigdata.ums;

import android.content.Context;

/**
 * One report record. toString joins 24 fields with '~' in a fixed order, so that order is the
 * record layout, and a '~' inside any value shifts every later field.
 */
public class ReportData {

    /**
     * Fields default to empty strings so anything left unassigned prints as nothing between the
     * separators.
     */
    String sdkVersion = "2";
    String timestamp = "";
    String userId = "";
    String location = "";
    String deviceId = "";
    String model = "";
    String manufacturer = "";
    String carrier = "";
    String appKey = "";
    String channel = "";
    String extraK = "";
    String sessionId = "";
    String packageName = "";
    String networkType = "";
    String osVersion = "";
    String screenSize = "";
    String eventId = "";
    String extraR = "";
    String eventDesc = "";
    String eventValue = "";
    String extraU = "";
    String region = "";
    String eventLabel = "";
    String eventExtra = "";

    Context context;

    public ReportData(Context context) {
        this.context = context;
        populateFields();
    }

    public ReportData(Context context, ReportDataHelper reportDataHelper) {
        this.context = context;
        populateFields();
        reportDataHelper.prepare();
        throw null;
    }

    private void populateFields() {

        UmsPreferences config = UmsPreferences.getInstance(context);

        timestamp = "" + System.currentTimeMillis();
        // Holds latitude, longitude and address separated by commas, all inside a single '~'
        // field.
        location = LocationHelper.getLatitude() + "," + LocationHelper.getLongitude() + "," + LocationHelper.getAddress();
        sdkVersion = config.getSdkVersion();
        deviceId = config.getDeviceId();
        model = DeviceUtils.getModel(context);
        manufacturer = DeviceUtils.getManufacturer(context);
        carrier = DeviceUtils.getCarrier(context);
        appKey = config.getAppKey();
        networkType = DeviceUtils.getNetworkType(context);
        channel = config.getChannel();
        screenSize = config.getScreenSize();
        osVersion = OsInfo.getOsVersion(context);
        region = config.getRegion();
        // Placeholder id until setEventId is called. userId, packageName, extraK, extraR and
        // extraU are never assigned in this class, so they print empty.
        eventId = "sys_000000";
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setOsVersion(String version) {
        this.osVersion = version;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    public void setEventExtra(String eventExtra) {
        this.eventExtra = eventExtra;
    }

    public void setEventLabel(String eventLabel) {
        this.eventLabel = eventLabel;
    }

    @Override
    public String toString() {
        return sdkVersion + "~" + timestamp + "~" + userId + "~" + location + "~" + deviceId + "~" + model + "~"
                + manufacturer + "~" + carrier + "~" + appKey + "~" + channel + "~" + extraK + "~" + sessionId + "~"
                + packageName + "~" + networkType + "~" + osVersion + "~" + screenSize + "~" + eventId + "~" + extraR + ""
                + "~" + eventDesc + "~" + eventValue + "~" + extraU + "~" + region + "~" + eventLabel + "~" + eventExtra;

    }
}
