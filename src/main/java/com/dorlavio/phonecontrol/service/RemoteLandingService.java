package com.dorlavio.phonecontrol.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service MainTabActivity starts once per run (when not already running).
 */
public class RemoteLandingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
