/*
 * Abstract side-menu component whose constructor hands a null Context to ViewComponent.
 */
package com.velvalix.frame.baseui.mvp.View;

public abstract class BaseSideMenuView extends ViewComponent{
    protected BaseSideMenuView() {
        super(null);
    }
}
