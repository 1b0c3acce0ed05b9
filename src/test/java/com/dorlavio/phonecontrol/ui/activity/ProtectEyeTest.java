/*
 * Walks the eye-protection feature from the Mine tab into ProtectEyeSetActivity, through the
 * toggle and the minutes popup, to the ProtectEyePromptActivity reminder. Time passes only through
 * idle, which moves the paused main looper's clock, so the five-minute timer fires without real
 * waiting. Each nextStarted call consumes one started intent, which lets the test check that
 * nothing started in a span and then that exactly the reminder did. Settings are read back both
 * through the running AppInitializer singleton and through a newly built AppInitializer.
 */
package com.dorlavio.phonecontrol.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.dorlavio.phonecontrol.App;
import com.dorlavio.phonecontrol.R;
import com.dorlavio.phonecontrol.settings.AppInitializer;

import stubs.apiserver.ApiServer;

/**
 * Eye protection: switch on, pick 5 minutes, the reminder comes after 5 minutes of the looper's
 * clock; closing it restarts the count; the choice survives a restart; switching off stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtectEyeTest {
    /**
     * The server is shared by the class. It is started only so that screens which send requests
     * have something to reach.
     */
    static ApiServer api;

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * idleFor advances the looper's clock by d and runs every task due within it. With
     * Duration.ZERO it runs only the tasks already due.
     */
    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    private Intent nextStarted() {
        // Returns null when nothing new has started, and removes the intent it returns.
        return shadowOf(app).getNextStartedActivity();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        api = new ApiServer(null);
        api.start(0);
        App.apiBaseUrl = api.baseUrl();
        App.webBaseUrl = api.baseUrl();
    }

    @AfterClass
    public static void stopServer() {
        api.stop();
    }

    @Test
    public void reminderAfterPickedMinutes() {
        // Mine -> eye protection
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        ((View) tabs.getTabAt(3).getCustomView().getParent()).performClick();
        // Lets the tab selection settle so the Mine page's views exist before they are clicked.
        idle(Duration.ZERO);
        main.findViewById(R.id.tv_protect_eye_entry).performClick();
        Intent open = nextStarted();
        assertEquals(ProtectEyeSetActivity.class.getName(), open.getComponent().getClassName());
        ProtectEyeSetActivity settings = Robolectric.buildActivity(ProtectEyeSetActivity.class, open).setup().get();
        View timeRow = settings.findViewById(R.id.tv_set_protect_eye_time);
        View toggle = settings.findViewById(R.id.tbn_toggle_protect_eye);

        // switched off: the time picker does not open
        timeRow.performClick();
        // While the feature is off, tapping the time row opens no popup.
        assertNull(shadowOf(app).getLatestPopupWindow());

        toggle.performClick();
        // One second of looper time lets the toggle's work finish before the stored state is
        // checked.
        idle(Duration.ofSeconds(1));
        assertTrue(AppInitializer.getInstance().isProtectEyeOpened());

        timeRow.performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ArrayList<View> found = new ArrayList<>();
        popup.getContentView().findViewsWithText(found, "5分钟", View.FIND_VIEWS_WITH_TEXT);
        // The first view carrying the "5分钟" text is the five-minute choice. Clicking it updates
        // the value shown on the settings screen.
        found.get(0).performClick();
        assertEquals("5分钟", ((TextView) settings.findViewById(R.id.tv_countdown_time_value)).getText().toString());
        // v_outside is the popup's outside area, and clicking it closes the popup.
        popup.getContentView().findViewById(R.id.v_outside).performClick();
        assertFalse(popup.isShowing());

        // After 4 of the 5 minutes nothing has started. One more minute reaches 5 and starts the
        // reminder.
        idle(Duration.ofMinutes(4));
        assertNull(nextStarted());
        idle(Duration.ofMinutes(1));
        Intent prompt = nextStarted();
        assertNotNull(prompt);
        assertEquals(ProtectEyePromptActivity.class.getName(), prompt.getComponent().getClassName());

        ProtectEyePromptActivity reminder = Robolectric.buildActivity(ProtectEyePromptActivity.class, prompt).setup().get();
        // The reminder's dialog is posted, so the looper runs once before the dialog is read.
        idle(Duration.ZERO);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(R.id.tv_title);
        // The title text is passed as the failure message, so a failing run shows what the title
        // actually said.
        assertTrue(title.getText().toString(), title.getText().toString().contains("5"));

        // closing the reminder restarts the count
        dialog.findViewById(R.id.btn_ok).performClick();
        // Closing the reminder finishes its activity.
        assertTrue(reminder.isFinishing());
        // Another full 5 minutes brings the next reminder, which shows that the count began again
        // at the close.
        idle(Duration.ofMinutes(5));
        assertNotNull(nextStarted());

        // a restarted app reads the same choice back
        AppInitializer restarted = new AppInitializer();
        restarted.initialize();
        assertTrue(restarted.isProtectEyeOpened());
        assertEquals(5, restarted.getProtectEyeMinutes());

        // switching off stops the count
        toggle.performClick();
        idle(Duration.ofSeconds(1));
        assertFalse(AppInitializer.getInstance().isProtectEyeOpened());
        // Six minutes is longer than the chosen interval, yet no reminder starts once the feature
        // is off.
        idle(Duration.ofMinutes(6));
        assertNull(nextStarted());
    }
}
