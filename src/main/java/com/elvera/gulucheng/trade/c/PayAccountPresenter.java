/*
 * Sends a request through ProductPurchaseApi.buyProduct with a notice type and the account value
 * parsed as a number, then shows the returned string with setAccount. Without a connection it only
 * calls showNoNetWork. A reply whose body code is 2011 asks for relogin, any other code besides
 * 200 goes to handleError with code 2, and an HTTP error or a failed call gives code 1 with a
 * fixed message. removeView clears the view so that late callbacks are skipped.
 */
package com.elvera.gulucheng.trade.c;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.trade.api.ProductPurchaseApi;
import com.elvera.gulucheng.trade.b.PayAccountView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayAccountPresenter extends BasePresenter {
	private PayAccountView view;
	private ProductPurchaseApi transferApi;
	private Context context;

	public PayAccountPresenter(Context context, PayAccountView view) {
		super(view, context);
		this.transferApi = new ProductPurchaseApi(context);
		this.view = view;
		this.context = context;
	}
	public void loadTransferInfo(int noticeType){
		if (!NetworkUtils.isConnected(context)){
			view.showNoNetWork();
		}else {
			// getAccount must return number text, because Double.parseDouble throws on anything
			// else, for example abc, before any request is made.
			Call call = transferApi.buyProduct(noticeType, Double.parseDouble(view.getAccount()), new Callback<Result<String>>() {

				@Override
				public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
					if (view!=null){
						if (response.code()==200){
							Result<String> result = response.body();
							if (result.getCode() == 2011) {
								//重复登录
								view.repeatLogin();
							}else if (result.getCode()!=200){
								view.handleError(2,result.getMessage());
								Logger.e("MNC", "-----------------Message:"+result.getMessage());
							}else {
								if (result.getData()!=null){
									// A 200 reply with no data leaves the view unchanged.
									view.setAccount(result.getData());
								}
							}
						}else{
							Logger.w("MNC","================.."+response.message());
							view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
						}
					}
				}

				@Override
				public void onFailure(Call<Result<String>> call, Throwable t) {
					if (view!=null){
						view.handleError(1,"抱歉!发生未知的错误，请稍后在试");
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
