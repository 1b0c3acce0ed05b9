/*
 * Records SupportFragment visibility callbacks in the shared seen list and checks them against
 * SupportActivity's root-fragment handling. Host loads Page and Other as root fragments, with Page
 * shown. The test expects only Page to have reported visible at first. It then switches to Other
 * with showHideFragment and expects Other to report visible before Page reports invisible. Pausing
 * the activity should make Other report invisible. Last, it checks Back: while the shown
 * fragment's onBackPressedSupport returns true the activity keeps running, and once it returns
 * false the activity finishes.
 */
package com.velvalix.frame.baseui.mvp.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * SupportActivity/SupportFragment: root fragments are loaded, shown and hidden, and told when they become
 * visible or hidden; Back asks the shown one first.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    /**
     * Static, so the callbacks of both fragments land in one ordered list. The list is never
     * cleared, and each assert compares the whole list from its first entry.
     */
    static final List<String> seen = new ArrayList<>();

    public static class Page extends SupportFragment {
        boolean keepBack;

        @Override
        public void onSupportVisible() {
            // Entries use the simple class name, so Page and Other write different texts even
            // though Other inherits these methods.
            seen.add(getClass().getSimpleName() + " visible");
        }

        @Override
        public void onSupportInvisible() {
            seen.add(getClass().getSimpleName() + " invisible");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new TextView(inflater.getContext());
        }

        @Override
        public boolean onBackPressedSupport() {
            // Returning true consumes Back in the fragment. Returning false leaves Back to the
            // activity.
            return keepBack;
        }
    }

    /**
     * Other adds nothing to Page. It differs only by class, which findFragment and the recorded
     * names rely on.
     */
    public static class Other extends Page {
    }

    public static class Host extends SupportActivity {
        final Page first = new Page();
        final Other second = new Other();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(android.R.id.content + 1);
            setContentView(container);
            // Index 0 makes first the shown fragment; second is loaded hidden.
            loadMultipleRootFragment(container.getId(), 0, first, second);
        }
    }

    @Test
    public void loadsRootFragmentsAndShowsHides() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Host host = controller.get();
        assertEquals(Arrays.asList("Page visible"), seen);
        assertSame(host.second, host.findFragment(Other.class));
        assertTrue(host.first.isVisible());
        assertTrue(host.second.isHidden());
        // The fragment's activity field must point at its host once the fragment is loaded.
        assertSame(host, host.first.activity);

        host.showHideFragment(host.second, host.first);
        ShadowLooper.idleMainLooper();
        assertTrue(host.second.isVisible());
        assertTrue(host.first.isHidden());
        // The order matters: the newly shown fragment reports visible before the hidden one
        // reports invisible.
        assertEquals(Arrays.asList("Page visible", "Other visible", "Page invisible"), seen);
        controller.pause();
        assertEquals(Arrays.asList("Page visible", "Other visible", "Page invisible", "Other invisible"), seen);
        controller.resume();

        host.second.keepBack = true;
        // Other is the shown fragment at this point, so its keepBack decides whether Back reaches
        // the activity.
        host.onBackPressed();
        assertFalse(host.isFinishing());
        host.second.keepBack = false;
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }
}
