package com.velvalix.frame.bigdata.ums;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * Records not yet sent. Each timer run hands them to the report task on the agent's thread, and
 * restarts the timer when the report interval has changed since it was scheduled.
 */
public class DirtyRecordStore extends TimerTask {

    private final long interval = UmsPreferences.getInstance(UmsAgent.getContext()).getReportInterval();

    private static final List<String> records = new ArrayList<>();

    public static synchronized void add(String record) {
        records.add(record);
    }

    /**
     * Takes all records out; on a failed send they are put back with restore.
     */
    public static synchronized List<String> drain() {
        List<String> out = new ArrayList<>(records);
        records.clear();
        return out;
    }

    public static synchronized void restore(List<String> batch) {
        records.addAll(0, batch);
    }

    @Override
    public void run() {
        if (UmsPreferences.getInstance(UmsAgent.getContext()).getReportInterval() != interval) {
            UmsAgent.restartTimer(false);
        }
        if (UmsAgent.reportTask != null) {
            UmsAgent.handler.post(UmsAgent.reportTask);
        }
    }
}
