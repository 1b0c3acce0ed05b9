package com.dorlavio.phonecontrol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The numbers the code writes for its resources are the ones aapt gives them. */
public class ResourceIdsTest {

    @Test
    public void pinnedIdsMatchTheGeneratedR() {
        assertEquals(app.ui.ids.ViewIds.btn_enter, R.id.btn_enter);
        assertEquals(app.res.ViewIds.FixedBehind, com.dorlavio.remotecontroller.R.id.FixedBehind);
        assertEquals(app.res.LayoutIds.abc_action_bar_title_item, R.layout.abc_action_bar_title_item);
        assertEquals(com.velvalix.frame.guide.LayoutIds.activity_splash_details, R.layout.activity_splash_details);
    }
}
