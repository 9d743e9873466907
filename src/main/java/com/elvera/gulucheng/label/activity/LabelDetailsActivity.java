/*
 * Shows one label's profile and lets the user follow or unfollow it. The label id and list
 * position arrive as extras, and initView asks LabelProfilePresenter for the profile while a
 * StateView shows loading. getLabelProfile then fills the header, counts and follow button, and
 * builds two tabs of fragments. Follow taps go through LabelOperationPresenter. Each success posts
 * an "updateLabelItemStatus" EventBus message carrying the list position and the new select id, so
 * the list screen can redraw that item. mLoadData sends failures to the StateView before the
 * profile has loaded and to the loading dialog after it.
 */
package com.elvera.gulucheng.label.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.utils.DensityUtils;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.common.view.ReloginDialog;
import com.elvera.gulucheng.common.view.StateView;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;
import com.elvera.gulucheng.label.adpater.LabelTabFragmentAdapter;
import com.elvera.gulucheng.label.fragment.LabelCardFragment;
import com.elvera.gulucheng.label.fragment.LabelUserFragment;
import com.elvera.gulucheng.label.iview.ILabelOperationView;
import com.elvera.gulucheng.label.iview.ILabelProfileView;
import com.elvera.gulucheng.label.model.LabelInfoModel;
import com.elvera.gulucheng.label.presenter.LabelOperationPresenter;
import com.elvera.gulucheng.label.presenter.LabelProfilePresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签详情
 */


public class LabelDetailsActivity extends BaseActivity implements ILabelOperationView, ILabelProfileView {
    @Bind(R.id.ld_head_bg)
    ImageView mLdHeadBg;
    @Bind(R.id.btn_back)
    ImageButton mBtnBack;
    @Bind(R.id.ld_label_name)
    TextView mLdLabelName;
    @Bind(R.id.ld_label_desc)
    TextView mLdLabelDesc;
    @Bind(R.id.label_attention_button)
    TextView mLabelAttentionButton;
    @Bind(R.id.label_spread_count)
    TextView mLabelSpreadCount;
    @Bind(R.id.label_biz_count)
    TextView mLabelBizCount;
    @Bind(R.id.label_tab_layout)
    SlidingTabLayout mLabelTabLayout;
    @Bind(R.id.label_tab_vp)
    ViewPager mLabelTabVp;
    @Bind(R.id.ld_state)
    StateView mLdState;
    private LabelProfilePresenter mLabelProfilePresenter;//标签详情presenter
    private LabelOperationPresenter mLabelOperationPresenter; //关注、取消关注presenter
    private LoadingDialog mLoadingProgressDialog;//加载中对话框
    private int mLabelId; //标签id;
    private  boolean mLoadData=true;//根据状态显示dialog或加载页面
    /**
     * Zero means the label is not followed. Any other value is the id that doCancelFcouseLabel
     * gets when unfollowing, and it is also sent in the update message.
     */
    private int mSelectId; //是否选中
    /**
     * Position of this label in the calling list, taken from the "labelItemPosition" extra. It is
     * -1 when the extra is absent and is sent back unchanged in every update message.
     */
    private int mPosition;

