/*
 * Holds a single mutable enable flag that is set at construction.
 */
package com.dorlavio.remotecontroller.data.bean.event

class ScrollableViewPagerEvent(var enable: Boolean)
