// Stand-in for EaseUI's com.hyphenate.easeui.widget.EaseChatInputMenu.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A text field with a send button, and a row of extra entries (e.g. pictures) below. */
public class EaseChatInputMenu extends LinearLayout {
    /**
     * Only onSendMessage exists here; EaseUI's listener also has voice and big-emoji callbacks.
     */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    private final LinearLayout extendMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        final EditText input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (listener != null && text.trim().length() > 0) {
                listener.onSendMessage(text);
                input.setText("");
            }
        });
        row.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(send);
        addView(row);
        addView(extendMenu = new LinearLayout(context));
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, final int itemId,
                                       final EaseChatExtendMenuItemClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(nameRes);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setOnClickListener(v -> listener.onClick(itemId, v));
        extendMenu.addView(item);
    }
}
