/*
 * Each constant is the same-named ViewIds value, so the base frames' code looks its views up
 * through this package rather than through app.res.
 */
package lib.frame.common.base;

import app.res.ViewIds;

/** View ids of the base frames' layouts (values from app.res.ViewIds). */
public final class IdResources {
    public static final int activity_side_menu = ViewIds.activity_side_menu;
    public static final int base_content = ViewIds.base_content;
    public static final int base_lin = ViewIds.base_lin;
    public static final int base_title = ViewIds.base_title;
    public static final int base_title_view = ViewIds.base_title_view;
    public static final int div_line = ViewIds.div_line;
    public static final int guide_indicator = ViewIds.guide_indicator;
    public static final int guide_viewPager = ViewIds.guide_viewPager;
    public static final int id_left_menu = ViewIds.id_left_menu;
}
