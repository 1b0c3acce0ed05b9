/*
 * Holds one nullable cookie string, which stays mutable after construction.
 */
package com.dorlavio.remotecontroller.data.bean.event

class WebPageLoadEvent(var cookieStr: String?)
