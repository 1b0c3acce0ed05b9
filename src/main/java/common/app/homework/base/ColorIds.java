package common.app.homework.base;

import app.res.R;

/** Colour resources of the homework screens. */
public final class ColorIds {
    public static final int title_color = R.color.title_color;
    public static final int white = R.color.white;
    public static final int white_trans = R.color.white_trans;
}
