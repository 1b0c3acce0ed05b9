package com.velvalix.frame.bigdata.ums;

/**
 * Settings of the UMS agent.
 */
public class UmsSettings {

    public static boolean debugMode = false;
}
