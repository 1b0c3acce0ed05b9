/*
 * Attaches ForgetPasswordActivity's fifteen annotated view fields to the views of a layout and
 * releases them again. The constructor fills each field by id from the source view. unbind sets
 * the same fields and the stored target to null, and it works once per instance.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavio.phonecontrol.R;
import com.dorlavio.phonecontrol.view.ClearWriteEditText;

/**
 * T may be the activity or a subclass of it; the fields are assigned directly, so they cannot be
 * private in the activity.
 */
public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
    /**
     * Held from construction until unbind; a null value afterwards marks the binding as released.
     */
    protected T target;

    /**
     * Each lookup throws if the id is missing from source or the view has a different class, so a
     * layout lacking any of these fifteen views fails at binding time rather than leaving a null
     * field behind.
     */
    public ForgetPasswordActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.tv_middle_title = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tv_middle_title'", TextView.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.de_forget_user = Utils.findRequiredViewAsType(source, R.id.de_forget_user, "field 'de_forget_user'", ClearWriteEditText.class);
        target.iv_username_delete = Utils.findRequiredViewAsType(source, R.id.iv_username_delete, "field 'iv_username_delete'", ImageView.class);
        target.de_forget_check_code = Utils.findRequiredViewAsType(source, R.id.de_forget_check_code, "field 'de_forget_check_code'", ClearWriteEditText.class);
        target.iv_check_code_delete = Utils.findRequiredViewAsType(source, R.id.iv_check_code_delete, "field 'iv_check_code_delete'", ImageView.class);
        target.tv_check_code = Utils.findRequiredViewAsType(source, R.id.tv_check_code, "field 'tv_check_code'", TextView.class);
        // Input fields are requested as ClearWriteEditText, so a plain EditText with the same id
        // would fail the type check.
        target.de_forget_password = Utils.findRequiredViewAsType(source, R.id.de_forget_password, "field 'de_forget_password'", ClearWriteEditText.class);
        target.iv_password_delete = Utils.findRequiredViewAsType(source, R.id.iv_password_delete, "field 'iv_password_delete'", ImageView.class);
        target.iv_password_eye = Utils.findRequiredViewAsType(source, R.id.iv_password_eye, "field 'iv_password_eye'", ImageView.class);
        target.de_forget_password_second = Utils.findRequiredViewAsType(source, R.id.de_forget_password_second, "field 'de_forget_password_second'", ClearWriteEditText.class);
        target.iv_password_delete_second = Utils.findRequiredViewAsType(source, R.id.iv_password_delete_second, "field 'iv_password_delete_second'", ImageView.class);
        target.iv_password_eye_second = Utils.findRequiredViewAsType(source, R.id.iv_password_eye_second, "field 'iv_password_eye_second'", ImageView.class);
        target.iv_confirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'iv_confirm'", ImageView.class);
    }

    @Override
    public void unbind() {

        T target = this.target;
        // A second unbind finds target null and throws rather than repeating the clear.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting every view field to null drops the activity's references to the view tree, so
        // after unbind no view can be reached through these fields.
        target.ll_back = null;
        target.tv_middle_title = null;
        target.rl_title = null;
        target.de_forget_user = null;
        target.iv_username_delete = null;
        target.de_forget_check_code = null;
        target.iv_check_code_delete = null;
        target.tv_check_code = null;
        target.de_forget_password = null;
        target.iv_password_delete = null;
        target.iv_password_eye = null;
        target.de_forget_password_second = null;
        target.iv_password_delete_second = null;
        target.iv_password_eye_second = null;
        target.iv_confirm = null;
        // Cleared last so the guard above recognises any later call.
        this.target = null;

    }
}
