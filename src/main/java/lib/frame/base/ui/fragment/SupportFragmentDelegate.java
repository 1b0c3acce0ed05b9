package lib.frame.base.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;

import com.velvalix.frame.baseui.fragment.anim.FragmentAnimator;

/**
 * The SupportFragment side of the fragment stack: keeps the host activity and the animator, and
 * tells the fragment when it becomes visible (resumed, not hidden, visible to the user) or hidden.
 */
public class SupportFragmentDelegate {

    private final ISupportFragment support;
    private FragmentActivity activity;
    private FragmentAnimator fragmentAnimator;
    private boolean visible;

    public SupportFragmentDelegate(ISupportFragment support) {
        this.support = support;
    }

    public void onAttach(Activity activity) {
        if (activity instanceof FragmentActivity) {
            this.activity = (FragmentActivity) activity;
        }
        if (activity instanceof ISupportActivity) {
            fragmentAnimator = ((ISupportActivity) activity).getFragmentAnimator();
        }
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public FragmentAnimator getFragmentAnimator() {
        return fragmentAnimator;
    }

    /** Back is not handled by the fragment unless it overrides onBackPressedSupport. */
    public boolean onBackPressedSupport() {
        return false;
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public void onCreate(Bundle savedInstanceState) {}
    public void onActivityCreated(Bundle savedInstanceState) {}
    public void onInitView(Bundle savedInstanceState) {}
    public void onSupportVisible() {}
    public void onSupportInvisible() {}
    public void onHiddenChanged(boolean hidden) {
        dispatchVisible(((Fragment) support).isResumed());
    }

    public void onPause() {
        dispatchVisible(false);
    }

    public void onResume() {
        dispatchVisible(true);
    }

    public void onSaveInstanceState(Bundle outState) {}

    public void setUserVisibleHint(boolean isVisibleToUser) {
        dispatchVisible(((Fragment) support).isResumed());
    }

    /** Calls onSupportVisible / onSupportInvisible once each time the fragment's visibility changes. */
    private void dispatchVisible(boolean resumed) {
        Fragment fragment = (Fragment) support;
        boolean show = resumed && !fragment.isHidden() && fragment.getUserVisibleHint();
        if (show == visible) return;
        visible = show;
        if (show) support.onSupportVisible();
        else support.onSupportInvisible();
    }

    public void onDestroyView() {}
    public void onDestroy() {}
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {}
    public void onNewBundle(Bundle args) {}
}
