package com.dorlavio.remotecontroller.util.capture

/**
 * Define Exception when no Camera is found
 */
class NoCameraException : Exception {
    /**
     * Thrown by CameraManager when no camera can be opened; the surface callbacks show its message
     * as a toast.
     */
    constructor() : super() {}
    constructor(msg: String) : super(msg) {}
    constructor(msg: String, throwable: Throwable) : super(msg, throwable) {}
    constructor(throwable: Throwable) : super(throwable) {}
}
