/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.dorlavio.remotecontroller.data.request;

public final class RCReqTypeSwitchMap {
}
