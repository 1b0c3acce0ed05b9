package lib.frame.common.base.mvp;

/** The presenter base the screens' presenters extend (a BasePresenter2). */
public class BasePresenter<V> extends BasePresenter2<V> {
}
