/*
 * Validates the nickname typed into ContentView and sends it as a profile update, with the other
 * three profile arguments null. NicknameUpdateCallback handles the reply.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.repository.ProfileRequest;
import com.elvera.gulucheng.view.contract.ContentView;

public class NicknamePresenter extends BasePresenter {
    ContentView view;
    private ProfileRequest userRepository;
    private Context context;

    public NicknamePresenter(Context context, ContentView view) {
        this.context = context;
        this.view = view;
        this.userRepository = new ProfileRequest(context);
    }

    /**
     * 提交昵称
     */
    public void submitNickname() {
        // Offline only triggers showLoading. Validation and sending run only when connected.
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
        } else {
            String nickname = view.getContent();
            // Checks run in order: null or empty gives error 1, and fewer than three characters
            // gives error 2. For example, "ab" fails, while "abc" is sent.
            if (TextUtils.isEmpty(nickname)) {
                view.showError(1, "昵称不能为空");
            } else if (nickname.length() < 3) {
                view.showError(2, "您的昵称过短，请重新输入");
            } else {
                addCall(userRepository.updateProfile(nickname, null, null, null, new NicknameUpdateCallback(this)));
            }
        }
    }

    /**
     * Sets view to null so NicknameUpdateCallback ignores later replies.
     */
    public void detachView() {
        this.view = null;
    }
}
