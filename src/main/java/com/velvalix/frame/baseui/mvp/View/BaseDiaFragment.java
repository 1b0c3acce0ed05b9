/*
 * Dialog fragment base that builds the same frame as the MVP activity and fragment bases, inside
 * its dialog. onCreateDialog makes a Dialog with the subclass theme and gravity, and sizes its
 * window from the display size passed through adjustWidth and adjustHeight. onCreateView inflates
 * the base layout once and can wrap the content container in a SmartRefreshLayout. initViews then
 * puts the top provider view in the title container, and the layout, content provider view and
 * bottom provider view in the content container.
 */
package com.velvalix.frame.baseui.mvp.View;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import lib.frame.common.base.IdResources;
import lib.frame.common.base.LayoutResources;
import lib.frame.common.base.mvp.BasePresenter2;
import lib.frame.common.base.mvp.MvpView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

public abstract class BaseDiaFragment<P extends BasePresenter2> extends RxDialogFragment implements MvpView<P> {

    protected BaseTitleView contentProvider;
    protected BaseFooterView bottomProvider;
    protected BaseContentView topProvider;
    protected SmartRefreshLayout refreshLayout;
    protected View rootView;
    protected FrameLayout titleContainer;
    protected FrameLayout contentContainer;
    private boolean refreshEnabled = false;
    protected LayoutInflater inflater;
    protected abstract BaseTitleView createContentProvider();

    protected abstract BaseFooterView createBottomProvider();

    protected abstract BaseContentView createTopProvider();
    public  abstract boolean isRefreshEnabled();



    /**
     * Providers are created in the order top, content, bottom, and the content and bottom
     * providers are paused before their views are added. Only layout ids above -1 are inflated,
     * and the inflated view is passed to bindUI before it is added.
     */
    protected void initViews(int layoutId) {
        topProvider = createTopProvider();
        contentProvider = createContentProvider();
        bottomProvider = createBottomProvider();
        if (topProvider != null) {
            titleContainer.addView(topProvider.getView());
        }

        if (layoutId > -1) {
            View view = View.inflate(getActivity(), layoutId, null);
            bindUI(view);
            contentContainer.addView(view);
        }
        if (contentProvider != null) {
            contentProvider.pause();
            contentContainer.addView(contentProvider.getView());
        }

        if (bottomProvider != null) {
            bottomProvider.pause();
            contentContainer.addView(bottomProvider.getView());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getThemeResId());
        Window window = dialog.getWindow();
        window.setGravity(getGravity());
        if (window != null) {
            // 获取和当前Activity关联的窗口管理器
            WindowManager manager = window.getWindowManager();
            // 通过窗口管理器获取到默认显示的宽高值
            Display display = manager.getDefaultDisplay();
            // 赋值到point点中
            Point point = new Point();
            display.getSize(point);
            // 设置Fragment的宽高属性
            int width = adjustWidth(point.x);
            // With the identity adjust hooks the window takes the full display size; on a 1080 by
            // 1920 display, a subclass returning width * 4 / 5 from adjustWidth gets an 864 by
            // 1920 dialog.
            int height = adjustHeight(point.y);
            window.setLayout(width, height);
        }

        return dialog;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * 0 passed to the Dialog constructor selects the default dialog theme.
     */
    public int getThemeResId() {
        return 0;
    }

    protected int adjustWidth(int width) {
        return width;
    }

    protected int adjustHeight(int height) {
        return height;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // rootView survives view recreation, with its providers and layout. On reuse it is removed
        // from its old parent first, since a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutResources.activity_base, container, false);
            titleContainer = rootView.findViewById(IdResources.base_title);
            contentContainer = rootView.findViewById(IdResources.base_content);
            refreshEnabled = isRefreshEnabled();
            // The content container is moved into a new SmartRefreshLayout placed at child index 1
            // of the root with match-parent size; refresh and load-more start disabled.
            if(refreshEnabled){
                ((LinearLayout)rootView).removeView(contentContainer);
                refreshLayout = new SmartRefreshLayout(rootView.getContext());
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setEnableRefresh(false);
                refreshLayout.addView(contentContainer);
                ((LinearLayout)rootView).addView(refreshLayout, 1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            initViews(getLayoutId());
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }
}