    @Override
    public void initView() {
        StatusBarUtil.setTranslucent(this);
        mLabelProfilePresenter = new LabelProfilePresenter(this, this);
        mLabelOperationPresenter = new LabelOperationPresenter(this, this);
        mLoadingProgressDialog = LoadingDialog.show(this);
        mBtnBack.setOnClickListener(singleClick);
        mLabelAttentionButton.setOnClickListener(singleClick);
        mLabelAttentionButton.setVisibility(View.GONE);
        mLabelProfilePresenter.doGetLabelProfile(mLabelId);
        mLdState.setErrorIcon(R.mipmap.loading_error)
                .setErrorText(getString(R.string.loading_fail))
                .setNoNetIcon(R.mipmap.notnetwork)
                .setNoNetText(getString(R.string.reset_network))
                .setTopMargin(DensityUtils.dp2px(this, 179.0F)).initView();
        mLdState.setState(StateView.ViewState.STATE_LOADING);
        // Tapping the StateView icon after an error or offline page repeats the same profile
        // request. mLoadData is still true at that point, so a second failure lands on the
        // StateView again.
        mLdState.setIconClickListener(new StateView.IconClickListener() {
            @Override
            public void onIconClick() {
                mLabelProfilePresenter.doGetLabelProfile(mLabelId);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_label_details;
    }

    @Override
    public void getExtrasData(Bundle data) {
        // A missing "labelId" extra gives 0, and that value is still what the presenter is asked
        // for.
        mLabelId = data.getInt("labelId", 0);
        mPosition=data.getInt("labelItemPosition",-1);
    }

    @Override
    public void showNoNetWork() {
        ToastUtil.show(getString(R.string.nonetwork));
        if (mLoadData){
            mLdState.setState(StateView.ViewState.STATE_NO_NET);
        }
        else {
            mLoadingProgressDialog.dismiss();
        }

    }

    @Override
    public void handleError(Object... obj) {
        ToastUtil.show((String) obj[1]);
        if (mLoadData){
            mLdState.setState(StateView.ViewState.STATE_ERROR);
        }
        else {
            mLoadingProgressDialog.dismiss();
        }
    }

    @Override
    public void repeatLogin() {
        mLoadingProgressDialog.dismiss();
        ReloginDialog.show(this).show();
    }

    @Override
    public void fcouseOnLabel(int lablebridgeId) {
        mLoadingProgressDialog.dismiss();
        ToastUtil.show(getString(R.string.label_focus_on_successful));
        mLabelAttentionButton.setText(getString(R.string.attented));
        mLabelAttentionButton.setBackgroundResource(R.drawable.attention_label_button);
        mSelectId = lablebridgeId;
        Integer[] content={mPosition,mSelectId};
        EventBus.getDefault().post(new EventMessage<>("updateLabelItemStatus", content));
    }

    @Override
    public void cancelFcouseLabel() {
        mLoadingProgressDialog.dismiss();
        ToastUtil.show(getString(R.string.label_cancel_focus_on));
        mLabelAttentionButton.setText(getString(R.string.focuse_on_label));
        mLabelAttentionButton.setBackgroundResource(R.drawable.not_attention_label_button);
        mSelectId = 0;
        Integer[] content={mPosition,mSelectId};
        EventBus.getDefault().post(new EventMessage<>("updateLabelItemStatus", content));
    }

    @Override
    public void getLabelProfile(LabelInfoModel result) {
        mLoadData=false;
        mLdState.setVisibility(View.GONE);
        mLabelAttentionButton.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().load(this, result.getLableMainPic(), mLdHeadBg, R.drawable.default_img_bg);
        // The counts are turned into text by appending an empty string. Passing the bare int to
        // setText would be read as a string resource id.
        mLabelBizCount.setText(result.getBizNums() + "");
        mLabelSpreadCount.setText(result.getPublishNums() + "");
        mLdLabelName.setText(result.getName());
        mLdLabelDesc.setText(result.getInfo());
        mSelectId = result.getSelectId();
        mLabelAttentionButton.setText(mSelectId != 0 ? getString(R.string.attented) : getString(R.string.focuse_on_label));
        mLabelAttentionButton.setBackgroundResource(mSelectId != 0 ? R.drawable.attention_label_button : R.drawable.not_attention_label_button);
        initTab();
    }

    private void initTab() {
        // The two fragments, both scoped to mLabelId, are handed over in the same order as the two
        // titles: publish first, then cw_biz.
        List<Fragment> labelFragments = new ArrayList<>();
        labelFragments.add(LabelCardFragment.newInstance(mLabelId));
        labelFragments.add(LabelUserFragment.newInstance(mLabelId));
        LabelTabFragmentAdapter labelTabFragmentAdapter = new LabelTabFragmentAdapter(getSupportFragmentManager());
        labelTabFragmentAdapter.setData(labelFragments, new String[]{getString(R.string.publish), getString(R.string.cw_biz)});
        // An offscreen limit of 2 covers both pages, so neither tab's fragment is torn down while
        // the other is shown.
        mLabelTabVp.setOffscreenPageLimit(2);
        mLabelTabVp.setAdapter(labelTabFragmentAdapter);
        // This must come after setAdapter, because the tab strip reads its titles and page count
        // from the pager's adapter.
        mLabelTabLayout.setViewPager(mLabelTabVp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLabelProfilePresenter.onViewDestroy();
        mLabelProfilePresenter.removeView();
        mLabelOperationPresenter.removeView();
        mLabelOperationPresenter.onViewDestroy();
    }

    private SafeClickListener singleClick = new SafeClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    closeWithAnim();
                    break;
                case R.id.label_attention_button:
                    mLoadingProgressDialog.show();
                    if (mSelectId != 0) {
                        mLabelOperationPresenter.doCancelFcouseLabel(mSelectId);
                    } else {
                        mLabelOperationPresenter.doFcouseOnLabel(mLabelId);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
