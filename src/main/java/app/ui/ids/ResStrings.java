/*
 * Re-exports string resource ids from the remote controller module's R class, one static final int
 * per string, each initialised from the R field of the same name. Holding only ids, it resolves no
 * text; callers still pass these values to a Context or Resources lookup to get the localised
 * string.
 */
package app.ui.ids;

/** Ids of the remote controller's string resources, taken from its R. */
public final class ResStrings {
    public static final int rc_app_confirm = com.dorlavio.remotecontroller.R.string.rc_app_confirm;
    public static final int rc_app_evaluation = com.dorlavio.remotecontroller.R.string.rc_app_evaluation;
    public static final int rc_app_pause_timer = com.dorlavio.remotecontroller.R.string.rc_app_pause_timer;
    public static final int rc_app_start_timer = com.dorlavio.remotecontroller.R.string.rc_app_start_timer;
    public static final int rc_app_tip = com.dorlavio.remotecontroller.R.string.rc_app_tip;
    public static final int rc_app_title_guide_scan_to_teaching = com.dorlavio.remotecontroller.R.string.rc_app_title_guide_scan_to_teaching;
    public static final int rc_cancel = com.dorlavio.remotecontroller.R.string.rc_cancel;
    /**
     * The rc_no_*_permission ids form one family, one id per permission name, so a caller
     * reporting a denied permission picks the id matching that permission.
     */
    public static final int rc_no_camera_permission = com.dorlavio.remotecontroller.R.string.rc_no_camera_permission;
    public static final int rc_no_read_external_storage_permission = com.dorlavio.remotecontroller.R.string.rc_no_read_external_storage_permission;
    public static final int rc_no_read_phone_state_permission = com.dorlavio.remotecontroller.R.string.rc_no_read_phone_state_permission;
    public static final int rc_no_record_audio_permission = com.dorlavio.remotecontroller.R.string.rc_no_record_audio_permission;
    public static final int rc_no_record_bluetooth_permission = com.dorlavio.remotecontroller.R.string.rc_no_record_bluetooth_permission;
    public static final int rc_no_write_external_storage_permission = com.dorlavio.remotecontroller.R.string.rc_no_write_external_storage_permission;
    public static final int rc_reconnect = com.dorlavio.remotecontroller.R.string.rc_reconnect;
    public static final int rc_sure = com.dorlavio.remotecontroller.R.string.rc_sure;
    public static final int rc_to_scan = com.dorlavio.remotecontroller.R.string.rc_to_scan;
    /**
     * A removed or renamed R string stops this line compiling, which keeps the alias and the
     * resource in step.
     */
    public static final int rc_toggle_shrike = com.dorlavio.remotecontroller.R.string.rc_toggle_shrike;
}
