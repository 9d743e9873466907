// Stand-in for EaseUI's com.hyphenate.easeui.ui.EaseChatFragment: a chat screen with a title bar, the
// messages of one conversation and an input row that sends through the IM client stand-in.
package com.hyphenate.easeui.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

/**
 * Reads the peer's IM name from the "userName" argument and the title from "userNickname".
 * Subclasses hook in through {@link EaseChatFragmentHelper}.
 */
public class EaseChatFragment extends Fragment {
    protected EaseTitleBar titleBar;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EMConversation conversation;
    protected ClipboardManager clipboard;
    /** The message last long-pressed. */
    protected EMMessage contextMenuMessage;
    protected String toChatUsername;
    private EaseChatFragmentHelper chatFragmentHelper;
    protected EaseChatInputMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener = (itemId, view) -> {
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onExtendMenuItemClick(itemId, view);
        }
    };

    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // No click listener is set on the back arrow, whereas EaseUI makes it call onBackPressed.
        root.addView(titleBar = new EaseTitleBar(context));
        root.addView(messageList = new EaseChatMessageList(context), new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(inputMenu = new EaseChatInputMenu(context));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toChatUsername = getArguments().getString("userName");
        titleBar.setTitle(getArguments().getString("userNickname", toChatUsername));
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        setUpView();
    }

    /** Opens the conversation, marks it read and wires the list and the input. */
    protected void setUpView() {
        conversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
        conversation.markAllMessagesAsRead();
        messageList.init(conversation, chatFragmentHelper == null ? null : chatFragmentHelper.onSetCustomChatRowProvider());
        messageList.setOnItemClickListener((parent, view, position, id) -> {
            if (chatFragmentHelper != null) {
                // As with the extend menu, a false result triggers no default handling here.
                chatFragmentHelper.onMessageBubbleClick((EMMessage) parent.getItemAtPosition(position));
            }
        });
        messageList.setOnItemLongClickListener((parent, view, position, id) -> {
            contextMenuMessage = (EMMessage) parent.getItemAtPosition(position);
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onMessageBubbleLongClick(contextMenuMessage);
            }
            return true;
        });
        inputMenu.setChatInputMenuListener(content -> sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername)));
        registerExtendMenuItem();
    }

    /** This stand-in has no built-in entries (camera, location); subclasses add theirs. */
    protected void registerExtendMenuItem() {
    }

    public void setChatFragmentListener(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    protected void sendImageMessage(String imagePath) {
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        sendMessage(EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refresh();
    }

    public void onBackPressed() {
        getActivity().finish();
    }
}
