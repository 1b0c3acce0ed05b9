/*
 * Holds app-wide settings as a single eager instance: the eye-protection reminder and the
 * privacy-consent flag. initialize loads the saved eye settings from PreferenceHelper, and attach
 * then stores the Application and starts the reminder countdown if it is enabled. When the
 * countdown expires, a main-thread Handler launches ProtectEyePromptActivity from the Application
 * context. detach cancels any pending prompt. The privacy flag is not cached and is read from
 * preferences on every call.
 */
package com.dorlavio.phonecontrol.settings;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import android.app.Application;
import com.dorlavio.phonecontrol.account.PreferenceHelper;
import com.dorlavio.phonecontrol.ui.activity.ProtectEyePromptActivity;

/**
 * App-wide settings holder: App.onCreate initialises it and attaches itself, App.onTerminate
 * detaches.
 */
public class AppInitializer {

    /**
     * Built when the class loads, so every caller shares the same settings and the same Handler.
     */
    private static final AppInitializer INSTANCE = new AppInitializer();

    private Application app;

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void initialize() {
        // Defaults apply on first run: reminder off and 30 minutes.
        protectEyeOpened = PreferenceHelper.getBoolean(PROTECT_EYE_OPENED_KEY, false);
        protectEyeMinutes = PreferenceHelper.getInt(PROTECT_EYE_MINUTES_KEY, 30);
    }

    /**
     * Call after initialize: before it, protectEyeOpened is still false and no countdown starts
     * even when the saved setting is on.
     */
    public void attach(Application app) {
        this.app = app;
        if (protectEyeOpened) {
            startTimer();
        }
    }

    public void detach(Application app) {
        // Only the Application that attached may detach; a different one leaves the state
        // untouched.
        if (this.app == app) {
            stopTimer();
            this.app = null;
        }
    }

    // Eye protection: after protectEyeMinutes of use ProtectEyePromptActivity reminds the user to rest.
    private static final String PROTECT_EYE_OPENED_KEY = "AppInitializer_protect_eye_opened";
    private static final String PROTECT_EYE_MINUTES_KEY = "AppInitializer_protect_eye_minutes";
    private boolean protectEyeOpened;
    private int protectEyeMinutes = 30;
    private final Handler eyeHandler = new Handler(Looper.getMainLooper());
    private final Runnable eyePrompt = new Runnable() {
        @Override
        public void run() {
            // FLAG_ACTIVITY_NEW_TASK is required because the launch comes from an Application
            // context rather than an Activity.
            app.startActivity(new Intent(app, ProtectEyePromptActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    };

    public boolean isProtectEyeOpened() {
        return protectEyeOpened;
    }

    public void setProtectEyeOpened(boolean opened) {
        // Changes only the in-memory flag; persisting needs saveSettings and the countdown needs
        // startTimer or stopTimer.
        protectEyeOpened = opened;
    }

    public void saveSettings() {
        PreferenceHelper.putBoolean(PROTECT_EYE_OPENED_KEY, protectEyeOpened);
        PreferenceHelper.putInt(PROTECT_EYE_MINUTES_KEY, protectEyeMinutes);
    }

    public int getProtectEyeMinutes() {
        return protectEyeMinutes;
    }

    /**
     * The picker's only call: the choice is kept at once.
     */
    public void setProtectEyeMinutes(int minutes) {
        protectEyeMinutes = minutes;
        saveSettings();
    }

    public int getProtectEyeDuration() {
        // Returns the configured minutes, the same value as getProtectEyeMinutes.
        return getProtectEyeMinutes();
    }

    public int getElapsedMinutes() {
        // Also returns the configured minutes, not time measured since the countdown began.
        return getProtectEyeMinutes();
    }

    public void startTimer() {
        // Clearing first keeps at most one prompt pending, so calling again restarts rather than
        // stacks the countdown.
        eyeHandler.removeCallbacks(eyePrompt);
        // The prompt fires once; for 30 minutes the delay is 30 * 60 * 1000 = 1,800,000 ms.
        eyeHandler.postDelayed(eyePrompt, protectEyeMinutes * 60 * 1000L);
    }

    public void stopTimer() {
        eyeHandler.removeCallbacks(eyePrompt);
    }

    public void startProtectEyeTimer() {
        startTimer();
    }

    public void stopProtectEyeTimer() {
        stopTimer();
    }

    public void resetProtectEyeTimer() {
        // Restarts the countdown from the full configured duration.
        stopTimer();
        startTimer();
    }

    // Privacy consent: the login screen's cb_privicy stores it (through setPrivacyAccepted) and
    // login reads it (isPrivacyAccepted), under one key so the consent given is the one read.
    private static final String PRIVACY_ACCEPTED_KEY = "AppInitializer_privacy_accepted";

    public boolean isPrivacyAccepted() {
        // Defaults to false, so login sees no consent until the checkbox has stored one.
        return PreferenceHelper.getBoolean(PRIVACY_ACCEPTED_KEY, false);
    }

    public void setPrivacyAccepted(boolean accepted) {
        PreferenceHelper.putBoolean(PRIVACY_ACCEPTED_KEY, accepted);
    }
}
