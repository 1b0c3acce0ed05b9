/*
 * Connects BindingActivity's annotated view fields to the views of a layout and later releases
 * them. The constructor fills every field from the source view. unbind sets the same fields and
 * the stored target to null, and it can succeed only once.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavio.phonecontrol.R;
import com.dorlavio.phonecontrol.view.ClearWriteEditText;

//绑定手机号界面
public class BindingActivity_ViewBinding<T extends BindingActivity> implements Unbinder{
    //目标对象引用
    protected T target;

    /**
     * Each lookup throws if the id is absent from source or the view has another type; the quoted
     * field name is used in that error message.
     */
    public BindingActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.iv_bind = Utils.findRequiredViewAsType(source, R.id.iv_bind, "field 'iv_bind'", ImageView.class);
        target.de_bind_user = Utils.findRequiredViewAsType(source, R.id.de_bind_user, "field 'de_bind_user'", ClearWriteEditText.class);
        target.de_bind_code = Utils.findRequiredViewAsType(source, R.id.de_bind_code, "field 'de_bind_code'", ClearWriteEditText.class);
        target.tv_bind_check_code = Utils.findRequiredViewAsType(source, R.id.tv_bind_check_code, "field 'tv_bind_check_code'", TextView.class);
        target.iv_username_delete_bind = Utils.findRequiredViewAsType(source, R.id.iv_username_delete_bind, "field 'iv_username_delete_bind'", ImageView.class);
        target.iv_check_code_delete_bind = Utils.findRequiredViewAsType(source, R.id.iv_check_code_delete_bind, "field 'iv_check_code_delete_bind'", ImageView.class);
    }





    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of
        // silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.ll_back = null;

        target.iv_bind = null;
        target.de_bind_user = null;
        target.de_bind_code = null;
        target.tv_bind_check_code = null;
        target.iv_username_delete_bind = null;
        target.iv_check_code_delete_bind = null;
        // Clearing the target last lets the guard above detect any later call.
        this.target = null;

    }
}
