/*
 * Shows a non-cancelable eye-protection prompt. onCreate posts a runnable to a handler, and
 * showDialog builds the dialog on its first call and shows it. The title comes from a string
 * resource in which "30" is replaced by the duration from AppInitializer.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dorlavio.phonecontrol.R;
import com.dorlavio.phonecontrol.settings.AppInitializer;

public class ProtectEyePromptActivity extends Activity {

    /**
     * Handler on the looper of the thread that creates the activity. A runnable posted to it runs
     * only after onCreate has returned.
     */
    private Handler handler = new Handler(Looper.myLooper());

    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protect_eye_prompt);
        handler.post(new ProtectEyePromptRunnable(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the window fully opaque each time the activity starts.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
    }

    final void showDialog() {
        // The dialog is built only on the first call and reused after that.
        if (null == dialog) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_dialog_protect_eye, null);
            // If inflation yields null, the activity finishes instead of showing anything.
            if (null == view) {
                finish();
                return;
            }
            Button btn = view.findViewById(R.id.btn_ok);
            TextView textView = view.findViewById(R.id.tv_title);
            // String.replace swaps every "30" in the resource text for the configured duration;
            // with a duration of 45, "30" becomes "45".
            textView.setText(getResources().getString(R.string.app_protect_eye_title).replace("30", AppInitializer.getInstance().getProtectEyeDuration() + ""));
            btn.setOnClickListener(new ProtectEyePromptCloseListener(this));
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(view);
            // Back presses and outside taps do not close the dialog; the button listener is the
            // only way out shown here.
            builder.setCancelable(false);
            dialog = builder.create();
        }
        dialog.show();
    }
}
