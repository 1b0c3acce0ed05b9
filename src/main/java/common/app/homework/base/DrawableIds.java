package common.app.homework.base;

import app.res.R;

/** Drawable resources of the homework screens. */
public final class DrawableIds {
    public static final int hw_back = R.drawable.hw_back;
}
