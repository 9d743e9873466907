/*
 * Receives the outcome of the password change started by PasswordPresenter.changePassword and maps
 * it onto that presenter's UpdateView. When the view is set, each branch ends in exactly one of
 * showError, hideLoading or onDownloadStart.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.LogUtil;

class ChangePasswordCallback implements c.d_2<Result<Boolean>> {
    final PasswordPresenter owner;
    
    ChangePasswordCallback(PasswordPresenter owner) {
        this.owner = owner;
    }
    
    @Override
    public void a(c.b_2<Result<Boolean>> call, c.u<Result<Boolean>> response) {
        // PasswordPresenter.detachView sets view to null, so a reply arriving after detach is
        // dropped.
        if (owner.view == null) return;
        if (response.a() != 200) {
            owner.view.showError(6, "抱歉!发生未知的错误，请稍后在试");
        } else {
            Result<Boolean> result = response.c();
            // Codes are tested in order: 2011 only hides loading, 2001 gives error 14, and any
            // other non-200 code or a false data flag gives error 12. Only code 200 with data true
            // reaches onDownloadStart.
            if (result.getCode() == 2011) {
                owner.view.hideLoading();
            } else if(result.getCode() == 2001){
                owner.view.showError(14, "新的密码不能与原始密码相同");
            }else if (result.getCode() != 200) {
                owner.view.showError(12,"修改失败");
            }else if(!result.getData()){
                owner.view.showError(12, "修改失败");
            } else {
                owner.view.onDownloadStart();
            }
        }
    }
    
    @Override
    public void a(c.b_2<Result<Boolean>> call, Throwable throwable) {
        if (owner.view == null) return;
        owner.view.showError(6, "抱歉!发生未知的错误，请稍后在试");
        LogUtil.error("MNC", "-----------------Message:" + throwable.getMessage());
    }
}
