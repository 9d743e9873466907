/*
 * Builds the chat conversation list for the view. loadConversations takes the IM client's
 * conversations that have a last message and stops early if there are none or there is no network.
 * It then sorts them newest first and requests the peers' profiles in one call with their ids
 * joined by commas. The callback checks the HTTP status and then the result code; on success
 * showConversations matches profiles to conversations by IM user name and hands the rows to the
 * view. The view field is shared with that callback, and removeView sets it to null so a late
 * response shows nothing.
 */
package com.elvera.gulucheng.IM.contacts;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.DateUtil;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.elvera.gulucheng.IM.login.UserModel;
import com.elvera.gulucheng.IM.model.Conversation;
import com.elvera.gulucheng.IM.view.ConversationView;
import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the IM user's conversations, newest first, then fetches the peers' profiles and hands the
 * rows (last message, time, unread count) to the view.
 */
public class ConversationListPresenter extends BasePresenter {

    private Context appContext;
    private ConversationView view;
    private UserModel userModel;

    public ConversationListPresenter(Context context, ConversationView view) {
        super(view, context);
        appContext = context;
        this.view = view;
        this.userModel = new UserModel(context);
    }

    public void loadConversations() {
        final List<EMConversation> conversations = new ArrayList<>();
        // Conversations without a last message are skipped, because both the sort and the row text
        // read getLastMessage.
        for (EMConversation c : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (c.getLastMessage() != null) {
                conversations.add(c);
            }
        }
        // The empty check runs before the network check, so with no conversations the empty state
        // shows even offline and no request is made.
        if (conversations.isEmpty()) {
            view.onBlacklistEmpty();
            return;
        }
        if (!NetworkUtils.isConnected(appContext)) {
            view.showNoNetWork();
            return;
        }
        // Comparing b to a sorts by descending message time; e.g. times 100, 300, 200 come out as
        // 300, 200, 100.
        Collections.sort(conversations, (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        StringBuilder usernames = new StringBuilder();
        for (EMConversation c : conversations) {
            // The comma is added before every id but the first, giving e.g. "u1,u2,u3".
            usernames.append(usernames.length() == 0 ? "" : ",").append(c.conversationId());
        }
        addCall(userModel.fetchUsers(usernames.toString(), new Callback<Result<List<UserInfo>>>() {
            @Override
            public void onResponse(Call<Result<List<UserInfo>>> call, Response<Result<List<UserInfo>>> response) {
                // After removeView the screen no longer listens, so the response is dropped.
                if (view == null) {
                    return;
                }
                // Any HTTP status other than 200 is reported as error kind 1 before the body is
                // read.
                if (response.code() != 200) {
                    view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                    return;
                }
                Result<List<UserInfo>> result = response.body();
                // Result code 2011 calls repeatLogin; any other code but 200 passes the server's
                // message on as error kind 2.
                if (result.getCode() == 2011) {
                    view.repeatLogin();
                } else if (result.getCode() != 200) {
                    view.handleError(2, result.getMessage());
                } else {
                    showConversations(conversations, result.getData());
                }
            }

            @Override
            public void onFailure(Call<Result<List<UserInfo>>> call, Throwable t) {
                if (view != null) {
                    // A request that got no response at all is reported like a bad HTTP status.
                    view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                }
            }
        }));
    }

    /** Conversations whose peer has no profile on the server are left out. */
    private void showConversations(List<EMConversation> conversations, List<UserInfo> users) {
        // Profiles are keyed by IM user name, which is the conversation id; null entries are
        // skipped and a later duplicate name replaces the earlier one.
        Map<String, UserInfo> byImName = new HashMap<>();
        for (UserInfo user : users) {
            if (user != null) {
                byImName.put(user.getImUname(), user);
            }
        }
        List<Conversation> list = new ArrayList<>();
        // Rows follow the sorted conversation order, not the order of the server's profile list.
        for (EMConversation c : conversations) {
            UserInfo user = byImName.get(c.conversationId());
            if (user == null) {
                continue;
            }
            EMMessage last = c.getLastMessage();
            Conversation item = new Conversation();
            // The server sends the id as text; parseInt throws NumberFormatException if it is not
            // a whole number.
            item.setId(Integer.parseInt(user.getId()));
            item.setUsername(c.conversationId());
            item.setNickname(user.getNickName());
            item.setPhoto(user.getAvatar());
            item.setGender(user.getGender());
            item.setContent(EaseCommonUtils.getMessageDigest(last, appContext));
            item.setDate(DateUtil.getStringByLong(last.getMsgTime(), "MM-dd HH:mm"));
            // An unread count of 0 gives an empty string; e.g. 3 unread gives "3".
            item.setCount(c.getUnreadMsgCount() > 0 ? String.valueOf(c.getUnreadMsgCount()) : "");
            list.add(item);
        }
        // If no conversation matched a profile, the empty state shows instead of an empty list.
        if (list.isEmpty()) {
            view.onBlacklistEmpty();
        } else {
            view.showBlacklist(list);
        }
    }

    /**
     * Clearing the view makes late network callbacks do nothing.
     */
    @Override
    public void removeView() {
        view = null;
    }
}
