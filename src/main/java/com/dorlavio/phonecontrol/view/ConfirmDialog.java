/*
 * Confirmation dialog with a title, a commit button and an optional cancel button. The setters
 * only save values, and onCreate, which runs on the first show, applies them to the views and
 * attaches the click forwarders. Setters must be called before the first show; later calls have no
 * effect on views that already exist.
 */
package com.dorlavio.phonecontrol.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlavio.phonecontrol.R;

public class ConfirmDialog extends Dialog {
    private TextView cancelButton;
    /**
     * Read by CancelClickListener, which is why it is package-visible rather than private.
     */
    CancelListener cancelListener;
    private String cancelText;
    private TextView commitButton;
    /**
     * Read by CommitClickListener, which is why it is package-visible rather than private.
     */
    CommitListener commitListener;
    private String commitText;
    private View buttonLine;
    private boolean showCancel = true;
    private boolean showTitle = true;
    private TextView titleView;
    private String titleText;

    public ConfirmDialog(Context context) {
        super(context, R.style.MyBaseDialog);
    }

    private void initViews() {
        this.commitButton = findViewById(R.id.btn_commit);
        this.cancelButton = findViewById(R.id.btn_cancle);
        this.titleView = findViewById(R.id.tv_title);
        this.buttonLine = findViewById(R.id.button_line);
        // The title is shown or hidden on each creation according to showTitle, which defaults to
        // true.
        if (this.showTitle) {
            this.titleView.setVisibility(View.VISIBLE);
        } else {
            this.titleView.setVisibility(View.GONE);
        }
        if (!this.showCancel) {
            // The divider between the buttons is hidden together with the cancel button, so the
            // commit button is not next to a stray line.
            this.cancelButton.setVisibility(View.GONE);
            this.buttonLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confrim_base_layout);
        // Touching outside does not close the dialog, so it closes only through the listeners.
        setCanceledOnTouchOutside(false);
        // Views have to be found before texts are applied and listeners attached, because both
        // steps use the found views.
        initViews();
        applyTexts();
        bindClickListeners();
    }

    private void bindClickListeners() {
        this.commitButton.setOnClickListener(new CommitClickListener(this));
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    public void setCancelButton(String text, CancelListener listener) {
        // A null text keeps the layout's default label, but the listener is always replaced, even
        // by null.
        if (text != null) {
            this.cancelText = text;
        }
        this.cancelListener = listener;
    }

    public void setCommitButton(String text, CommitListener listener) {
        if (text != null) {
            this.commitText = text;
        }
        this.commitListener = listener;
    }

    private void applyTexts() {
        if (this.titleText != null) {
            // A null value leaves the text from the layout in place.
            this.titleView.setText(this.titleText);
        }
        if (this.commitText != null) {
            this.commitButton.setText(this.commitText);
        }
        if (this.cancelText != null) {
            this.cancelButton.setText(this.cancelText);
        }
    }

    /**
     * Called with a String argument, this overload takes precedence over Dialog's and only saves
     * the text for the custom title view.
     */
    public void setTitle(String title) {
        this.titleText = title;
    }

    public void setCancelButtonVisible(boolean visible) {
        this.showCancel = visible;
    }

    public interface CancelListener {
        void onClick();
    }

    public interface CommitListener {
        void onClick();
    }
}
