/*
 * Holds layout identifiers as public int constants for code in this package: BaseSplashActivity
 * returns splash from getLayoutId, and SplashDetailsActivity passes activity_splash_details to
 * setContentView. Most entries are int literals, with values ascending in the same order as their
 * alphabetically sorted names; dialog_update_verison and splash instead read R.layout fields. A
 * static final int set from a literal is a compile-time constant, so its value is copied into each
 * class that reads it, and an edited literal reaches callers only once they are recompiled.
 */
package com.velvalix.frame.guide;

public final class LayoutIds {
    /**
     * The literal run starts at 2131361792 and rises by one through abc_tooltip (2131361818).
     * Later entries skip values, for example from activity_click_tab (2131361823) to
     * activity_slide_base (2131361830), so the next value is not always the previous one plus one.
     */
    public static final int abc_action_bar_title_item = 2131361792;
    public static final int abc_action_bar_up_container = 2131361793;
    public static final int abc_action_menu_item_layout = 2131361794;
    public static final int abc_action_menu_layout = 2131361795;
    public static final int abc_action_mode_bar = 2131361796;
    public static final int abc_action_mode_close_item_material = 2131361797;
    public static final int abc_activity_chooser_view = 2131361798;
    public static final int abc_activity_chooser_view_list_item = 2131361799;
    public static final int abc_alert_dialog_button_bar_material = 2131361800;
    public static final int abc_alert_dialog_material = 2131361801;
    public static final int abc_alert_dialog_title_material = 2131361802;
    public static final int abc_dialog_title_material = 2131361803;
    public static final int abc_expanded_menu_layout = 2131361804;
    public static final int abc_list_menu_item_checkbox = 2131361805;
    public static final int abc_list_menu_item_icon = 2131361806;
    public static final int abc_list_menu_item_layout = 2131361807;
    public static final int abc_list_menu_item_radio = 2131361808;
    public static final int abc_popup_menu_header_item_layout = 2131361809;
    public static final int abc_popup_menu_item_layout = 2131361810;
    public static final int abc_screen_content_include = 2131361811;
    public static final int abc_screen_simple = 2131361812;
    public static final int abc_screen_simple_overlay_action_mode = 2131361813;
    public static final int abc_screen_toolbar = 2131361814;
    public static final int abc_search_dropdown_item_icons_2line = 2131361815;
    public static final int abc_search_view = 2131361816;
    public static final int abc_select_dialog_material = 2131361817;
    public static final int abc_tooltip = 2131361818;
    public static final int activity_base = 2131361819;
    /**
     * LayoutIds.activity_base_guide (2131361820) is a different number from
     * ViewIds.activity_base_guide (2131230751). The two classes reuse names, so the class prefix
     * decides whether a layout id or a view id is passed.
     */
    public static final int activity_base_guide = 2131361820;
    public static final int activity_base_tab = 2131361821;
    public static final int activity_click_tab = 2131361823;
    public static final int activity_slide_base = 2131361830;
    /**
     * Fixed literal used by SplashDetailsActivity.setContentView, pinned to this layout in
     * res/values/public.xml. The layout must contain tv_close, tv_title and wb_content.
     */
    public static final int activity_splash_details = 2131361832;
    public static final int customprogressdialog = 2131361839;
    public static final int design_bottom_navigation_item = 2131361842;
    public static final int design_bottom_sheet_dialog = 2131361843;
    public static final int design_layout_snackbar = 2131361844;
    public static final int design_layout_snackbar_include = 2131361845;
    public static final int design_layout_tab_icon = 2131361846;
    public static final int design_layout_tab_text = 2131361847;
    public static final int design_menu_item_action_area = 2131361848;
    public static final int design_navigation_item = 2131361849;
    public static final int design_navigation_item_header = 2131361850;
    public static final int design_navigation_item_separator = 2131361851;
    public static final int design_navigation_item_subheader = 2131361852;
    public static final int design_navigation_menu = 2131361853;
    public static final int design_navigation_menu_item = 2131361854;
    public static final int design_text_input_password_icon = 2131361855;
    /**
     * Reads R.layout.dialog_update_verison instead of a literal, so it holds whatever that field
     * holds and sits here by name only, outside the ascending literal run.
     */
    public static final int dialog_update_verison = R.layout.dialog_update_verison;
    /**
     * guid_pic (2131361864), guid_web (2131361865) and guide_pics (2131361866) are separate
     * entries whose names differ by a letter or two; each reference selects exactly one of these
     * values.
     */
    public static final int guid_pic = 2131361864;
    public static final int guid_web = 2131361865;
    public static final int guide_pics = 2131361866;
    public static final int guide_video = 2131361867;
    public static final int layout_test = 2131361873;
    public static final int notification_action = 2131361877;
    public static final int notification_action_tombstone = 2131361878;
    public static final int notification_media_action = 2131361879;
    public static final int notification_media_cancel_action = 2131361880;
    public static final int notification_template_big_media = 2131361881;
    public static final int notification_template_big_media_custom = 2131361882;
    public static final int notification_template_big_media_narrow = 2131361883;
    public static final int notification_template_big_media_narrow_custom = 2131361884;
    public static final int notification_template_custom_big = 2131361885;
    public static final int notification_template_icon_group = 2131361886;
    public static final int notification_template_lines_media = 2131361887;
    public static final int notification_template_media = 2131361888;
    public static final int notification_template_media_custom = 2131361889;
    public static final int notification_template_part_chronometer = 2131361890;
    public static final int notification_template_part_time = 2131361891;
    public static final int select_dialog_item_material = 2131361939;
    public static final int select_dialog_multichoice_material = 2131361940;
    public static final int select_dialog_singlechoice_material = 2131361941;
    public static final int softupdate_progress = 2131361942;
    public static final int spinner_list_item = 2131361943;
    /**
     * Returned by BaseSplashActivity.getLayoutId and read from R.layout. The layout needs a view
     * with ViewIds.jump, or initViews leaves jumpLayout null.
     */
    public static final int splash = R.layout.splash;
    public static final int support_simple_spinner_dropdown_item = 2131361945;
    /**
     * view_jump (2131361950) is a layout id and is not the ViewIds.jump view id that
     * BaseSplashActivity looks up.
     */
    public static final int view_jump = 2131361950;
}
