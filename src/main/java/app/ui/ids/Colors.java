package app.ui.ids;

/** Ids of the remote controller's color resources, taken from its R. */
public final class Colors {
    public static final int rc_colorPrimary = com.dorlavio.remotecontroller.R.color.rc_colorPrimary;
}
