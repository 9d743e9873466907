/*
 * Loads the friend list for display. A background thread fetches all contacts from the chat
 * server, drops any that are also blacklisted, and joins the rest into a comma-separated string in
 * server order. A Handler then either fetches their profiles through UserModel and shows them as
 * Conversations, reports an empty list, or shows a generic error when the SDK call throws
 * HyphenateException. The usernames field carries the names from the thread to the Handler, and
 * removeView detaches the view so late results are dropped.
 */
package com.elvera.gulucheng.IM.contacts;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.elvera.gulucheng.IM.login.UserModel;
import com.elvera.gulucheng.IM.model.Conversation;
import com.elvera.gulucheng.IM.view.ConversationView;
import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactPresenter extends BasePresenter {

    /**
     * 黑名单/联系人列表
     */
    private Context appContext;
    private ConversationView view;
    private UserModel userModel;
    /**
     * Comma-joined contact names; the loader thread writes it before posting message 0, and the
     * Handler reads it when that message arrives.
     */
    private String usernames;

    public ContactPresenter(Context context, ConversationView view) {
        super(view, context);
        appContext = context;
        this.view = view;
        this.userModel = new UserModel(context);
    }


    public void loadContacts() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Fetched from the chat server; a HyphenateException from this or the
                    // blacklist call ends in message 2.
                    List<String> contacts = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    //获取黑名单列表
                    List<String> blackList = EMClient.getInstance().contactManager().getBlackListUsernames();
                    //需要将黑名单的好友移出好友列表
                    contacts.removeAll(blackList);
                    // Unlike the blacklist, the names are not sorted: contacts [c, a, b] with b
                    // blocked give "c,a".
                    if (null != contacts && contacts.size() > 0 ) {
                        for (int i = 0; i < contacts.size(); i++) {
                            if (i == 0 ) {
                                usernames = contacts.get(0);
                            }else {
                                usernames = usernames + "," + contacts.get(i);
                            }
                        }
                        // Message codes: 0 means the names are ready, 1 means no contacts are left
                        // after filtering, and 2 means the SDK call failed.
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            }
        }.start();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // the view may have been detached while the list was loading
            if (view == null) {
                return;
            }
            if (msg.what == 0) {
                fetchUserInfo(usernames);
            } else if (msg.what == 1){
                // An empty contact list is reported through the view's onBlacklistEmpty callback.
                view.onBlacklistEmpty();
            } else if (msg.what == 2) {
                view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
            }
        }
    };

    private void fetchUserInfo(String usernames) {
        // Without a network connection the view gets showNoNetWork and no request is made.
        if (!NetworkUtils.isConnected(appContext)) view.showNoNetWork();
        else {
            addCall(userModel.fetchUsers(usernames, new Callback<Result<List<UserInfo>>>() {
                @Override
                public void onResponse(Call<Result<List<UserInfo>>> call, Response<Result<List<UserInfo>>> response) {
                    if (view != null) {
                        if (response.code() == 200) {
                            Result<List<UserInfo>> result = response.body();
                            // Server code 2011 leads to repeatLogin and 200 to the list. Any other
                            // server code gives handleError(2), and a non-200 HTTP status gives
                            // handleError(1).
                            if (result.getCode() == 2011) {
                                view.repeatLogin();
                            } else if (result.getCode() == 200) {
                                List<Conversation> list = new ArrayList<>();
                                for (int i = 0; i < result.getData().size(); i++) {
                                    // Null entries in the returned data are skipped, so the list
                                    // can be shorter than the response.
                                    if (result.getData().get(i) != null) {
                                        Conversation c = new Conversation();
                                        c.setId(Integer.parseInt(result.getData().get(i).getId()));
                                        c.setNickname(result.getData().get(i).getNickName());
                                        c.setPhoto(result.getData().get(i).getAvatar());
                                        c.setGender(result.getData().get(i).getGender());
                                        c.setUsername(result.getData().get(i).getImUname());
                                        list.add(c);
                                    }
                                }
                                // Contacts are shown through showBlacklist, the same view method
                                // the blacklist screen uses.
                                view.showBlacklist(list);
                            } else {
                                view.handleError(2, result.getMessage());
                            }
                        } else {
                            Logger.debug("MNC", "================.." + response.message());
                            view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        }
                    }
                }

                @Override
                public void onFailure(Call<Result<List<UserInfo>>> call, Throwable t) {
                    if (view != null){
                        view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        Logger.info("MNC", "-----------------Message:" + t.getMessage());
                    }
                }
            }));
        }
    }

    @Override
    public void removeView() {
        // From now on the Handler and the network callbacks return without touching the view.
        view = null;
    }

}
