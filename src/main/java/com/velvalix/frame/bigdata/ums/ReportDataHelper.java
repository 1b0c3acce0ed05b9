package com.velvalix.frame.bigdata.ums;

import android.content.Context;

/**
 * Prepares the shared state a record reads before it is filled: the location lookup.
 */
public class ReportDataHelper {

    private final Context context;

    public ReportDataHelper(Context context) {
        this.context = context;
    }

    public void prepare() {
        if (LocationHelper.context == null && context != null) {
            LocationHelper.context = context.getApplicationContext();
        }
    }
}
