/*
 * Re-exports drawable resource ids from the remote controller module's R class under the same
 * names, so code in app.ui.ids callers can reference them through one class. Each field is a
 * static final int initialised directly from the matching R field, with no mapping or renaming in
 * between. Because every initialiser names its R field explicitly, removing or renaming a drawable
 * there breaks compilation here until the field is changed to match.
 */
package app.ui.ids;

/** Ids of the remote controller's drawable resources, taken from its R. */
public final class ResDrawables {
    /**
     * Field names repeat the R names exactly; keep that one-to-one match when adding entries,
     * since nothing else links a name here to its resource.
     */
    public static final int rc_app_icon_to_get_video = com.dorlavio.remotecontroller.R.drawable.rc_app_icon_to_get_video;
    public static final int rc_app_icon_to_live = com.dorlavio.remotecontroller.R.drawable.rc_app_icon_to_live;
    public static final int rc_app_icon_to_pics = com.dorlavio.remotecontroller.R.drawable.rc_app_icon_to_pics;
    public static final int rc_app_ripple_bg_round_green = com.dorlavio.remotecontroller.R.drawable.rc_app_ripple_bg_round_green;
    public static final int rc_app_ripple_bg_round_orange = com.dorlavio.remotecontroller.R.drawable.rc_app_ripple_bg_round_orange;
    public static final int rc_faq_teaching = com.dorlavio.remotecontroller.R.drawable.rc_faq_teaching;
    public static final int rc_huabixiangpi = com.dorlavio.remotecontroller.R.drawable.rc_huabixiangpi;
    public static final int rc_reconnect = com.dorlavio.remotecontroller.R.drawable.rc_reconnect;
    public static final int rc_selector_app_icon_to_highlight = com.dorlavio.remotecontroller.R.drawable.rc_selector_app_icon_to_highlight;
    public static final int rc_selector_app_icon_to_pingjia = com.dorlavio.remotecontroller.R.drawable.rc_selector_app_icon_to_pingjia;
    public static final int rc_selector_app_icon_to_teachingbook = com.dorlavio.remotecontroller.R.drawable.rc_selector_app_icon_to_teachingbook;
    public static final int rc_selector_app_icon_to_timer = com.dorlavio.remotecontroller.R.drawable.rc_selector_app_icon_to_timer;
    public static final int rc_selector_circle_green_bg = com.dorlavio.remotecontroller.R.drawable.rc_selector_circle_green_bg;
    public static final int rc_selector_top_half_green_bg = com.dorlavio.remotecontroller.R.drawable.rc_selector_top_half_green_bg;
    public static final int rc_shape_bg_gray_popupwindow = com.dorlavio.remotecontroller.R.drawable.rc_shape_bg_gray_popupwindow;
    /**
     * The open and close flash ids are two separate resources, so a caller switching between them
     * must set each explicitly; no state is kept in this class.
     */
    public static final int rc_app_icon_open_flash = com.dorlavio.remotecontroller.R.drawable.rc_app_icon_open_flash;
    public static final int rc_app_icon_close_flash = com.dorlavio.remotecontroller.R.drawable.rc_app_icon_close_flash;
    public static final int rc_app_shape_ibn_take_pic = com.dorlavio.remotecontroller.R.drawable.rc_app_shape_ibn_take_pic;
    public static final int rc_bi = com.dorlavio.remotecontroller.R.drawable.rc_bi;
    public static final int rc_huabi_xuanzhong = com.dorlavio.remotecontroller.R.drawable.rc_huabi_xuanzhong;
    public static final int rc_xiangpi = com.dorlavio.remotecontroller.R.drawable.rc_xiangpi;
    public static final int rc_xiangpi_xuanzhong = com.dorlavio.remotecontroller.R.drawable.rc_xiangpi_xuanzhong;
    public static final int rc_user_photo_launcher = com.dorlavio.remotecontroller.R.drawable.rc_user_photo_launcher;
}
