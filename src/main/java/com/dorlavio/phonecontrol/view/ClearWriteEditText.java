/*
 * EditText that reports when its clear icon should appear and reports the current text as a
 * history entry. Focus changes and text changes both lead to setClearIconVisible, which is the
 * only place either listener is called.
 */
package com.dorlavio.phonecontrol.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

@SuppressLint( {"AppCompatCustomView"})
public class ClearWriteEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
    // Optional; when null, the visibility and text change callbacks are skipped.
    private DeleteVisibleListener deleteVisibleListener;
    // Optional; when null, no history entries are reported.
    private HistoricalRecordListener historicalRecordListener;

    public interface DeleteVisibleListener {
        void onTextCleared();

        void onVisibilityChanged(boolean visible);
    }

    public interface HistoricalRecordListener {
        void onRecordAdded(String text);
    }

    public ClearWriteEditText(Context context) {
        this(context, null);
    }

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearWriteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The view listens to itself from construction, so callbacks begin as soon as listeners
        // are set.
        registerListeners();
    }

    private void registerListeners() {
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Visible only when the field gains focus and already has text; losing focus always hides
        // the icon.
        boolean visible = false;
        if (hasFocus) {
            if (getText().length() > 0) {
                visible = true;
            }
            setClearIconVisible(visible);
            return;
        }
        setClearIconVisible(false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean visible = false;
        if (this.deleteVisibleListener != null) {
            // onTextCleared runs on every text change, whatever the new length is.
            this.deleteVisibleListener.onTextCleared();
        }
        // Depends only on the new length and not on focus, so text set while the field is
        // unfocused still reports visible.
        if (s.length() > 0) {
            visible = true;
        }
        setClearIconVisible(visible);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    protected void setClearIconVisible(boolean visible) {
        // Each time the icon becomes visible the current text is reported, so typing "ab" reports
        // "a" and then "ab".
        if (visible && this.historicalRecordListener != null) {
            this.historicalRecordListener.onRecordAdded(String.valueOf(getText()));
        }
        if (this.deleteVisibleListener != null) {
            if (visible) {
                this.deleteVisibleListener.onVisibilityChanged(true);
            } else {
                this.deleteVisibleListener.onVisibilityChanged(false);
            }
        }
    }

    public void setHistoricalRecordListener(HistoricalRecordListener historicalRecordListener) {
        this.historicalRecordListener = historicalRecordListener;
    }

    public void setOnDeleteVisibleListener(DeleteVisibleListener deleteVisibleListener) {
        this.deleteVisibleListener = deleteVisibleListener;
    }
}
