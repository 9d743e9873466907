// Stand-in for EaseUI's com.hyphenate.easeui.widget.EaseChatMessageList.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

/** The messages of one conversation: sent ones on the right, received ones on the left. */
public class EaseChatMessageList extends ListView {
    private EMConversation conversation;
    private EaseCustomChatRowProvider provider;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversation == null ? 0 : conversation.getAllMessages().size();
        }

        @Override
        public EMMessage getItem(int position) {
            return conversation.getAllMessages().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            // getCustomChatRowTypeCount and getCustomChatRowType are never consulted, so custom
            // rows share one view type; EaseUI's adapter adds them to its view types.
            EaseChatRow row = provider == null ? null : provider.getCustomChatRow(message, position, this);
            if (row != null) {
                return row;
            }
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            text.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
            text.setText(EaseCommonUtils.getMessageDigest(message, getContext()));
            return text;
        }
    };

    public EaseChatMessageList(Context context) {
        super(context);
        setTranscriptMode(TRANSCRIPT_MODE_ALWAYS_SCROLL);
        setAdapter(adapter);
    }

    public void init(EMConversation conversation, EaseCustomChatRowProvider provider) {
        this.conversation = conversation;
        this.provider = provider;
        refresh();
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
