/*
 * Holds one build-wide debug switch, currently off.
 */
package com.dorlavio.phonecontrol;

/**
 * 调试开关
 */
public final class AppConstants {
    public static final Boolean isDebug = false;


}
