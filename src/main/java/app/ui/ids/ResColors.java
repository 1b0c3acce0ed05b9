package app.ui.ids;

/** Ids of the remote controller's color resources, taken from its R. */
public final class ResColors {
    public static final int rc_colorPrimary = com.dorlavio.remotecontroller.R.color.rc_colorPrimary;
    public static final int rc_text_black = com.dorlavio.remotecontroller.R.color.rc_text_black;
    public static final int rc_text_green = com.dorlavio.remotecontroller.R.color.rc_text_green;
}
