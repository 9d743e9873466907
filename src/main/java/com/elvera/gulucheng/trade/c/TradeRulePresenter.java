/*
 * Fetches the list of withdrawal rules on each loadTradeRules call and passes it to
 * WithdrawView.showTradeRules. Without a connection it calls showNoNetWork and sends nothing. A
 * reply whose body code is 2011 asks for relogin, any other code besides 200 reports the server
 * message with error code 2, and an HTTP error or failed call reports code 1 with a fixed message.
 */
package com.elvera.gulucheng.trade.c;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.trade.api.TradeRuleApi;
import com.elvera.gulucheng.trade.b.WithdrawView;
import com.elvera.gulucheng.trade.model.TradeRule;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 交易规则
 */

public class TradeRulePresenter extends BasePresenter {

	private WithdrawView view;
	private Context context;
	private TradeRuleApi tradeRuleApi;

	public TradeRulePresenter(Context context, WithdrawView view) {
		super(view, context);
		this.context = context;
		this.view = view;
		tradeRuleApi=new TradeRuleApi(context);
	}

	public void loadTradeRules(){
		if (!NetworkUtils.isConnected(context)) {
			view.showNoNetWork();
		}else {
			Call call = tradeRuleApi.getTradeRules(new Callback<Result<List<TradeRule>>>() {
				@Override
				public void onResponse(Call<Result<List<TradeRule>>> call, Response<Result<List<TradeRule>>> response) {
					// view becomes null once removeView has run from onDestroy, so replies after
					// that are dropped.
					if (view!=null){
						if (response.code()==200){
							Result<List<TradeRule>> result = response.body();
							if (result.getCode() == 2011) {
								//重复登录
								view.repeatLogin();
							}else if (result.getCode()!=200){
								view.handleError(2,result.getMessage());
								Logger.e("MNC", "-----------------Message:"+result.getMessage());
							}else {
								// A successful reply without data shows nothing, so the limits
								// text keeps whatever it already had.
								if (result.getData()!=null){
									view.showTradeRules(result.getData());
								}
							}
						}else{
							Logger.w("MNC","================.."+response.message());
							view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
						}
					}
				}

				@Override
				public void onFailure(Call<Result<List<TradeRule>>> call, Throwable t) {
					if (view!=null){
						view.handleError(1,"抱歉!发生未知的错误，请稍后在试");
						Logger.e("MNC", "-----------------Message:"+t.getMessage());
					}
				}
			});
			// The call is handed to BasePresenter through addCall, as in the other presenters.
			addCall(call);
		}
	}
	@Override
	public void removeView() {
		view=null;
	}
}
