/*
 * Turns an event id and description into a ReportData record stamped with the session id. Its
 * string form is added to DirtyRecordStore, where ReportTask drains it.
 */
package tracking.client.core.report.event;

import android.content.Context;

import com.velvalix.frame.bigdata.ums.DirtyRecordStore;
import com.velvalix.frame.bigdata.ums.ReportData;
import com.velvalix.frame.bigdata.ums.UmsAgent;
import com.velvalix.frame.bigdata.ums.UmsPreferences;

/**
 * Records one event on the agent's thread; the report task sends it with the next batch.
 */
public class EventTask implements Runnable {

    private final String eventId;
    private final String eventDesc;

    public EventTask(String eventId) {
        // A one-argument event gets an empty description.
        this(eventId, "");
    }

    public EventTask(String eventId, String eventDesc) {
        this.eventId = eventId;
        this.eventDesc = eventDesc;
    }

    @Override
    public void run() {
        Context context = UmsAgent.getContext();
        ReportData data = new ReportData(context);
        data.setEventId(eventId);
        data.setEventDesc(eventDesc);
        // The session id is the agent's stored init time, so all events from one init share it.
        data.setSessionId(UmsPreferences.getInstance(context).get(UmsPreferences.KEY_INIT_TIME));
        DirtyRecordStore.add(data.toString());
    }
}
