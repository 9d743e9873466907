/*
 * Sends follow and unfollow requests for a label and reports the result to an ILabelOperationView.
 * Both methods check the network first, enqueue the request through LabelInteractor with userType
 * 1 and register the Call with addCall. Their callbacks read an untyped data map. A follow
 * succeeds when selectId is above zero, an unfollow succeeds when result is true, and any other
 * value leads to handleError with code 3.
 */
package com.elvera.gulucheng.label.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.label.interactor.LabelInteractor;
import com.elvera.gulucheng.label.iview.ILabelOperationView;
import com.elvera.gulucheng.network.Result;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 标签关注表示层
 *
 */

public class LabelOperationPresenter extends BasePresenter {

    private ILabelOperationView mLabelOperationView;
    private LabelInteractor mLabelInteractor;

    private Context mContext;

    public LabelOperationPresenter(ILabelOperationView iLabelOperationView, Context context) {
        super(iLabelOperationView, context);
        // 保存当前上下文
        this.mContext = context;

        this.mLabelOperationView = iLabelOperationView;

        // 交互实现类对象初始化
        mLabelInteractor = new LabelInteractor(context);
    }

    /**
     * 关注标签
     */
    public void doFcouseOnLabel(int lableId) {

        boolean hasError = mResultUtil.checkNetwork();
        if (!hasError) {

            addCall(mLabelInteractor.fcouseOnLabel(1, lableId, new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    // Returns early when the view has been removed or mResultUtil flags the
                    // response, so in those cases the view receives neither success nor
                    // handleError.
                    if (mLabelOperationView == null || mResultUtil.isResponseError(response)) {
                        return;
                    }

                    Result result = response.body();

                    // The data arrives untyped and is cast to a map. selectId must be present and
                    // stored as a Double, because a missing key fails when its null is unboxed to
                    // double.
                    Map<String, Object> resultMap = (Map<String, Object>) result.getData();
                    double id = (double) resultMap.get("selectId");
                    if (id <= 0) {
                        mLabelOperationView.handleError(3, "操作失败，请稍后再试");
                    } else {
                        // The Double is truncated to an int, so 42.0 becomes 42, and that id is
                        // handed to the view.
                        mLabelOperationView.fcouseOnLabel(new Double(id).intValue());
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable e) {
                    mResultUtil.handleFailure(e);
                }
            }));
        }
    }

    /**
     * 取消关注标签
     */
    public void doCancelFcouseLabel(int id) {

        boolean hasError = mResultUtil.checkNetwork();
        if (!hasError) {

            addCall(mLabelInteractor.cancelFcouseOnLabel(1, id, new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    if (mLabelOperationView == null || mResultUtil.isResponseError(response)) {
                        return;
                    }

                    Result result = response.body();

                    // The result key must hold a Boolean. A missing key throws when it is unboxed
                    // on the next line, so only an explicit false reaches handleError.
                    Map<String, Boolean> map = (Map<String, Boolean>) result.getData();
                    boolean isDone = map.get("result");
                    if (!isDone) {
                        mLabelOperationView.handleError(3, "操作失败，请稍后再试");
                    } else {
                        mLabelOperationView.cancelFcouseLabel();
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable e) {
                    // Transport failures skip the view and go straight to mResultUtil.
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
        mLabelOperationView = null;
    }
}
