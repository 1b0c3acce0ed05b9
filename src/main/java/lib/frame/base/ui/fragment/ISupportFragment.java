/*
 * Callbacks a support fragment offers its delegates: Back handling, setup, visibility changes,
 * results and new arguments.
 */
package lib.frame.base.ui.fragment;

import android.os.Bundle;

import com.velvalix.frame.baseui.fragment.anim.FragmentAnimator;

/** A fragment run through a SupportFragmentDelegate. */
public interface ISupportFragment {
    SupportFragmentDelegate getSupportDelegate();

    /**
     * True means Back was consumed, and SupportActivityDelegate then asks no further fragment.
     */
    boolean onBackPressedSupport();

    void onInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    FragmentAnimator getFragmentAnimator();

    void onNewBundle(Bundle args);
}
