/*
 * Uses the accelerometer to detect when the device comes to rest after moving. Each reading is
 * compared with the previous one, and when movement is followed by more than 500 ms of small
 * changes, onStill fires once. While focus is locked, every reading resets the state.
 * stopDetection drops the listener, so setStillListener must be called again before the next
 * start.
 */
package com.dorlavio.remotecontroller.util.capture;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Calendar;

import lib.frame.common.debug.log.Logger;

public class MotionDetector implements SensorEventListener {

    public static final String TAG = "MotionDetector";

    private static MotionDetector instance = null;

    private int lastX = 0;//上一次传感器X坐标数值
    private int lastY = 0;//上一次传感器y坐标数值
    private int lastZ = 0;//上一次传感器z坐标数值

    private Long lastMotionTime = 0L;//上一次传感器活动时间

    private Calendar now = null; //当前传感器时间
    private int focusDepth = 1;
    boolean focusLocked = false;
    boolean stillPending = false;

    boolean running = false;

    // 0 - init state
    // 1 - still
    // 2 - moving
    int phase = 0;

    private SensorManager sensorManager = null;

    private Sensor accelerometer = null;

    private StillListener stillListener = null;

    private MotionDetector(Context context) {
        // 获得传感器管理器
        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);

        // 获取加速度传感器
        accelerometer = sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    /**
     * Lazily creates the single shared detector with double-checked locking. Only the first call
     * uses the context; later calls ignore it.
     */
    public static MotionDetector getInstance(Context context) {
        if (MotionDetector.instance == null) {
            synchronized (MotionDetector.class) {
                if (MotionDetector.instance == null) {
                    MotionDetector.instance = new MotionDetector(context);
                }
            }
        }
        return MotionDetector.instance;
    }

    public void startDetection() {
        if (sensorManager == null) return;

        resetState();

        running = true;

        // 注册传感器 设置监听器，指定传感器类型，及触发频率
        sensorManager.registerListener(this, accelerometer,
                SensorManager.SENSOR_DELAY_NORMAL);
        Logger.log(TAG, "onStart()  registerListener sensor");
    }

    public void stopDetection() {
        if (sensorManager == null) return;


        // 解绑定
        sensorManager.unregisterListener(this, accelerometer);
        stillListener = null;

        running = false;
        Logger.log(TAG, "onStop()  unregisterListener sensor");
    }

    public void resetState() {
        // 0 - init state
        // 1 - still
        // 2 - moving
        phase = 0;
        stillPending = false;

        lastX = 0;
        lastY = 0;
        lastZ = 0;
    }

    public void unlockFocus() {
        focusLocked = false;
        ++focusDepth;
        Logger.log(TAG, "unlockFocus()");
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.sensor == null) return;

        // While focus is locked, each reading resets state, so after unlocking, detection starts
        // over from phase 0.
        if (focusLocked) {
            resetState();
            return;
        }

        Sensor sensor = event.sensor;
        int sensorType = sensor.getType();

        // 当传感器类型为加速度传感器时执行
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // The cast truncates toward zero, so readings of 9.8 and 9.2 both become 9 and small
            // jitter disappears.
            int currX = (int) event.values[0];
            int currY = (int) event.values[1];
            int currZ = (int) event.values[2];

            // 增加当前时间点
            now = Calendar.getInstance();
            // 取得当前时间。
            long currTime = now.getTimeInMillis();

            // just record the start time for this time senor
            // 首次检测运动
            if (phase == 0) {
                // 存储该时间点数据值
                lastMotionTime = currTime;

                phase = 1;

                // Clears the lock flag and raises focusDepth each time a fresh detection begins.
                unlockFocus();
            } else {
                // 为了计算方便，将两次获取的三个值使用Math.abs()函数取绝对值，

                // 计算运动的绝对值
                int dX = Math.abs(lastX - currX);
                int dY = Math.abs(lastY - currY);
                int dZ = Math.abs(lastZ - currZ);

                // 二维勾股定理算法，三维或者三维以上也可以继续叠加。计算出变化值的绝对值。
                double change = Math.sqrt(dX * dX + dY * dY + dZ * dZ);

                // 根据计算出来的变化值判断是否正在运动
                if (change > 1.4) {
                    // The deltas are integers, so the change is the square root of an integer. A
                    // step of 1 on one axis gives 1.0 and counts as still, while steps of 1 on two
                    // axes give about 1.414 and count as moving.
                    phase = 2;
                } else {
                    if (phase == 2) {
                        // The first calm reading after movement starts the rest window; onStill
                        // cannot fire on this same reading, because the elapsed time is 0.
                        lastMotionTime = currTime;
                        stillPending = true;
                    }

                    if (stillPending) {
                        // waiting for the motiontime is determined
                        if (currTime - lastMotionTime > 500 && !focusLocked) {
                            // Cleared before notifying, so one rest period is reported only once;
                            // more motion followed by calm arms it again.
                            stillPending = false;
                            if (stillListener != null)
                                stillListener.onStill();
                        }
                    }

                    phase = 1;

                }
            }

            // 完成全部计算之后，覆盖实例属性值，供下一次计算使用
            lastX = currX;
            lastY = currY;
            lastZ = currZ;
        }
    }

    public void setStillListener(StillListener listener) {
        stillListener = listener;
    }

    /**
     * Setting the flag makes onSensorChanged discard readings; focusDepth drops by one for each
     * lock and rises by one for each unlock.
     */
    public void lockFocus() {
        focusLocked = true;
        --focusDepth;
        Logger.log(TAG, "lockFocus()");
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Implemented by callers to learn when the device has stayed still for more than 500 ms after
     * moving.
     */
    interface StillListener {
        void onStill();
    }
}
