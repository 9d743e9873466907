/*
 * Checks a password pair read from an UpdateView and, if it passes, registers the account through
 * AccountRequest, with RegisterCallback handling the reply. registerModel is package-visible
 * because RegisterCallback calls saveCredentials on it after a successful registration.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;

import com.elvera.gulucheng.bean.DeviceInfo;
import com.elvera.gulucheng.bean.LocationInfo;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.UserInfo;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.common.util.StringUtils;
import com.elvera.gulucheng.repository.AccountRequest;
import com.elvera.gulucheng.view.contract.UpdateView;

/**
 * 注册
 */
public class RegisterPresenter extends BasePresenter {

    UpdateView view;
    private Context context;
    AccountRequest registerModel;

    public RegisterPresenter(Context context, UpdateView view) {
        this.context = context;
        this.view = view;
        registerModel = new AccountRequest(context);

    }

    /**
     * The password comes from view.getFileName and the confirmation from view.getDownloadUrl,
     * while phone and codeValue are passed through unchecked. After the connectivity check, the
     * checks run in order. An empty password gives update(5). A value StringUtils.isAlphanumeric
     * rejects, or a length outside 6 to 9, gives update(10). A mismatch with the confirmation
     * gives update(11). For example, 'abc12' (5 characters) and 'abcd123456' (10 characters) both
     * stop at update(10).
     */
    public void register(final String phone, final String codeValue, final LocationInfo location, DeviceInfo device) {
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
            return;
        }

        final String newPass = view.getFileName();
        final String confirmPass = view.getDownloadUrl();

        if (StringUtils.isEmpty(newPass)) {
            view.update(5, "请输入密码");
            return;
        } else if (!StringUtils.isAlphanumeric(newPass) || newPass.length() < 6 || newPass.length() > 9) {
            view.update(10, "请正确输入密码");
            return;
        } else if (!newPass.equals(confirmPass)) {
            view.update(11, "确认密码不匹配");
            return;
        }

        c.b_2<Result<UserInfo>> call = registerModel.register(phone, codeValue, newPass, location, device, new RegisterCallback(this, phone, newPass));
        addCall(call);
    }
}
