package lib.frame.common.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Binds the @BindView fields of a screen, dialog, fragment or view holder through ButterKnife's
 * generated *_ViewBinding classes.
 */
public final class ViewBinder {

    private ViewBinder() {}

    public static Unbinder bind(Object target) {
        if (target instanceof Activity) {
            return ButterKnife.bind((Activity) target);
        }
        if (target instanceof Dialog) {
            return ButterKnife.bind((Dialog) target);
        }
        return Unbinder.EMPTY;
    }

    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }
}
