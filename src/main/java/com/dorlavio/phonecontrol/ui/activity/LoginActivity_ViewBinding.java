/*
 * Binds LoginActivity's eleven view fields to views found by id under a given root, and casts each
 * one to its field's type. unbind sets every field back to null and then clears target, so a
 * second unbind throws IllegalStateException.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavio.phonecontrol.R;
import com.dorlavio.phonecontrol.view.ClearWriteEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Activity being bound; null once unbind has run, which marks the binding as cleared.
     */
    protected T target;

    public LoginActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent under source or the view is not of
        // the requested class. The quoted text names the field in that error.
        target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
        target.de_login_name = Utils.findRequiredViewAsType(source, R.id.de_login_name, "field 'de_login_name'", ClearWriteEditText.class);
        target.iv_username_delete = Utils.findRequiredViewAsType(source, R.id.iv_username_delete, "field 'iv_username_delete'", ImageView.class);
        target.de_login_password = Utils.findRequiredViewAsType(source, R.id.de_login_password, "field 'de_login_password'", ClearWriteEditText.class);
        target.iv_password_delete = Utils.findRequiredViewAsType(source, R.id.iv_password_delete, "field 'iv_password_delete'", ImageView.class);
        target.cb_password = Utils.findRequiredViewAsType(source, R.id.cb_password, "field 'cb_password'", CheckBox.class);
        target.iv_login = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'iv_login'", ImageView.class);
        target.tv_clear_list = Utils.findRequiredViewAsType(source, R.id.tv_clear_list, "field 'tv_clear_list'", TextView.class);
        target.iv_password_eye = Utils.findRequiredViewAsType(source, R.id.iv_password_eye, "field 'iv_password_eye'", ImageView.class);
        // The privacy views map ids tv_privicy and cb_privicy onto the fields tvPrivacy and
        // cbPrivacy.
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privicy, "field 'tvPrivacy'", TextView.class);
        target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.cb_privicy, "field 'cbPrivacy'",
                CheckBox.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local, which is both checked for the cleared state and used to null
        // the fields.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_forget_password = null;
        target.de_login_name = null;
        target.iv_username_delete = null;
        target.de_login_password = null;
        target.iv_password_delete = null;
        target.cb_password = null;
        target.iv_login = null;
        target.tv_clear_list = null;
        target.iv_password_eye = null;
        target.tvPrivacy = null;
        target.cbPrivacy = null;

        // Clearing target last is what makes any later unbind throw.
        this.target = null;
    }
}
