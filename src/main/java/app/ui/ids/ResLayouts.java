/*
 * Re-exports layout resource ids from the remote controller module's R class, one static final int
 * per layout, each copied from the R field of the same name. Several layouts come as a base id and
 * a _landscape id; both are plain aliases, and nothing in this class picks between them, so that
 * choice belongs to whatever inflates them.
 */
package app.ui.ids;

/** Ids of the remote controller's layout resources, taken from its R. */
public final class ResLayouts {
    /**
     * Names are kept exactly as spelled in R, including the acitivity spelling, because the
     * initialiser must name the real field.
     */
    public static final int rc_acitivity_teaching2 = com.dorlavio.remotecontroller.R.layout.rc_acitivity_teaching2;
    public static final int rc_acitivity_teaching_landscape = com.dorlavio.remotecontroller.R.layout.rc_acitivity_teaching_landscape;
    public static final int rc_activity_guide_scanner = com.dorlavio.remotecontroller.R.layout.rc_activity_guide_scanner;
    public static final int rc_activity_guide_scanner_landscape = com.dorlavio.remotecontroller.R.layout.rc_activity_guide_scanner_landscape;
    public static final int rc_activity_scan_qr = com.dorlavio.remotecontroller.R.layout.rc_activity_scan_qr;
    public static final int rc_activity_scan_qr_landscape = com.dorlavio.remotecontroller.R.layout.rc_activity_scan_qr_landscape;
    /**
     * The dialog, popup and item layouts have no _landscape twin here, so one id serves both
     * orientations.
     */
    public static final int rc_layout_dialog_highlight = com.dorlavio.remotecontroller.R.layout.rc_layout_dialog_highlight;
    public static final int rc_layout_index_of_item = com.dorlavio.remotecontroller.R.layout.rc_layout_index_of_item;
    public static final int rc_layout_popup_show_faq = com.dorlavio.remotecontroller.R.layout.rc_layout_popup_show_faq;
    public static final int rc_layout_popup_show_ppt_index = com.dorlavio.remotecontroller.R.layout.rc_layout_popup_show_ppt_index;
    public static final int rc_layout_teaching_btn_item = com.dorlavio.remotecontroller.R.layout.rc_layout_teaching_btn_item;
    public static final int rc_layout_timer = com.dorlavio.remotecontroller.R.layout.rc_layout_timer;
    public static final int rc_activity_capture = com.dorlavio.remotecontroller.R.layout.rc_activity_capture;
    public static final int rc_activity_capture_landscape = com.dorlavio.remotecontroller.R.layout.rc_activity_capture_landscape;
    public static final int rc_fragment_pics = com.dorlavio.remotecontroller.R.layout.rc_fragment_pics;
    public static final int rc_fragment_pics_landscape = com.dorlavio.remotecontroller.R.layout.rc_fragment_pics_landscape;
    public static final int rc_activity_evaluation = com.dorlavio.remotecontroller.R.layout.rc_activity_evaluation;
    public static final int rc_activity_evaluation_landscape = com.dorlavio.remotecontroller.R.layout.rc_activity_evaluation_landscape;
    /**
     * Adding a layout means adding a field whose initialiser names an existing R.layout field,
     * otherwise the class does not compile.
     */
    public static final int rc_layout_evaluation_student_item = com.dorlavio.remotecontroller.R.layout.rc_layout_evaluation_student_item;
}
