package lib.frame.common.base.mvp;

/**
 * The presenter base: holds the view it is attached to; getView() is null before
 * attachView and after detachView.
 */
public class BasePresenter2<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
