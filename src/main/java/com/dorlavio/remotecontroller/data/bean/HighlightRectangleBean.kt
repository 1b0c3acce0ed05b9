/*
 * Holds six integer sizes and offsets for a highlight rectangle.
 */
package com.dorlavio.remotecontroller.data.bean

data class HighlightRectangleBean(var width:Int,var height:Int,var top:Int,var left:Int,var rectangle_width:Int,var rectangle_height:Int)
