/*
 * Static helpers for the doodle view's 2D geometry. They rotate vectors and points, find the
 * direction from one point to another in degrees, scale a rectangle about a centre, and draw
 * circles and rectangles on a Canvas. rotateVector takes its angle in radians, while rotatePoint
 * and calculateAngle work in degrees. No state is kept between calls, but rotatePoint and
 * scaleRect write their results into the objects passed to them.
 */
package com.dorlavio.remotecontroller.view.doodle.geometry;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import lib.frame.common.debug.log.Logger;

public class GeometryUtils {

    /**
     * 矩阵运算计算点旋转坐标
     */
    public static double[] rotateVector(float x, float y, double angle, boolean normalize, double length) {
        double[] vector = new double[2];

        // This is the standard 2x2 rotation by angle radians, so (1,0) rotated by π/2 gives about
        // (0,1).
        double x1 = x * Math.cos(angle) - y * Math.sin(angle);
        double y1 = x * Math.sin(angle) + y * Math.cos(angle);

        // Rescales the rotated vector to the given length and keeps its direction, so (1,0) at π/2
        // with length 5 ends near (0,5). The rotated vector must be non-zero, because len is the
        // divisor.
        if (normalize) {
            double len = Math.sqrt(x1 * x1 + y1 * y1);
            x1 = x1 / len * length;
            y1 = y1 / len * length;
        }

        vector[0] = x1;
        vector[1] = y1;
        return vector;
    }

    /**
     * 画圆
     */
    public static void drawCircle(Canvas canvas, float x, float y, float r, Paint paint) {
        canvas.drawCircle(x, y, r, paint);
    }

    /**
     * 画正方形或长方形
     */
    public static void drawRect(Canvas canvas, float x1, float y1, float x2, float y2, Paint paint) {
        // Sorts any two opposite corners into left, top, right, bottom order before drawing, so
        // corners (10,20) and (5,8) draw as 5,8,10,20.
        if (x1 < x2) {
            if (y1 < y2) {
                canvas.drawRect(x1, y1, x2, y2, paint);
            } else {
                canvas.drawRect(x1, y2, x2, y1, paint);
            }
        } else {
            if (y1 < y2) {
                canvas.drawRect(x2, y1, x1, y2, paint);
            } else {
                canvas.drawRect(x2, y2, x1, y1, paint);
            }
        }
    }

    /**
     * 计算离X轴正方向的角度
     */
    public static float calculateAngle(float sx, float sy, float ex, float ey) {
        float dx = ex - sx;
        float dy = ey - sy;
        // atan only yields -90 to 90 degrees and cannot tell which side dx is on. The branches
        // below move the value into 0 up to 360, and they replace the dx or dy zero cases, where
        // dy/dx is infinite or undefined.
        float angle = (float) ((float) Math.atan(dy / dx) / (2 * Math.PI) * 360);
        if (dx >= 0 && dy == 0) {
            angle = 0;
        } else if (dx < 0 && dy == 0) {
            angle = 180;
        } else if (dx == 0 && dy > 0) {
            angle = 90;
        } else if (dx == 0 && dy < 0) {
            angle = 270;
        } else if (dx > 0 && dy > 0) {
            // 第一象限，角度不变
        } else if (dx < 0 && dy > 0 || dx < 0 && dy < 0) {
            // Left half-plane: dx=-1, dy=1 gives atan -45, and adding 180 makes it 135. dx=-1,
            // dy=-1 gives 45, which becomes 225.
            angle += 180;
        } else if (dx > 0 && dy < 0) {
            // dx>0 with dy<0 gives a negative atan, so -30 becomes 330.
            angle += 360;
        }
        Logger.log("doodle", "[" + sx + "," + sy + "]:[" + ex + "," + ey + "] = " + angle);
        return angle;
    }

    /**
     * 根据旋转角度，计算新坐标
     */
    public static PointF rotatePoint(PointF point, float angle, float ex, float ey, float cx, float cy) {
        // angle is in degrees. Any multiple of 360 copies the end point exactly and skips the
        // rounding from the trigonometry.
        if (angle % 360 != 0) {
            double x = ex - cx;
            double y = ey - cy;
            double a = (float) (angle * Math.PI / 180);
            // Rotates (ex,ey) about (cx,cy): angle 90 with end (2,1) and centre (1,1) gives x=1,
            // y=0, then (1,2). The result goes into point, which is also the return value.
            point.x = (float) (x * Math.cos(a) - y * Math.sin(a) + cx);
            point.y = (float) (x * Math.sin(a) + y * Math.cos(a) + cy);
        } else {
            point.x = ex;
            point.y = ey;
        }

        return point;
    }

    /**
     * 缩放矩形
     */
    public static void scaleRect(Rect mBounds, float s, float cx, float cy) {
        // Moves each edge so its distance from the centre is multiplied by s, and adds 0.5 before
        // the int cast to round it. With left 30, centre 50 and s 2 this gives 10.5, which is
        // stored as 10. The rect is changed in place.
        mBounds.left = (int)(cx - (cx - mBounds.left) * s  + 0.5f);
        mBounds.right = (int)(cx - (cx - mBounds.right) * s  + 0.5f);
        mBounds.top = (int)(cy - (cy - mBounds.top) * s  + 0.5f);
        mBounds.bottom = (int) (cy - (cy - mBounds.bottom)  * s  + 0.5f);
    }

}
