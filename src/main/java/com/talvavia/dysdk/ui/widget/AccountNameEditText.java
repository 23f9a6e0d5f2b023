/*
 * Edit field that rewrites its own content after every edit, replacing the text with whatever
 * StringUtils.keepAlphanumeric returns for it and moving the cursor to the end. All constructors
 * chain to the three-argument one, which runs init once to center text vertically, make the view
 * focusable, request focus and attach the rewriting watcher.
 */
package com.talvavia.dysdk.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import com.talvavia.dysdk.util.StringUtils;

public class AccountNameEditText extends EditText {

    public AccountNameEditText(Context context) {
        this(context, null);
    }

    public AccountNameEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountNameEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Detach while rewriting the text so the change does not re-trigger this watcher
                removeTextChangedListener(this);
                // setText would call this watcher again, so the removal just above is what stops
                // endless recursion.
                setText(StringUtils.keepAlphanumeric(editable.toString()));
                // setText resets the cursor; placing it at length() keeps it at the end, even
                // after an edit in the middle of the text.
                setSelection(length());
                addTextChangedListener(this);
            }
        });
    }

}
