package lib.frame.base.ui.fragment;

import com.velvalix.frame.baseui.fragment.anim.FragmentAnimator;

/** A screen whose fragment stack and Back key go through a SupportActivityDelegate. */
public interface ISupportActivity {
    SupportActivityDelegate getSupportDelegate();

    FragmentAnimator getFragmentAnimator();

    FragmentAnimator onCreateFragmentAnimator();

    void onBackPressedSupport();

    /** Back with no fragment to pop; screens override it (e.g. to confirm leaving). */
    default void onBackPressedSupport2() {
        onBackPressedSupport();
    }
}
