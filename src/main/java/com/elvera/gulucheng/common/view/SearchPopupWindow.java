/*
 * Builds the popup's content in the constructor: a single-line field with a search icon, a white
 * background and 12 dp padding, as wide as the popup allows. Each change to the field's text goes
 * to textListener. The listener is read at each change, so it can be set, replaced or left null at
 * any time, and changes made while it is null are dropped.
 */
package com.elvera.gulucheng.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * Drop-down search bar: an input field that reports every change of its text to the listener.
 */
public class SearchPopupWindow extends PopupWindow {

    private SearchTextListener textListener;

    public SearchPopupWindow(Context context) {
        super(context);
        // 12 dp in pixels, used both as the padding on every side and as the gap between the icon
        // and the text.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        EditText input = new EditText(context);
        input.setSingleLine(true);
        input.setHint("搜索");
        input.setPadding(pad, pad, pad, pad);
        input.setCompoundDrawablePadding(pad);
        input.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_search, 0, 0, 0);
        input.setBackgroundColor(Color.WHITE);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked at every change because the listener may be set after construction or
                // never.
                if (textListener != null) {
                    textListener.onTextChanged2(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        setContentView(input);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the field takes the keyboard; outside touches and back dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Asks that the window be resized rather than covered when the soft keyboard opens.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setTextListener(SearchTextListener textListener) {
        this.textListener = textListener;
    }

    public interface SearchTextListener {
        /**
         * Receives the field's whole text after each edit, not only the changed part.
         */
        void onTextChanged2(CharSequence s);
    }
}
