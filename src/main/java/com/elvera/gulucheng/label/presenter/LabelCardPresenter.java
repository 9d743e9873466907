/*
 * Loads one page of cards under a label and routes the outcome to an ILabelCardView.
 * doGetLabelCard checks the network, asks LabelInteractor for 10 cards from the given offset and
 * registers the Call with addCall. The callback then chooses between emptyData and loadLabelCards.
 * Once removeView clears the view reference, late responses are ignored.
 */
package com.elvera.gulucheng.label.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.label.interactor.LabelInteractor;
import com.elvera.gulucheng.label.iview.ILabelCardView;
import com.elvera.gulucheng.label.model.LabelCardListModel;
import com.elvera.gulucheng.network.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 标签卡片列表表示层
 *
 */

public class LabelCardPresenter extends BasePresenter {

    private ILabelCardView mLabelCardView;
    private LabelInteractor mLabelInteractor;

    private Context mContext;

    public LabelCardPresenter(ILabelCardView iLabelCardView, Context context) {
        super(iLabelCardView, context);
        // 保存当前上下文
        this.mContext = context;

        this.mLabelCardView = iLabelCardView;

        // 交互实现类对象初始化
        mLabelInteractor = new LabelInteractor(context);
    }

    public void doGetLabelCard(int labelId, int offset) {

        // The request is made only when checkNetwork returns false; otherwise nothing is sent and
        // no view callback runs from here.
        boolean hasError = mResultUtil.checkNetwork();
        if (!hasError) {

            addCall(mLabelInteractor.getLabelCards(labelId, 10, offset, new Callback<Result<LabelCardListModel>>() {

                @Override
                public void onResponse(Call<Result<LabelCardListModel>> call, Response<Result<LabelCardListModel>> response) {
                    if (mLabelCardView == null || mResultUtil.isResponseError(response)) {
                        return;
                    }

                    Result<LabelCardListModel> result = response.body();

                    // A missing data object and a totalCount of zero or less both count as empty:
                    // totalCount 0 calls emptyData, while totalCount 5 calls loadLabelCards.
                    if (result.getData() == null) {
                        mLabelCardView.emptyData();

                    } else if (result.getData().getTotalCount() <= 0) {
                        mLabelCardView.emptyData();

                    } else {
                        mLabelCardView.loadLabelCards(result.getData());

                    }
                }

                @Override
                public void onFailure(Call<Result<LabelCardListModel>> call, Throwable e) {
                    // Failures go to mResultUtil and do not consult the view field.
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
        mLabelCardView = null;
    }
}
