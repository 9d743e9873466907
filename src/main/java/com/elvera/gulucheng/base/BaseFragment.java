/*
 * Base fragment that inflates its getLayoutId layout, binds ButterKnife in onViewCreated, calls
 * initView, and then marks itself prepared. setUserVisibleHint uses that prepared flag and a
 * first-time flag to send visibility changes to onFirstVisible once, onVisible after that, and
 * onInvisible otherwise, so subclasses can load data only when shown. onDestroyView undoes the
 * binding and unregisters from EventBus if registered. The navigation helpers mirror BaseActivity,
 * applying the animations through the host activity.
 */
package com.elvera.gulucheng.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：Fragment基类
 */

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach from the attaching context.
     */
    public Context context;
    public View infalteView;
    /**
     * Fragment当前状态是否可见
     */
    private boolean isVisible;

    private boolean isFirstVisible = true;

    private boolean isPrepared;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() != 0) {
            // Inflating with a null parent means the container's layout parameters are not applied
            // to the root view.
            infalteView = inflater.inflate(getLayoutId(), null);
            return infalteView;
        }
        // With layout id 0, the Fragment default is used, which returns null, so there is no view
        // to bind.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        initView();
        // Set only after initView, so visibility hints that arrive before the view exists cannot
        // trigger the visible callbacks.
        isPrepared = true;
    }

    public abstract int getLayoutId();

    protected abstract void initView();

    /**
     * 当视图初始化并且对用户可见的时候去真正的加载数据
     */
    protected abstract void onVisible();

    /**
     * 视图销毁时解绑视图并注销EventBus
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Unregistering only when registered means subclasses that never used EventBus pass
        // through here without error.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 当视图初始化并且对用户不可见的时候去真正的停止加载数据
     */
    protected abstract void onInvisible();

    /**
     * 第一次可见时执行
     */
    protected abstract void onFirstVisible();

    /**
     * 用来判断是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Both a hidden hint and any hint before the view is prepared go to onInvisible.
        // onFirstVisible runs once, on the first visible hint after onViewCreated, and later
        // visible hints go to onVisible.
        if (isVisibleToUser && isPrepared) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstVisible();
            } else {
                onVisible();
            }
        } else {
            onInvisible();
        }

    }
    public void startNewActivity(Class<?> activity) {
        startActivity(new Intent(getActivity(), activity));
        // The animation is applied to the host activity because a fragment cannot override
        // transitions itself.
        getActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    public void startNewActivity(Class<?> activity, Bundle extras) {
        Intent intent = new Intent(getActivity(), activity);
        if (extras != null)
            intent.putExtras(extras);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    public void startNewActivityForResult(Class<?> activity, int requestCode) {
        startActivityForResult(new Intent(getActivity(), activity), requestCode);
        getActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    public void startNewActivityForResult(Class<?> activity, int requestCode, Bundle extras) {
        Intent intent = new Intent(getActivity(), activity);
        if (extras != null)
            intent.putExtras(extras);
        startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }
}
