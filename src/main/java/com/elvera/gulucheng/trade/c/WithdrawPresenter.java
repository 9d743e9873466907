/*
 * Checks the withdrawal form through WithdrawView and posts account, name, type, channel and
 * amount through WithdrawApi. Local checks run in order: connection, then empty account with error
 * 4, then empty name with error 5, and each one stops before any request. The reply maps to
 * repeatLogin for body code 2011, error 2 with a fixed text for 500, error 3 with the server text
 * for any other non-200 code, and onWithdrawSuccess for 200, while an HTTP error or failed call
 * gives error 1.
 */
package com.elvera.gulucheng.trade.c;

import android.content.Context;
import android.text.TextUtils;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.trade.api.WithdrawApi;
import com.elvera.gulucheng.trade.b.WithdrawView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*提现Presenter*/

public class WithdrawPresenter extends BasePresenter {
    private WithdrawView view;
    private Context context;
    private WithdrawApi withdrawApi;

    public WithdrawPresenter(Context context, WithdrawView view) {
        super(view, context);
        this.context = context;
        this.view = view;
        withdrawApi=new WithdrawApi(context);
    }

    public void requestWithdraw(int type, int channel){
        if (!NetworkUtils.isConnected(context)) {
            view.showNoNetWork();
        }else if (TextUtils.isEmpty(view.getAlipayAccount())) {
            view.handleError(4, "支付宝帐号不能为空");
        } else if (TextUtils.isEmpty(view.getAlipayName())) {
            view.handleError(5, "支付宝真实姓名不能为空");
        } else{
            if(type==0){
                view.handleError(6, "请选择一种提现方式");
            }
        // The amount text is parsed as a double at this point; the screen enables submit only for
        // text that parses above zero, so 12.5 is sent as 12.5.
        Call call=withdrawApi.withdraw(view.getAlipayAccount(), view.getAlipayName(), type, channel, Double.parseDouble(view.getWithdrawAmount()), new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                // Once removeView has run, view is null and the reply is ignored entirely.
                if (view!=null){
                    if (response.code()==200){
                        Result result = response.body();
                        // 500 is tested before the general non-200 case, so it gets the fixed
                        // try-again text instead of the server message.
                        if (result.getCode() == 2011) {
                            //重复登录
                            view.repeatLogin();
                        }else if (result.getCode() == 500) {/*操作失败*/
                            view.handleError(2, "操作失败，请稍后再试");
                            Logger.e("MNC", "-----------------Message:"+result.getMessage());
                        }else if (result.getCode()!=200){
                            view.handleError(3, result.getMessage());
                            Logger.e("MNC", "-----------------Message:"+result.getMessage());
                        }else {
                            view.onWithdrawSuccess();
                        }
                    }else{
                        Logger.w("MNC","================.."+response.message());
                        view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                if (view!=null){
                    view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                    Logger.e("MNC", "-----------------Message:"+t.getMessage());
                }
            }
        });
            addCall(call);
        }
    }
    @Override
    public void removeView() {
        view=null;
    }
}
