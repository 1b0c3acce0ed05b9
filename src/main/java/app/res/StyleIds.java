package app.res;

/** Styles of the homework screens. */
public final class StyleIds {
    public static final int HWDialog = R.style.HWDialog;
}
