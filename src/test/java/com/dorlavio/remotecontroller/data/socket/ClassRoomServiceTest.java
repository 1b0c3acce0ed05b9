/*
 * Starts ClassRoomService with action 257 and a "data" string whose port part is not a number. It
 * collects the tag of each ConnectEvent posted on the default EventBus while that start is
 * handled.
 */
package com.dorlavio.remotecontroller.data.socket;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dorlavio.remotecontroller.data.bean.ConnectEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/** The classroom link service: a connect string it cannot use is a failed connect. */
@RunWith(RobolectricTestRunner.class)
public class ClassRoomServiceTest {
    /**
     * Tags in the order they are posted.
     */
    private final List<Integer> tags = new ArrayList<>();

    @Subscribe
    public void onConnect(ConnectEvent event) {
        tags.add(event.tag);
    }

    @Test
    public void connectStringWithBadPortFails() {
        Intent intent = new Intent().putExtra("action", 257).putExtra("data", "pc:x:5");
        ServiceController<ClassRoomService> service = Robolectric.buildService(ClassRoomService.class, intent).create();
        // Registered only after create, so only events from startCommand are counted. The finally
        // block unregisters and destroys even when the start throws.
        EventBus.getDefault().register(this);
        try {
            service.startCommand(0, 1);
        } finally {
            EventBus.getDefault().unregister(this);
            service.destroy();
        }
        // Exactly one connect event, with tag 0.
        assertEquals("[0]", tags.toString());
    }
}
