/*
 * Gathers the base frames' layout ids under one name; activity_click_tab alone comes from the
 * guide module's LayoutIds instead of app.res.
 */
package lib.frame.common.base;

import app.res.LayoutIds;

/** Layouts of the base frames (values from app.res.LayoutIds). */
public final class LayoutResources {
    public static final int activity_base = LayoutIds.activity_base;
    public static final int activity_base_tab = LayoutIds.activity_base_tab;
    public static final int activity_slide_base = LayoutIds.activity_slide_base;
    public static final int activity_click_tab = com.velvalix.frame.guide.LayoutIds.activity_click_tab;
}
