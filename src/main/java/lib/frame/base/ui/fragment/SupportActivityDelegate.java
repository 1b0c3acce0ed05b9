/*
 * Wraps a FragmentActivity that implements ISupportActivity and routes its lifecycle, touch and
 * Back calls through one place. Root fragments are added in one transaction, each tagged by class
 * name, and swapped later with showHideFragment. Back walks the fragment manager's fragments
 * before it reaches the screen. onCreate must run before getFragmentAnimator returns anything but
 * null.
 */
package lib.frame.base.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;

import com.velvalix.frame.baseui.fragment.anim.FragmentAnimator;

/**
 * Runs a SupportActivity's fragment stack: root fragments shown one at a time, and Back, which
 * first asks the visible fragments, then pops the back stack, then goes to the screen's
 * onBackPressedSupport2().
 */
public class SupportActivityDelegate {

    private final ISupportActivity support;
    private final FragmentActivity activity;
    private FragmentAnimator fragmentAnimator;

    public SupportActivityDelegate(ISupportActivity support) {
        this.support = support;
        // The screen must itself be a FragmentActivity; any other implementation fails here with a
        // ClassCastException.
        this.activity = (FragmentActivity) support;
    }

    public void onCreate(Bundle savedInstanceState) {
        fragmentAnimator = support.onCreateFragmentAnimator();
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Always false, so no touch is ever reported as consumed here.
        return false;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        return fragmentAnimator;
    }

    public void onBackPressed() {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Only visible ISupportFragments are asked, in the manager's list order; roots hidden by
        // loadMultipleRootFragment are skipped.
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof ISupportFragment && fragment.isVisible()
                    && ((ISupportFragment) fragment).onBackPressedSupport()) {
                return;
            }
        }
        support.onBackPressedSupport2();
    }

    /** Pops the fragment back stack, or closes the screen when it is empty. */
    public void onBackPressedSupport() {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            activity.finish();
        }
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            // The class-name tag is what FragmentHelper.findFragment looks up, so two fragments of
            // one class would share a tag.
            ft.add(containerId, fragment, fragment.getClass().getName());
            // Every fragment except the one at showPosition is hidden; a position outside
            // 0..length-1 leaves all of them hidden.
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        // The same fragment on both sides needs no transaction; a null hideFragment means the
        // transaction only shows.
        if (showFragment == hideFragment) {
            return;
        }
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.show((Fragment) showFragment);
        if (hideFragment != null) {
            ft.hide((Fragment) hideFragment);
        }
        ft.commitAllowingStateLoss();
    }
}
