/*
 * Draws a six-box verification-code entry on top of a single EditText whose own cursor is hidden.
 * Each text change is moved out of the EditText into codeBuffer, the field is emptied, and the
 * boxes are redrawn so the filled boxes show digits and the next empty box is highlighted with a
 * cursor view. The delete key goes through an OnKeyListener to deleteLastDigit, which trims the
 * buffer and redraws the boxes. codeBuffer, codeLength and editContent are shared by the watcher,
 * deleteLastDigit and clearCode. The listener hears onCodeEntered when the buffer reaches six
 * characters and onCodeDeleted after each removal.
 */
package com.elvera.gulucheng.auth.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvera.gulucheng.R;

/**
 *  Description：验证码输入框,多个TextView效果
 */

public class VerifyCodeEditTextView extends RelativeLayout {

    /**
     * The real keyboard target. It is emptied after every change, so it only ever holds the newest
     * input.
     */
    private EditText codeInput;

    private InputCompleteListener inputListener;
    /**
     * Holds the entered code; appends are capped so it never exceeds six characters.
     */
    private StringBuffer codeBuffer = new StringBuffer();

    /**
     * Box i shows character i of the buffer; the entries are filled in the constructor from the
     * inflated layout.
     */
    private TextView[] codeViews = new TextView[6];
    private View[] cursorViews = new View[6];
    /**
     * Matches the buffer length after each append or deletion. It starts at 6, and deleteLastDigit
     * sets it back to 6 when it reaches 0.
     */
    private int codeLength = 6;

    /**
     * Snapshot of the buffer returned by getEditContent. It stays null until the first append,
     * deletion or clearCode.
     */
    private String editContent;

    public VerifyCodeEditTextView(Context context) {
        this(context, null);
    }

    public VerifyCodeEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VerifyCodeEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_verify_code,this);
        codeInput = (EditText) findViewById(R.id.verify_code_et);
        codeViews[0] = (TextView) findViewById(R.id.show_verify_code_1);
        codeViews[1] = (TextView) findViewById(R.id.show_verify_code_2);
        codeViews[2] = (TextView) findViewById(R.id.show_verify_code_3);
        codeViews[3] = (TextView) findViewById(R.id.show_verify_code_4);
        codeViews[4] = (TextView) findViewById(R.id.show_verify_code_5);
        codeViews[5] = (TextView) findViewById(R.id.show_verify_code_6);
        cursorViews[0] = findViewById(R.id.verify_code_cursor_1);
        cursorViews[1] = findViewById(R.id.verify_code_cursor_2);
        cursorViews[2] = findViewById(R.id.verify_code_cursor_3);
        cursorViews[3] = findViewById(R.id.verify_code_cursor_4);
        cursorViews[4] = findViewById(R.id.verify_code_cursor_5);
        cursorViews[5] = findViewById(R.id.verify_code_cursor_6);
        // The EditText's cursor is hidden because the cursorViews draw the cursor for the active
        // box instead.
        codeInput.setCursorVisible(false);
        setupListeners();
    }

    private void setupListeners() {
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The setText("") calls below fire this watcher again with empty text; returning
                // here stops that second pass from doing anything.
                if(editable.toString().equals("")) {
                    return;
                }
                // all digits already entered: discard further input
                if(codeBuffer.length() > 5) {
                    codeInput.setText("");
                    return;
                }
                // The field content is appended up to the six boxes, so several characters arriving
                // at once are added in one step.
                codeBuffer.append(editable, 0, Math.min(editable.length(), 6 - codeBuffer.length()));
                codeInput.setText("");
                codeLength = codeBuffer.length();

                editContent = codeBuffer.toString();

                // Fires each time an append fills all six boxes.
                if (codeBuffer.length() == 6) {
                    // The listener runs before the boxes are redrawn, but editContent already
                    // holds all six characters for getEditContent.
                    if (inputListener != null) {
                        inputListener.onCodeEntered();
                    }
                }
                // Each filled position gets its character, the normal background and a hidden
                // cursor, and the box after it is highlighted. This means only the first empty box
                // stays highlighted. For example, with "123", boxes 0–2 show digits and box 3
                // shows the cursor. The bound check stops at box 5 when all six are filled.
                for (int i = 0; i < codeBuffer.length(); i++) {
                    codeViews[i].setText(String.valueOf(editContent.charAt(i)));
                    codeViews[i].setBackgroundResource(R.drawable.verify_code_bg);
                    cursorViews[i].setVisibility(View.GONE);
                    if(i<codeViews.length-1){
                        codeViews[i+1].setBackgroundResource(R.drawable.enter_verify_code_bg);
                        cursorViews[i+1].setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        codeInput.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // when press the deletion button
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (deleteLastDigit()) {
                    }
                    // Returning true consumes every delete press, so the EditText never runs its
                    // own deletion; the buffer is the only thing edited.
                    return true;
                }
                return false;
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputListener = listener;
    }

    /**
     * remove the last input digit
     */
    public boolean deleteLastDigit() {
        // Returns true only when codeLength is already 0. In that case codeLength is reset to 6
        // and nothing is removed. Otherwise it returns false.
        boolean result = false;
        // there is no more digit existing
        if (codeLength == 0) {
            codeLength = 6;
            result = true;
        } else if (codeBuffer.length() > 0 ) {
            // Removes the character at codeLength - 1, which is the last one while codeLength
            // matches the buffer length.
            codeBuffer.delete(codeLength - 1, codeLength);
            codeLength--;

            editContent = codeBuffer.toString();
            // The box at the new buffer length is emptied and highlighted, and every other box
            // gets the plain background. For example, deleting from "1234" clears box 3 and leaves
            // boxes 0–2 showing their digits.
            for (int i = 0; i< codeViews.length; i++){
                if(i == codeBuffer.length()){
                    codeViews[codeBuffer.length()].setText("");
                    codeViews[codeBuffer.length()].setBackgroundResource(R.drawable.enter_verify_code_bg);
                    cursorViews[codeBuffer.length()].setVisibility(View.VISIBLE);
                }
                else {
                    codeViews[i].setBackgroundResource(R.drawable.verify_code_bg);
                    cursorViews[i].setVisibility(View.GONE);
                }
            }
            if (inputListener != null) {
                // Fires after each real removal; the flag passed is always true.
                inputListener.onCodeDeleted(true);
            }
        }
        return result;
    }

    public void clearCode() {
        // Empties the buffer and sets editContent to "" rather than null. codeLength is left
        // unchanged until the next append sets it from the buffer.
        codeBuffer.delete(0,codeBuffer.length());
        editContent = codeBuffer.toString();
        for (int i = 0; i< codeViews.length; i++){
            codeViews[i].setText("");
            if(i == 0) {
                codeViews[i].setBackgroundResource(R.drawable.enter_verify_code_bg);
                cursorViews[i].setVisibility(View.VISIBLE);
            }
            else {
                codeViews[i].setBackgroundResource(R.drawable.verify_code_bg);
                cursorViews[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public String getEditContent() {
        // Null if nothing has been typed, deleted or cleared yet; otherwise holds up to six
        // characters.
        return editContent;
    }

    /**
     * callbacks for code input and deletion
     */
    public interface InputCompleteListener {
        void onCodeEntered();
        void onCodeDeleted(boolean isDel);
    }


}
