package app.res;

/** Art of the homework screens. */
public final class MiscIds {
    public static final int hw_off_net = R.drawable.hw_off_net;
}
