/*
 * Shows the users of one label in a paged list fed by LabelUserListPresenter through the
 * ILabelUserListView callbacks. initView only builds the list; the first request at offset 0 waits
 * until onFirstVisible. loadLabelUsers adds each page and updates mCurrentCount and mTotalCount,
 * and the scroll listener sets mOffset to the loaded count before asking for the next page, or
 * shows the end footer once everything is loaded. Errors show a toast and a footer whose click
 * repeats the request at mOffset, and emptyData swaps the list for a StateView whose icon does the
 * same.
 */
package com.elvera.gulucheng.label.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.base.BaseFragment;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.DensityUtils;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.common.view.StateView;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.EndlessScrollListener;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.HeaderFooterAdapter;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;
import com.elvera.gulucheng.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooterHelper;
import com.elvera.gulucheng.label.adpater.LabelUserAdapter;
import com.elvera.gulucheng.label.iview.ILabelUserListView;
import com.elvera.gulucheng.label.model.LabelBizModel;
import com.elvera.gulucheng.label.model.LabelListModel;
import com.elvera.gulucheng.label.presenter.LabelUserListPresenter;

public class LabelUserFragment extends BaseFragment implements ILabelUserListView {

    @Bind(R.id.label_user_list)
    RecyclerView mLabelUserList;
    @Bind(R.id.label_user_state)
    StateView mLabelUserState;
    /**
     * Label whose users are requested, read from the arguments in initView; it stays 0 when there
     * are no arguments.
     */
    private int labelId;
    private LabelUserAdapter mLabelUserAdapter;
    private HeaderFooterAdapter mHeaderAndFooterRecyclerViewAdapter;
    private LabelUserListPresenter mLabelUserListPresenter;
    /**
     * Start index of the last requested page: the loaded count when it was requested, so every
     * retry asks for the same offset again.
     */
    private int mOffset;
    /**
     * Sum of the sizes of all pages received, compared with mTotalCount to decide whether more
     * pages exist.
     */
    private int mCurrentCount;
    /**
     * Total reported by the latest page, overwritten on every answer.
     */
    private int mTotalCount;

