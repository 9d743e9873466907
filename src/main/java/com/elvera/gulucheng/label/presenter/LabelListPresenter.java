/*
 * Loads pages of labels and reports them to an ILabelView. doGetLabelList checks the network,
 * requests 12 labels from the given offset with userType 1 and registers the Call through addCall.
 * The callback sends either emptyData or loadLabels. After removeView sets the view to null,
 * responses that arrive later are dropped.
 */
package com.elvera.gulucheng.label.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.label.interactor.LabelInteractor;
import com.elvera.gulucheng.label.iview.ILabelView;
import com.elvera.gulucheng.label.model.LabelInfoModel;
import com.elvera.gulucheng.label.model.LabelListModel;
import com.elvera.gulucheng.network.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 标签表示层
 *
 */

public class LabelListPresenter extends BasePresenter {

    private ILabelView mLabelView;
    private LabelInteractor mLabelInteractor;

    private Context mContext;

    public LabelListPresenter(ILabelView iLabelView, Context context) {
        super(iLabelView, context);
        // 保存当前上下文
        this.mContext = context;

        this.mLabelView = iLabelView;

        // 交互实现类对象初始化
        mLabelInteractor = new LabelInteractor(context);
    }

    public void doGetLabelList(int offset) {

        boolean hasError = mResultUtil.checkNetwork();
        if (!hasError) {

            // The page size is fixed here at 12, so callers choose only the offset.
            addCall(mLabelInteractor.getLabelList(1, 12, offset, new Callback<Result<LabelListModel<LabelInfoModel>>>() {

                @Override
                public void onResponse(Call<Result<LabelListModel<LabelInfoModel>>> call, Response<Result<LabelListModel<LabelInfoModel>>> response) {
                    // The null check guards against a response that arrives after removeView, and
                    // isResponseError covers responses that mResultUtil rejects; in both cases the
                    // view hears nothing from this callback.
                    if (mLabelView == null || mResultUtil.isResponseError(response)) {
                        return;
                    }

                    Result<LabelListModel<LabelInfoModel>> result = response.body();

                    if (result.getData() == null) {
                        mLabelView.emptyData();

                    } else if (result.getData().getCount() <= 0) {
                        mLabelView.emptyData();

                    } else {
                        mLabelView.loadLabels(result.getData());

                    }
                }

                @Override
                public void onFailure(Call<Result<LabelListModel<LabelInfoModel>>> call, Throwable e) {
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
        mLabelView = null;
    }
}
