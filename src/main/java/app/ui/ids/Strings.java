package app.ui.ids;

/** Ids of the remote controller's string resources, taken from its R. */
public final class Strings {
    public static final int app_name = com.dorlavio.remotecontroller.R.string.app_name;
}
