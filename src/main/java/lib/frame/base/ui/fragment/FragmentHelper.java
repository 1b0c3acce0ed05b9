package lib.frame.base.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public final class FragmentHelper {

    private FragmentHelper() {}

    /** The fragment a delegate added for this class (its tag is the class name), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        Fragment fragment = fm.findFragmentByTag(fragmentClass.getName());
        return fragmentClass.isInstance(fragment) ? (T) fragment : null;
    }
}
