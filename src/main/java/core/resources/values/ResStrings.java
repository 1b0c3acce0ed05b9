package core.resources.values;

/** Ids of the remote controller's string resources, taken from its R. */
public final class ResStrings {
    public static final int rc_tools = com.dorlavio.remotecontroller.R.string.rc_tools;
}
