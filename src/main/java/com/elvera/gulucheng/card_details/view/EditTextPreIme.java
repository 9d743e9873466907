/*
 * EditText that dismisses an attached PopupWindow when the back key reaches it before the input
 * method. The event is then passed on unchanged. The popup is set through setCurrentEditWindow;
 * while it is null, back is only passed on.
 */
package com.elvera.gulucheng.card_details.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.PopupWindow;

public class EditTextPreIme extends EditText {

    private PopupWindow popupWindow;

    public EditTextPreIme(Context context) {
        super(context);
    }

    public EditTextPreIme(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextPreIme(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCurrentEditWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Both the press and the release of back reach this check. Neither is consumed here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            if (null != popupWindow)
                popupWindow.dismiss();
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
