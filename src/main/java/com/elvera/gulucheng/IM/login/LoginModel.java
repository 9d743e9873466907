/*
 * Logs a user in to the chat SDK: login2 resets ImHelper, records the name in AccountManager and
 * then starts the SDK login. The login result arrives only through the given EMCallBack.
 */
package com.elvera.gulucheng.IM.login;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.elvera.gulucheng.base.BaseService;
import com.elvera.gulucheng.IM.manager.ImHelper;
import com.elvera.gulucheng.IM.manager.AccountManager;

public class LoginModel extends BaseService {

    public LoginModel(Context ctx) {
        super(ctx);
    }

    public void login2(final String nickName, final String password,
                         final EMCallBack callBack) {
            ImHelper.getInstance().reset();
            AccountManager.getInstance().setUsername(nickName);
            EMClient.getInstance().login(nickName, password, callBack);
    }
}
