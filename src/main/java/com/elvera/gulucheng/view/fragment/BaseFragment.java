/*
 * Base for the app's fragments: it inflates the layout a subclass names, binds its views with
 * ButterKnife, then calls initData, and turns visibility hints into first-visible, visible and
 * invisible callbacks once the view exists. isViewCreated and isFirstVisit link the view lifecycle
 * to setUserVisibleHint, so a hint reaches onFirstVisible or onVisible only after onViewCreated
 * has finished. When the view is torn down it unbinds the views and unregisters this fragment from
 * the default EventBus. The launchActivity helpers start an activity and apply the shared
 * open/close transition.
 */
package com.elvera.gulucheng.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment的基类
 */
public abstract class BaseFragment extends Fragment {

    public Context context;
    private boolean isViewCreated;
    private boolean isVisibleToUser;
    private boolean isFirstVisit = true;
    public View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Available to subclasses and set on attach, which comes before onCreateView.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 falls back to the Fragment default, which creates no view, so
        // onViewCreated is not reached.
        if (getLayoutId()!=0){
            rootView = inflater.inflate(getLayoutId(), null);
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before initData so the @Bind fields are already set when it runs. The flag
        // is raised only afterwards, so hints count only once initData is done.
        ButterKnife.bind(this, view);
        initData();
        this.isViewCreated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void onFirstVisible();

    protected abstract void onVisible();

    protected abstract void onInvisible();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // A hidden hint, or a visible hint that arrives before the view exists, goes to
        // onInvisible. isFirstVisit is not reset with the view, so a recreated view gets
        // onVisible.
        if (isVisibleToUser && isViewCreated) {
            if (isFirstVisit) {
                isFirstVisit = false;
                onFirstVisible();
            } else{
                onVisible();
            }
        } else {
            onInvisible();
        }
    }

    public void launchActivity(Class<?> activityClass){
        Intent intent=new Intent(getActivity(), activityClass);
        startActivity(intent);
        // The transition is applied right after startActivity, which is where Android expects it.
        getActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    public void launchActivity(Class<?> activityClass, Bundle bundle){
        Intent intent=new Intent(getActivity(), activityClass);
        if(null != bundle){
            intent.putExtras(bundle);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }
}
