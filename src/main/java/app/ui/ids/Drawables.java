package app.ui.ids;

/** Ids of the remote controller's drawable resources, taken from its R. */
public final class Drawables {
    public static final int rc_launcher = com.dorlavio.remotecontroller.R.drawable.rc_launcher;
}
