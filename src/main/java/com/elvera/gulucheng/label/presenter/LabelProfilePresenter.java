/*
 * Fetches one label's profile and passes it to an ILabelProfileView. doGetLabelProfile checks the
 * network, requests the profile through LabelInteractor with userType 1 and registers the Call
 * with addCall. Unlike the list presenters, it reports a missing data object as an error rather
 * than as empty data. removeView stops later responses from reaching the view.
 */
package com.elvera.gulucheng.label.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.label.interactor.LabelInteractor;
import com.elvera.gulucheng.label.iview.ILabelProfileView;
import com.elvera.gulucheng.label.model.LabelInfoModel;
import com.elvera.gulucheng.network.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 标签资料表示层
 *
 */

public class LabelProfilePresenter extends BasePresenter {

    private ILabelProfileView mLabelProfileView;
    private LabelInteractor mLabelInteractor;

    private Context mContext;

    /**
     * Stores the view that the callbacks test for null, and creates this presenter's own
     * LabelInteractor from the same context.
     */
    public LabelProfilePresenter(ILabelProfileView iLabelProfileView, Context context) {
        super(iLabelProfileView, context);
        this.mLabelProfileView = iLabelProfileView;
        // 保存当前上下文
        this.mContext = context;

        // 交互实现类对象初始化
        mLabelInteractor = new LabelInteractor(context);
    }

    /**
     * 获取标签资料
     */
    public void doGetLabelProfile(int lableId) {

        // If checkNetwork reports an error, no request is made and the view gets nothing from this
        // method.
        boolean hasError = mResultUtil.checkNetwork();
        if (!hasError) {

            addCall(mLabelInteractor.getLabelProfile(1, lableId, new Callback<Result<LabelInfoModel>>() {
                @Override
                public void onResponse(Call<Result<LabelInfoModel>> call, Response<Result<LabelInfoModel>> response) {
                    if (mLabelProfileView == null || mResultUtil.isResponseError(response)) {
                        return;
                    }

                    Result<LabelInfoModel> result = response.body();
                    // Null data calls handleError with code 3 and a retry message; any non-null
                    // LabelInfoModel is passed on without further checks.
                    if (result.getData() == null) {
                        mLabelProfileView.handleError(3, "获取数据失败，请稍后再试");

                    } else {
                        mLabelProfileView.getLabelProfile(result.getData());
                    }
                }

                @Override
                public void onFailure(Call<Result<LabelInfoModel>> call, Throwable e) {
                    mResultUtil.handleFailure(e);
                }
            }));

        }
    }

    /**
     * View销毁的时候可以执行一些操作
     */
    @Override
    public void removeView() {
        // 对对应View对象引用的销毁
        // 可用于销毁与View本身相关的一些对象
        mLabelProfileView = null;
    }
}
