package lib.frame.common.base.mvp;

import android.os.Bundle;
import android.view.View;

/**
 * The hooks a screen gives its base (BaseActivity, BaseFragment, ...), which calls each of them;
 * the setup hooks are no-ops that a screen overrides as it needs.
 */
public interface MvpView<P> {

    int getLayoutId();

    P createPresenter();

    void bindUI(View view);

    /** The layout under the name BaseModelFragment gives it. */
    default int getLayoutRes() {
        return getLayoutId();
    }

    default void initData(Bundle savedInstanceState) {
    }

    default void initView(Bundle savedInstanceState) {
    }

    default void initViews(Bundle savedInstanceState) {
    }

    default void init(Bundle savedInstanceState) {
    }

    default void initData2(Bundle savedInstanceState) {
    }
}
