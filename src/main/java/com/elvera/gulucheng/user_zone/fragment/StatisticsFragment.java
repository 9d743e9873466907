/*
 * Shows a user's event statistics: the total count and a Histogram of picture, text and vote event
 * counts, all taken from the UserInfo passed to newInstance. All of the work happens once in
 * initView, and the visibility callbacks do nothing. When the user has no events, an empty screen
 * replaces the count layout, with a button on the signed-in user's own profile.
 */
package com.elvera.gulucheng.user_zone.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseFragment;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.user_zone.view.Histogram;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StatisticsFragment extends BaseFragment {

    @Bind(R.id.cardcount)
    TextView mCardcount;
    @Bind(R.id.cardstatistics_layout)
    RelativeLayout mCardstatisticsLayout;
    @Bind(R.id.go_issue)
    TextView mGoIssue;
    @Bind(R.id.no_card)
    NestedScrollView mScrollView;
    @Bind(R.id.no_card_other)
    NestedScrollView mScrollViewOther;
    @Bind(R.id.count_layout)
    NestedScrollView mCountLayout;
    private UserInfo userInfo;
    private List<Integer> eventCounts;
    private List<String> labels;

    public static StatisticsFragment newInstance(UserInfo info){
        StatisticsFragment fragment=new StatisticsFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("userId", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_statistics;
    }

    @Override
    protected void initView() {
        Bundle bundle=getArguments();
        if (bundle!=null){
            // The lists are created only when arguments exist; without arguments nothing is shown
            // or built.
            eventCounts=new ArrayList<>();
            labels=new ArrayList<>();
            userInfo= (UserInfo) bundle.getSerializable("userId");
            // With zero events, the own-profile screen's button posts a "nocontent" message and
            // closes the activity, while other users get a screen without that button. In both
            // cases the count and chart below are still built.
            if (userInfo.getEvents()==0){
                if (MyApplication.userInfo.getId().equals(userInfo.getId())){
                    mCountLayout.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                    mGoIssue.setOnClickListener(new SafeClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            EventBus.getDefault().post(new EventMessage("nocontent",null));
                            getActivity().finish();
                        }
                    });
                }else {
                    mCountLayout.setVisibility(View.GONE);
                    mScrollViewOther.setVisibility(View.VISIBLE);
                }
            }
            // Appending an empty string turns the count into text, so setText shows the number
            // instead of treating it as a resource id.
            mCardcount.setText(userInfo.getEvents()+"");
            // The three counts and the three labels are added in the same order (picture, text,
            // vote), so index i of each list refers to the same event type.
            eventCounts.add(userInfo.getPicEvents());
            eventCounts.add(userInfo.getTextEvents());
            eventCounts.add(userInfo.getVoteEvents());
            labels.add(getActivity().getString(R.string.card_pic));
            labels.add(getActivity().getString(R.string.card_text));
            labels.add(getActivity().getString(R.string.card_vote));
            Histogram histogram=new Histogram(getActivity(),eventCounts,labels);
            mCardstatisticsLayout.addView(histogram);
        }
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }


}