    /**
     * Runs when the list is scrolled to its end; only a Loading footer blocks it, so with an error
     * footer a new end-of-list event tries the same page again.
     */
    private EndlessScrollListener mOnScrollListener = new EndlessScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            RecyclerViewFooter.FooterState status = RecyclerViewFooterHelper.getFooterState(mLabelUserList);
            //如果是正在加载数据，那么不进行下一页的加载
            if (status == RecyclerViewFooter.FooterState.Loading) {
                return;
            }
            // With mTotalCount 25 and 20 users loaded, 20 < 25 and a page at offset 20 is
            // requested; after 5 more arrive, 25 is not below 25 and the footer shows TheEnd.
            if (mCurrentCount < mTotalCount) {
                // The offset moves to the loaded count before the request, going 0 to 10 to 20,
                // so both the request and its retry use the next start index.
                mOffset = mCurrentCount;
                // 判断网络状态
                if (!NetworkUtils.isNetworkConnected(getActivity())) {
                    RecyclerViewFooterHelper.setFooterState(getActivity(), mLabelUserList,
                            10, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
                                @Override
                                public void onSingleClick(View view) {
                                    mLabelUserListPresenter.doGetLabelList(labelId, mOffset);
                                    RecyclerViewFooterHelper.setFooterState(getActivity(), mLabelUserList,
                                            0, RecyclerViewFooter.FooterState.Loading, null);
                                }
                            });
                } else {
                    // 设置正在加载更多
                    RecyclerViewFooterHelper.setFooterState(getActivity(), mLabelUserList,
                            10, RecyclerViewFooter.FooterState.Loading, null);
                    mLabelUserListPresenter.doGetLabelList(labelId, mOffset);
                }
            } else {
                RecyclerViewFooterHelper.setFooterState(getActivity(), mLabelUserList,
                        10, RecyclerViewFooter.FooterState.TheEnd, null);
            }
        }
    };
    /**
     * 获取实例对象
     */
    public static LabelUserFragment newInstance(int labelId) {
        // The int is boxed to an Integer under the key "labelId", which getInt in initView reads
        // back.
        LabelUserFragment fragment = new LabelUserFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("labelId", labelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_label_user;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            labelId = bundle.getInt("labelId");
        }
        // Created here so that onFirstVisible, the icon listener and the scroll listener all have
        // a presenter to call.
        mLabelUserListPresenter = new LabelUserListPresenter(this, getActivity());
        mLabelUserList.setVisibility(View.VISIBLE);
        mLabelUserState.setVisibility(View.GONE);
        mLabelUserState.setErrorIcon(R.mipmap.loading_error)
                .setErrorText(getString(R.string.loading_fail))
                .setTopMargin(DensityUtils.dp2px(getActivity(), 52.0F))
                .initView();
        mLabelUserState.setIconClickListener(new StateView.IconClickListener() {
            @Override
            public void onIconClick() {
                // Retries at the current mOffset, so the same page is asked for again.
                mLabelUserListPresenter.doGetLabelList(labelId, mOffset);
            }
        });
        mLabelUserList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLabelUserAdapter = new LabelUserAdapter((BaseActivity) getActivity());
        // The user adapter is wrapped so a footer row can show the Loading, error and end states
        // below the users.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderFooterAdapter(mLabelUserAdapter);
        mLabelUserList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        mLabelUserList.addOnScrollListener(mOnScrollListener);
    }

    @Override
    protected void onFirstVisible() {
        // The first page, at mOffset 0, is fetched only once the fragment is first shown; the
        // Loading footer then holds off the scroll listener until an answer sets another state.
        mLabelUserListPresenter.doGetLabelList(labelId, mOffset);
        RecyclerViewFooterHelper.setFooterState(getActivity(), mLabelUserList,
                0, RecyclerViewFooter.FooterState.Loading, null);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told the view is gone only after the fragment's own teardown has run.
        mLabelUserListPresenter.removeView();
        mLabelUserListPresenter.onViewDestroy();
    }

    @Override
    public void showNoNetWork() {
        ToastUtil.showToast(getString(R.string.nonetwork));
        RecyclerViewFooterHelper.setFooterState(getActivity(), mLabelUserList,
                0, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        mLabelUserListPresenter.doGetLabelList(labelId, mOffset);
                        RecyclerViewFooterHelper.setFooterState(getActivity(), mLabelUserList,
                                0, RecyclerViewFooter.FooterState.Loading, null);
                    }
                });
    }

    @Override
    public void handleError(Object... args) {
        // Expects at least two arguments with a String message at index 1; a shorter array or
        // another type there throws before the footer is set.
        ToastUtil.showToast((String) args[1]);
        RecyclerViewFooterHelper.setFooterState(getActivity(), mLabelUserList,
                0, RecyclerViewFooter.FooterState.NetWorkError, new SafeClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        mLabelUserListPresenter.doGetLabelList(labelId, mOffset);
                        RecyclerViewFooterHelper.setFooterState(getActivity(), mLabelUserList,
                                0, RecyclerViewFooter.FooterState.Loading, null);
                    }
                });
    }

    @Override
    public void repeatLogin() {
        ReloginDialog.show(getActivity()).show();
    }

    @Override
    public void loadLabelUsers(LabelListModel<LabelBizModel> labelUsersModel) {
        // A list hidden by emptyData is shown again as soon as a page arrives.
        if (mLabelUserList.getVisibility() == View.GONE) {
            mLabelUserList.setVisibility(View.VISIBLE);
            mLabelUserState.setVisibility(View.GONE);
        }
        // Page sizes add up while the total is overwritten by the latest answer, e.g. pages of 10
        // and 10 with count 25 leave 20 of 25.
        mCurrentCount += labelUsersModel.getList().size();
        mTotalCount = labelUsersModel.getCount();
        mLabelUserAdapter.updateData(labelUsersModel.getList());
        // The Normal footer lifts the scroll listener's guard so the next end-of-list event can
        // load more.
        RecyclerViewFooterHelper.setFooterState(getActivity(), mLabelUserList,
                0, RecyclerViewFooter.FooterState.Normal, null);
    }

    @Override
    public void emptyData() {
        // The whole list is replaced by the error state, whose icon retries the request at
        // mOffset.
        mLabelUserList.setVisibility(View.GONE);
        mLabelUserState.setVisibility(View.VISIBLE);
        mLabelUserState.setState(StateView.ViewState.STATE_ERROR);
    }
}
