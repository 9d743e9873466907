/*
 * Validates password fields from UpdateView and sends either a change request through
 * ProfileRequest or a reset request through AccountRequest. ChangePasswordCallback and
 * ResetPasswordCallback then report back through the package-private view. The view's getVersion,
 * getFileName and getDownloadUrl supply the old, new and confirmation passwords. Both flows only
 * call showLoading and send nothing when offline.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;

import com.elvera.gulucheng.common.AccountPrefs;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.common.util.StringUtils;
import com.elvera.gulucheng.repository.AccountRequest;
import com.elvera.gulucheng.repository.ProfileRequest;
import com.elvera.gulucheng.view.contract.UpdateView;

public class PasswordPresenter extends BasePresenter {
    UpdateView view;
    private ProfileRequest userRepository;
    private AccountRequest passwordRepository;
    private Context context;

    public PasswordPresenter(Context context, UpdateView view) {
        this.context = context;
        this.view = view;
        this.userRepository = new ProfileRequest(context);
        this.passwordRepository = new AccountRequest(context);
    }

    /**
     * 修改密码
     */
    public void changePassword(String token, String userCode) {
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
        } else {
            String oldPwd = view.getVersion();
            String newPwd = view.getFileName();
            String surePwd = view.getDownloadUrl();
            // The old password must equal element 1 of the stored account array. The first failing
            // check decides the error: wrong old password 7, missing token or userCode 8, empty
            // new password 9, bad format 10, mismatched confirmation 11.
            if (StringUtils.isEmpty(oldPwd)||!oldPwd.equals(AccountPrefs.getInstance().getAccount()[1])) {
                view.showError(7, "原始密码不正确");
            }else if (StringUtils.isEmpty(userCode) || StringUtils.isEmpty(token)) {
                view.showError(8, "修改失败");
            } else if (StringUtils.isEmpty(newPwd)) {
                view.showError(9, "请输入新的密码");
            } else if (!StringUtils.isNumeric(newPwd) || newPwd.length() < 6 || newPwd.length() > 9) {
                view.showError(10, "请正确输入密码");
            }else if(!newPwd.equals(surePwd)){
                view.showError(11, "确认密码不匹配");
            } else {
                addCall(userRepository.changePassword(token, oldPwd, newPwd, userCode, new ChangePasswordCallback(this)));
            }
        }
    }

    /**
     * 重置密码
     */
    public void resetPassword(String account,String vcode) {
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
        } else {
            // Reset skips the old-password and token checks. Account and vcode are passed through
            // as given, and both the new password and its confirmation are sent.
            String newPwd = view.getFileName();
            String surePwd = view.getDownloadUrl();
            if (StringUtils.isEmpty(newPwd)) {
                view.showError(9, "请输入新的密码");
            } else if (!StringUtils.isNumeric(newPwd) || newPwd.length() < 6 || newPwd.length() > 9) {
                view.showError(10, "请正确输入密码");
            } else if(!newPwd.equals(surePwd)){
                view.showError(11, "确认密码不匹配");
            } else {
                addCall(passwordRepository.resetPassword(account, vcode, newPwd, surePwd, new ResetPasswordCallback(this)));
            }
        }
    }

    public void detachView() {
        this.view = null;
    }
}
