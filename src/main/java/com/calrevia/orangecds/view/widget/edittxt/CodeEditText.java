/*
 * Limits a field to six numeric characters and turns each text change into listener calls.
 * onTextChanged receives the current text every time, and onInputFinished follows whenever the
 * text is exactly six characters long.
 */
package com.calrevia.orangecds.view.widget.edittxt;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for a 6-digit verification code. Every change is reported; reaching 6 digits also
 * reports the finished code.
 */
public class CodeEditText extends AppCompatEditText {

    public interface OnTextChangedListener {
        void onTextChanged(CharSequence s);

        void onInputFinished(CharSequence s);
    }

    private static final int CODE_LENGTH = 6;

    private OnTextChangedListener onTextChangedListener;

    public CodeEditText(Context context) {
        super(context);
        init();
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Input past six characters is cut off, so pasting "1234567" keeps "123456" and fires
        // onInputFinished.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes made while no listener is set go unreported and are not replayed later.
                if (onTextChangedListener == null) {
                    return;
                }
                onTextChangedListener.onTextChanged(s);
                // Fires again on any edit that leaves six characters, for example replacing the
                // last digit.
                if (s.length() == CODE_LENGTH) {
                    onTextChangedListener.onInputFinished(s);
                }
            }
        });
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.onTextChangedListener = listener;
    }

    public void clearText() {
        // Goes through the watcher, so a set listener receives onTextChanged with empty text.
        setText("");
    }
}
