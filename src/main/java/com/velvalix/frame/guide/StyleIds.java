package com.velvalix.frame.guide;

/** Styles of the guide package. */
public final class StyleIds {
    public static final int common_dialog = R.style.common_dialog;
}
