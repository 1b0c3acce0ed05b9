/*
 * Feeds accelerometer readings to a BaseShakeActivity through Robolectric's SensorManager shadow
 * and counts the onShake calls. The accelerometer is added to the shadow manager after create and
 * start but before resume. The test then checks that resume registered the activity as the
 * sensor's listener. One reading near gravity gives no shake. Two strong readings in a row give
 * exactly one onShake and leave Logger.enabled on. The After method switches Logger off and resets
 * it, because the shake changes that static state, which would otherwise carry into later tests.
 */
package com.velvalix.frame.baseui.mvp.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import lib.frame.common.base.mvp.BasePresenter2;
import lib.frame.common.debug.log.Logger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

/** BaseShakeActivity: a jolt above 17 m/s² turns logging on and calls onShake once; a light one does nothing. */
@RunWith(RobolectricTestRunner.class)
public class BaseShakeActivityTest {

    public static class Shake extends BaseShakeActivity<BasePresenter2> {
        /**
         * Counts onShake calls. The test expects 0 after a light reading and 1 after two strong
         * ones.
         */
        int shakes;

        @Override
        public void onShake() {
            shakes++;
        }

        @Override
        protected BaseSideMenuView createSideMenuProvider() {
            return null;
        }

        @Override
        public BaseTitleView createContentProvider() {
            return null;
        }

        @Override
        public BaseFooterView createFooterProvider() {
            return null;
        }

        @Override
        public BaseContentView createTitleProvider() {
            return null;
        }

        @Override
        public boolean isRefreshEnabled() {
            return false;
        }

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public BasePresenter2 createPresenter() {
            return null;
        }
    }

    @After
    public void loggerOff() {
        // Logger.enabled is static. Resetting it here keeps the logging that the shake switched on
        // from leaking into other tests.
        Logger.enabled = false;
        Logger.reset();
    }

    @Test
    public void shakeCallsOnShake() {
        // The activity is only created and started here, so the sensor can be added before resume
        // registers the listener.
        ActivityController<Shake> controller = Robolectric.buildActivity(Shake.class).create().start();
        Shake activity = controller.get();
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        controller.resume();
        assertTrue(shadowOf(sensors).hasListener(activity, accelerometer));

        // Every axis stays at or under 9.8, and the vector length is about 10.3 (the square root
        // of 9 + 96.04 + 1). Both are under the 17 m/s² of the class comment.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{3f, 9.8f, 1f}).build());
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.shakes);

        // Two strong readings with opposite x signs have lengths of about 22.3 and 24.1. The test
        // expects them together to give one onShake, not two.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{20f, 9.8f, 1f}).build());
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{-22f, 9.8f, 1f}).build());
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.shakes);
        assertTrue(Logger.enabled);
    }
}
