package com.velvalix.frame.baseui.mvp.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import lib.frame.common.base.util.ViewBinder;

/**
 * A view the base screens place in their frame (title, error view, loading footer, side menu).
 * The subclass builds it in createView; @BindView fields are bound to it. pause() hides it,
 * resume() shows it again.
 */
public abstract class ViewComponent {

    protected Context context;
    private View view;

    public ViewComponent(Context context) {
        this.context = context;
        if (context != null) {
            initView();
        }
    }

    public abstract View createView(LayoutInflater inflater);

    public void initView() {
        if (view == null) {
            view = createView(LayoutInflater.from(context));
            ViewBinder.bind(this, view);
        }
    }

    public View getView() {
        return view;
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    public void pause() {
        hide();
    }

    public void resume() {
        show();
    }
}
