/*
 * Sends the label currently held by an IndexedView to EventTextApi.addTextEvent and lets
 * CountCallback2 apply the integer that comes back.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.repository.EventTextApi;
import com.elvera.gulucheng.view.contract.IndexedView;

public class CountPresenter extends BasePresenter {
    IndexedView view;

    private Context context;
    private EventTextApi countModel;

    public CountPresenter(Context context, IndexedView view) {
        this.context = context;
        this.view = view;
        countModel = new EventTextApi(context);
    }

    /**
     * When offline, showLoading is called and no request is made. Otherwise the label is read from
     * the view at call time, so it reflects the view's state at the moment loadCount runs.
     */
    public void loadCount() {
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
            return;
        }
        c.b_2<Result<Integer>> call = countModel.addTextEvent(view.getLabel(),new CountCallback2(this));
        addCall(call);
    }


}
