/*
 * Shows a user's card statistics. newInstance stores the UserInfo in the arguments, and initData,
 * which BaseFragment runs after the views are bound, reads it back, fills in the total count and
 * adds a bar chart of picture, text and vote counts. When the user has no events, the count area
 * is hidden and an empty view is shown; the logged-in user gets a different empty view, with an
 * action attached. The visibility callbacks do nothing.
 */
package com.elvera.gulucheng.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.UserInfo;
import com.elvera.gulucheng.widgets.BarChartView;

import java.util.ArrayList;
import java.util.List;

public class StatisticsFragment extends BaseFragment {
    @Bind(R.id.cardcount)
    TextView mCardcount;
    @Bind(R.id.cardstatistics_layout)
    RelativeLayout mCardstatisticsLayout;
    private List<String> eventTitles;
    private UserInfo userInfo;
    private List<Integer> eventCounts;
    @Bind(R.id.go_issue)
    TextView mGoIssue;
    @Bind(R.id.no_card)
    NestedScrollView mScrollView;
    @Bind(R.id.no_card_other)
    NestedScrollView mScrollViewOther;
    @Bind(R.id.count_layout)
    NestedScrollView mCountLayout;


    public static StatisticsFragment newInstance(UserInfo userInfo) {

        Bundle args = new Bundle();
        // The key is "userId" although the value is the whole UserInfo; initData reads it back
        // with the same key.
        args.putSerializable("userId",userInfo);
        StatisticsFragment fragment = new StatisticsFragment();
        fragment.setArguments(args);

        return fragment;


    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_statistics;
    }

    @Override
    protected void initData() {

        Bundle bundle=getArguments();
        // Without arguments, nothing is filled in and the layout keeps its defaults.
        if (bundle!=null){
            eventCounts=new ArrayList<>();
            eventTitles=new ArrayList<>();
            userInfo = (UserInfo) bundle.getSerializable("userId");

            // A zero total only swaps the visible panels; the count and the chart below are still
            // filled into the hidden layout.
            if (userInfo.getEvents()==0){
                // The id strings decide which empty view is shown, and only the logged-in user's
                // view gets the go_issue action.
                if (MyApplication.user.getId().equals(userInfo.getId()))
                {
                    mCountLayout.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                    mGoIssue.setOnClickListener(new StatisticsEmptyClickListener(this));


                }else {
                    mCountLayout.setVisibility(View.GONE);
                    mScrollViewOther.setVisibility(View.VISIBLE);

                }

            }




            mCardcount.setText(userInfo.getEvents()+"");
            // Counts and titles are added in matching order, pictures, text, votes, so each count
            // lines up with its title by index when both lists go to BarChartView.
            eventCounts.add(userInfo.getPicEvents());
            eventCounts.add(userInfo.getTextEvents());
            eventCounts.add(userInfo.getVoteEvents());
            eventTitles.add(getActivity().getString(R.string.card_pic));
            eventTitles.add(getActivity().getString(R.string.card_text));
            eventTitles.add(getActivity().getString(R.string.card_vote));

            mCardstatisticsLayout.addView(new BarChartView(getActivity(),eventCounts,eventTitles));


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
