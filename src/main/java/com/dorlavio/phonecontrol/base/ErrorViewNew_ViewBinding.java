/*
 * Binds ErrorViewNew's annotated fields: the constructor looks up each id in the source view and
 * assigns the result to the target, and unbind nulls those fields and drops the target.
 */
package com.dorlavio.phonecontrol.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavio.phonecontrol.R;

public class ErrorViewNew_ViewBinding<T extends ErrorViewNew> implements Unbinder {
  protected T target;

  public ErrorViewNew_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field with the given description.
    target.viewErrorImageView = Utils.findRequiredViewAsType(source, R.id.view_error_imageView, "field 'viewErrorImageView'", ImageView.class);
    target.viewErrorTxt = Utils.findRequiredViewAsType(source, R.id.view_error_txt, "field 'viewErrorTxt'", TextView.class);
    target.viewErrorBtnRetry = Utils.findRequiredViewAsType(source, R.id.view_error_btn_retry, "field 'viewErrorBtnRetry'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_back, "field 'linearLayout'", LinearLayout.class);
    target.view_error_btn_back = Utils.findRequiredViewAsType(source, R.id.view_error_btn_back, "field 'view_error_btn_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first call, so a second unbind lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewErrorImageView = null;
    target.viewErrorTxt = null;
    target.viewErrorBtnRetry = null;
    target.linearLayout = null;
    target.view_error_btn_back = null;

    this.target = null;
  }
}
