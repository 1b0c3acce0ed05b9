/*
 * Activity base that turns a strong shake into a one-time switch that enables logging. The
 * accelerometer listener is registered in onResume and removed in onPause. onSensorChanged checks
 * each reading against a threshold; on the first hit while logging is off, it enables and resets
 * Logger, adds a CrashReporter and posts a message to ShakeHandler. ShakeHandler vibrates for 300
 * ms and calls the subclass onShake.
 */
package com.velvalix.frame.baseui.mvp.View;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;

import lib.frame.common.base.mvp.BasePresenter2;
import lib.frame.common.base.mvp.MvpView;
import lib.frame.common.debug.log.CrashReporter;
import lib.frame.common.debug.log.Logger;

import com.velvalix.frame.bigdata.ums.UmsAgent;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public abstract class  BaseShakeActivity<P extends BasePresenter2> extends BaseActivity<P> implements  MvpView<P>, SensorEventListener {
    protected SensorManager sensorManager;//声明SensorManager对象
    protected Sensor accelerometer;//加速度传感器
    private Vibrator vibrator;//震动
    private String tag = "BaseShakeActivity";
    protected Boolean shaking =false;

    protected BaseShakeActivity() {}

   abstract public void onShake();

    private ShakeHandler shakeHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is built here on the main thread, so its messages, and with them onShake,
        // run on the main thread.
        shakeHandler = new ShakeHandler(this);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);//震动
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(activity);
        UmsAgent.reportAppStop(activity);
       if(sensorManager != null) {
           sensorManager.unregisterListener(this);
       }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);//获取传感器管理服务

        if (sensorManager != null) {
            // 传感器
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

            // Devices without an accelerometer register nothing and never reach onShake.
            if (accelerometer != null)
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float xValue = event.values[0];
            float yValue = event.values[1];
            float zValue = event.values[2];

            // Readings are in m/s² and include gravity; any single axis above 17 counts. For
            // example, x 3.2, y 18.5, z 9.8 triggers through y, while a phone at rest reading
            // about 9.8 on one axis does not.
            if (Math.abs(xValue) > 17 || Math.abs(yValue) > 17 || Math.abs(zValue) > 17) {
                //摇动手机后，再伴随震动提示~~
                if(!shaking&&! Logger.enabled) {
                    // Reached only when shaking is false and Logger is off; shaking is set here
                    // and nothing in this class clears it, so the switch fires once per activity
                    // instance.
                    shaking=true;
                    Logger.enabled=true;
                    Logger.reset();
                    Logger.addReporter(new CrashReporter(BaseApplication.getContext()));
                    shakeHandler.obtainMessage(1).sendToTarget();
                }
            }
        }
    }

    private static class ShakeHandler extends Handler {
        private WeakReference<BaseShakeActivity> activityRef;
        private BaseShakeActivity activity;
        public ShakeHandler(BaseShakeActivity activity) {
            activityRef = new WeakReference<>(activity);
            if (activityRef != null)
                this.activity = activityRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // vibrate takes a duration in milliseconds and needs the VIBRATE permission.
                    activity.vibrator.vibrate(300);
                    activity.onShake();
                    break;
            }
        }

    }
}
