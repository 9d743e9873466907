/*
 * Loads the blocked users for display. A background thread reads the blacklist names from the chat
 * SDK, sorts them, joins them into one comma-separated string and then signals a Handler. The
 * Handler either reports an empty list to the view or passes the string to fetchUserInfo, which
 * asks the server for the profiles and turns each one into a Conversation for showBlacklist. The
 * usernames field hands the names from the thread to the Handler, and removeView clears the view
 * so late results do nothing.
 */
package com.elvera.gulucheng.IM.contacts;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.hyphenate.chat.EMClient;
import com.elvera.gulucheng.IM.login.UserModel;
import com.elvera.gulucheng.IM.model.Conversation;
import com.elvera.gulucheng.IM.view.ConversationView;
import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlacklistPresenter extends BasePresenter {

    /**
     * 黑名单/联系人列表
     */
    private Context appContext;
    private ConversationView view;
    private UserModel userModel;
    /**
     * Comma-joined blacklist names; the loader thread writes it before posting message 0, and the
     * Handler reads it when that message arrives.
     */
    private String usernames;


    public BlacklistPresenter( Context context,  ConversationView view) {
        super(view, context);
        appContext = context;
        this.view = view;
        this.userModel = new UserModel(context);
    }


    public void loadBlacklist() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    List<String> list = EMClient.getInstance().contactManager().getBlackListUsernames();
                    if (null != list && list.size() > 0 ) {
                        // Sorting orders the joined string, so for example [bob, amy] becomes
                        // "amy,bob".
                        Collections.sort(list);
                        for (int i = 0; i < list.size(); i++) {
                            if (i == 0) {
                                usernames = list.get(0);
                            }else {
                                usernames = usernames + "," + list.get(i);
                            }
                        }
                        // Message 0 means the names are ready. Message 1 means there is nothing to
                        // show and is also sent on any exception.
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }
        }.start();
    }

    /**
     * Built with no Looper argument, so its messages run on the thread that created the presenter
     * rather than on the loader thread.
     */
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
                view.onBlacklistEmpty();
            }
        }
    };

    private void fetchUserInfo(String usernames) {
        // Without a network connection the view gets showNoNetWork and no request is made.
        if (!NetworkUtils.isConnected(appContext)) view.showNoNetWork();
        else {
            // UserModel.fetchUsers returns the call already enqueued, and it is passed to addCall
            // from BasePresenter.
            addCall(userModel.fetchUsers(usernames, new Callback<Result<List<UserInfo>>>() {
                @Override
                public void onResponse(Call<Result<List<UserInfo>>> call, Response<Result<List<UserInfo>>> response) {
                    // Checked again because removeView may run while the request is in flight.
                    if (view != null) {
                        if (response.code() == 200) {
                            Result<List<UserInfo>> result = response.body();
                            // Server code 2011 leads to repeatLogin and 200 to the list. Any other
                            // server code gives handleError(2) with the server's message, and a
                            // non-200 HTTP status gives handleError(1).
                            if (result.getCode() == 2011) {
                                view.repeatLogin();
                            }else if (result.getCode() == 200) {
                                List<Conversation> list = new ArrayList<>();
                                for (int i = 0; i < result.getData().size(); i++) {
                                    Conversation c = new Conversation();
                                    // The profile id comes as a string and is parsed into the int
                                    // that Conversation stores.
                                    c.setId(Integer.parseInt(result.getData().get(i).getId()));
                                    c.setNickname(result.getData().get(i).getNickName());
                                    c.setPhoto(result.getData().get(i).getAvatar());
                                    c.setGender(result.getData().get(i).getGender());
                                    c.setUsername(result.getData().get(i).getImUname());
                                    list.add(c);
                                }
                                view.showBlacklist(list);
                            }  else {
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
