package com.velvalix.frame.baseui.fragment.anim;

/** The fragment stack's animations; the delegates keep the platform defaults. */
public class FragmentAnimator {
}
