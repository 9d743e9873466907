/*
 * Loads the users listed under one label, ten at a time, and reports them to an
 * ILabelUserListView. doGetLabelList checks the network, requests a page through LabelInteractor
 * with userType 1 and registers the Call via addCall. Its callback chooses between emptyData and
 * loadLabelUsers. removeView clears the view, so responses that arrive later are dropped.
 */
package com.elvera.gulucheng.label.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.label.interactor.LabelInteractor;
import com.elvera.gulucheng.label.iview.ILabelUserListView;
import com.elvera.gulucheng.label.model.LabelBizModel;
import com.elvera.gulucheng.label.model.LabelListModel;
import com.elvera.gulucheng.network.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 标签用户列表表示层
 *
 */

public class LabelUserListPresenter extends BasePresenter {

    private ILabelUserListView mLabelUserListView;
    private LabelInteractor mLabelInteractor;

    private Context mContext;

    public LabelUserListPresenter(ILabelUserListView iLabelUserListView, Context context) {
        super(iLabelUserListView, context);
        // 保存当前上下文
        this.mContext = context;

        this.mLabelUserListView = iLabelUserListView;

        // 交互实现类对象初始化
        mLabelInteractor = new LabelInteractor(context);
    }

    /**
     * Requests the users under labelId, which is forwarded as the lableId parameter, with the
     * limit fixed at 10 and the caller's offset.
     */
    public void doGetLabelList(int labelId, int offset) {

        boolean hasError = mResultUtil.checkNetwork();
        if (!hasError) {

            addCall(mLabelInteractor.getLabelUserList(1, labelId, 10, offset, new Callback<Result<LabelListModel<LabelBizModel>>>() {

                @Override
                public void onResponse(Call<Result<LabelListModel<LabelBizModel>>> call, Response<Result<LabelListModel<LabelBizModel>>> response) {
                    if (mLabelUserListView == null || mResultUtil.isResponseError(response)) {
                        return;
                    }

                    Result<LabelListModel<LabelBizModel>> result = response.body();

                    // Null data and a count of zero or less both end in emptyData; a count of 3,
                    // for example, calls loadLabelUsers with the whole LabelListModel.
                    if (result.getData() == null) {
                        mLabelUserListView.emptyData();

                    } else if (result.getData().getCount() <= 0) {
                        mLabelUserListView.emptyData();

                    } else {
                        mLabelUserListView.loadLabelUsers(result.getData());

                    }
                }

                @Override
                public void onFailure(Call<Result<LabelListModel<LabelBizModel>>> call, Throwable e) {
                    // Failures bypass the view field and go to mResultUtil.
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
        mLabelUserListView = null;
    }
}
