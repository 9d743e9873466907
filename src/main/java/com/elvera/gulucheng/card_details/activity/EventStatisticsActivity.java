/*
 * Shows the spread and view statistics of one event, chosen by the id passed in the extras.
 * initView binds the screen, shows a loading dialog and asks the presenter for data. The presenter
 * answers through one of the view callbacks, each of which closes the dialog and then fills the
 * screen or shows an empty placeholder, a retry panel, an error toast or a re-login dialog. On
 * success the spread rate lights a row of ten images and two broken-line charts are added to their
 * layouts. Two background threads sum the daily counts and post the totals through a handler that
 * writes them to the text views.
 */
package com.elvera.gulucheng.card_details.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.card_details.model.EventCyclesStatistics;
import com.elvera.gulucheng.card_details.model.EventStatisticsResult;
import com.elvera.gulucheng.card_details.presenter.EventStatisticsPresenter;
import com.elvera.gulucheng.card_details.view.BrokenLine;
import com.elvera.gulucheng.card_details.view2.EventStatisticsView;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.DensityUtils;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.common.view.ReloginDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements EventStatisticsView so the presenter created in initView can call back into this
 * screen.
 */
public class EventStatisticsActivity extends BaseActivity implements EventStatisticsView {

    @Bind(R.id.btn_login_back)
    ImageButton mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.spreadRate)
    TextView mSpreadRate;//传播率
    @Bind(R.id.iv)
    ImageView mIv;
    @Bind(R.id.iv1)
    ImageView mIv1;
    @Bind(R.id.iv2)
    ImageView mIv2;
    @Bind(R.id.iv3)
    ImageView mIv3;
    @Bind(R.id.iv4)
    ImageView mIv4;
    @Bind(R.id.iv5)
    ImageView mIv5;
    @Bind(R.id.iv6)
    ImageView mIv6;
    @Bind(R.id.iv7)
    ImageView mIv7;
    @Bind(R.id.iv8)
    ImageView mIv8;
    @Bind(R.id.iv9)
    ImageView mIv9;
    @Bind(R.id.spreadtime)
    TextView mSpreadtime;//传播人数
    @Bind(R.id.spreadstatistics_layout)
    RelativeLayout mSpreadstatisticsLayout;
    @Bind(R.id.spreadstatistics_Scroll)
    HorizontalScrollView mSpreadstatisticsScroll;
    @Bind(R.id.showtime)
    TextView mShowtime;//浏览次数
    @Bind(R.id.show_statistics_layout)
    RelativeLayout mShowStatisticsLayout;
    @Bind(R.id.show_statistics_Scroll)
    HorizontalScrollView mShowStatisticsScroll;

    @Bind(R.id.content_layout)
    ScrollView mScrollView;
    @Bind(R.id.not_network)
    LinearLayout mNotNetWork;

    private EventStatisticsPresenter presenter;

    /**
     * Read from the extras under the key "eid"; Bundle.getInt yields 0 when the key is missing,
     * and that value goes to the presenter unchanged.
     */
    private int eid;//活动id

    /**
     * Running totals written by the worker threads in showEventStatistics and read on the main
     * thread by the handler; both start at 0.
     */
    private int spreadCount = 0;//传播人数
    private int showCount = 0;//浏览次数

    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_eventstatistics;
    }


    @Override
    public void getExtrasData(Bundle bundle) {
        eid = bundle.getInt("eid");
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main_color), 30);
        // The dialog is shown before the request starts, and every presenter callback in this
        // class dismisses it, so each result path ends with it closed.
        loadingDialog = LoadingDialog.show(this);

        presenter = new EventStatisticsPresenter(this, this);

        mBack.setOnClickListener(clickListener);
        mNotNetWork.setOnClickListener(clickListener);
        mTitle.setText(R.string.gulustatistics);

        mSpreadstatisticsScroll.setHorizontalFadingEdgeEnabled(false);
        mShowStatisticsScroll.setHorizontalFadingEdgeEnabled(false);

        // setSpreadLevel needs photoViews filled, which happens below this call, so results are
        // expected only after initView returns.
        presenter.loadStatistics(eid);//拉取活动统计数据

        //添加图片到数组
        photoViews.add(mIv);
        // Index order matters: setSpreadLevel lights images by position, from mIv at index 0
        // through mIv9 at index 9.
        photoViews.add(mIv1);
        photoViews.add(mIv2);
        photoViews.add(mIv3);
        photoViews.add(mIv4);
        photoViews.add(mIv5);
        photoViews.add(mIv6);
        photoViews.add(mIv7);
        photoViews.add(mIv8);
        photoViews.add(mIv9);
    }

    /**
     * SafeClickListener calls onSingleClick. The back button and the no-network panel share this
     * listener and are told apart by view id.
     */
    private SafeClickListener clickListener = new SafeClickListener() {
        public void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.btn_login_back:
                    closeWithAnim();
                    break;
                case R.id.not_network:
                    // The retry only goes ahead with a network: it reopens the dialog, asks for
                    // the data again and swaps the panel back for the content, undoing
                    // showNoNetWork. Without a network only a toast appears and the panel stays.
                    if (NetworkUtils.isNetworkAvailable(EventStatisticsActivity.this)) {
                        loadingDialog.show();
                        presenter.loadStatistics(eid);//加载统计数据
                        mScrollView.setVisibility(View.VISIBLE);
                        mNotNetWork.setVisibility(View.GONE);
                    } else {
                        ToastUtil.showToast(getString(R.string.nonetwork));
                    }
                    break;
            }
        }
    };

    /**
     * 显示活动统计数据
     */
    @Override
    public void showEventStatistics(final EventStatisticsResult eventStatistics) {
        //关闭dialog
        loadingDialog.dismiss();
        //设置传播率
        mSpreadRate.setText(Math.round(eventStatistics.getSpreadRate()) + "%");
        // Each band is open below and closed above. A rate of 35.4 shows "35%" and calls
        // setSpreadLevel(3), lighting images 0 to 3, while 10.3 shows "10%" yet lands in level 1.
        // A rate of 0 or less, or above 100, matches no band and leaves the images as the layout
        // drew them.
        if (0 < eventStatistics.getSpreadRate() && eventStatistics.getSpreadRate() <= 10) {
            setSpreadLevel(0);
        } else if (10 < eventStatistics.getSpreadRate() && eventStatistics.getSpreadRate() <= 20) {
            setSpreadLevel(1);
        } else if (20 < eventStatistics.getSpreadRate() && eventStatistics.getSpreadRate() <= 30) {
            setSpreadLevel(2);
        } else if (30 < eventStatistics.getSpreadRate() && eventStatistics.getSpreadRate() <= 40) {
            setSpreadLevel(3);
        } else if (40 < eventStatistics.getSpreadRate() && eventStatistics.getSpreadRate() <= 50) {
            setSpreadLevel(4);
        } else if (50 < eventStatistics.getSpreadRate() && eventStatistics.getSpreadRate() <= 60) {
            setSpreadLevel(5);
        } else if (60 < eventStatistics.getSpreadRate() && eventStatistics.getSpreadRate() <= 70) {
            setSpreadLevel(6);
        } else if (70 < eventStatistics.getSpreadRate() && eventStatistics.getSpreadRate() <= 80) {
            setSpreadLevel(7);
        } else if (80 < eventStatistics.getSpreadRate() && eventStatistics.getSpreadRate() <= 90) {
            setSpreadLevel(8);
        } else if (90 < eventStatistics.getSpreadRate() && eventStatistics.getSpreadRate() <= 100) {
            setSpreadLevel(9);
        }
        //设置传播列表
        drawBrokenLine(eventStatistics.getSpreadList(), mSpreadstatisticsLayout);
        //设置浏览列表
        drawBrokenLine(eventStatistics.getAllShowList(), mShowStatisticsLayout);


        //设置传播人数
        new Thread() {
            // Adds the num of each spread entry into spreadCount off the main thread, then posts
            // what 0 so the handler writes the total; a null list gives 0.
            public void run() {
                super.run();
                if (null != eventStatistics.getSpreadList()) {
                    for (int i = 0; i < eventStatistics.getSpreadList().size(); i++) {
                        spreadCount += eventStatistics.getSpreadList().get(i).getNum();
                    }
                } else {
                    spreadCount = 0;
                }
                handler.sendMessage(handler.obtainMessage(0));
            }
        }.start();

        //设置浏览次数
        new Thread() {
            // Same as the spread total, for the show list, posting what 1 when done.
            public void run() {
                super.run();
                if (null != eventStatistics.getAllShowList()) {
                    for (int i = 0; i < eventStatistics.getAllShowList().size(); i++) {
                        showCount += eventStatistics.getAllShowList().get(i).getNum();
                    }
                } else {
                    showCount = 0;
                }
                handler.sendMessage(handler.obtainMessage(1));
            }
        }.start();

    }

    /**
     * Turns a list of daily entries into a BrokenLine chart and adds it to the given layout; a
     * null list adds nothing.
     */
    private void drawBrokenLine(List<EventCyclesStatistics> list, RelativeLayout relativeLayout) {
        if (null != list) {
            List<Integer> values = new ArrayList<>();
            List<String> labels = new ArrayList<>();
            // createDay is read as a yyyyMMdd number. Parsing its decimal text, and formatting
            // today the same way, lets dates be compared as plain integers, since that digit order
            // sorts the same as the calendar.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String now = sdf.format(new Date());
            SimpleDateFormat sdf_now = new SimpleDateFormat("MM月 dd");
            SimpleDateFormat sdf_day = new SimpleDateFormat("dd");
            for (int i = 0; i < list.size(); i++) {
                Date date = null;
                try {
                    date = sdf.parse(String.valueOf(list.get(i).getCreateDay()));
                    // Only the first and last points carry the month, the rest only the day.
                    if (i == 0 || i == list.size() - 1) {
                        labels.add(sdf_now.format(date));
                    } else {
                        labels.add(sdf_day.format(date));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Values for days after today are dropped while their labels are still kept, so
                // labels can outnumber values when the list reaches past today.
                if (Integer.parseInt(sdf.format(date)) <= Integer.parseInt(now)) {
                    values.add(list.get(i).getNum());
                }
            }
            // Adds a new chart on each call; earlier charts in the layout are not removed.
            relativeLayout.addView(new BrokenLine(this, values, labels));
        }
    }


    /**
     * Spread-level images in display order, filled in initView.
     */
    private List<ImageView> photoViews = new ArrayList<>();

    /**
     * 设置传播率的级别
     *
     * @param level 级别为0到9
     */
    private void setSpreadLevel(int level) {
        // Every image up to and including level gets chuanbo_big_p, the rest chuanbo_big, so level
        // 3 lights four of the ten. A negative level lights none, and 9 or more lights all.
        for (int i = 0; i < photoViews.size(); i++) {
            if (i <= level) {
                photoViews.get(i).setImageResource(R.mipmap.chuanbo_big_p);
            } else {
                photoViews.get(i).setImageResource(R.mipmap.chuanbo_big);
            }
        }
    }


    /**
     * Used when there is no data. Both counts read 0, and each chart gets a single point of 0
     * labelled with today's month and day. Each chart is sized at a fixed 332 by 167 dp, converted
     * to pixels.
     */
    @Override
    public void showEventStatisticsEmpty() {
        //关闭dialog
        loadingDialog.dismiss();
        //设置传播率
        mSpreadRate.setText(R.string.nospread);
        mSpreadtime.setText("0");
        mShowtime.setText("0");

        //两个折线图共用的空数据
        List<Integer> list1 = new ArrayList<>();
        list1.add(0);
        SimpleDateFormat sdf_now = new SimpleDateFormat("MM月 dd");
        List<String> labels1 = new ArrayList<>();
        labels1.add(sdf_now.format(new Date()));

        //设置传播列表
        BrokenLine line1 = new BrokenLine(this, list1, labels1);
        line1.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 332), DensityUtils.dip2px(this, 167)));

        //设置浏览列表
        BrokenLine line2 = new BrokenLine(this, list1, labels1);
        line2.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 332), DensityUtils.dip2px(this, 167)));


        mSpreadstatisticsLayout.addView(line1);
        mShowStatisticsLayout.addView(line2);

    }

    /**
     * Hides the content and shows the no-network panel, whose click handler retries the load.
     */
    @Override
    public void showNoNetWork() {
        loadingDialog.dismiss();
        mScrollView.setVisibility(View.GONE);
        mNotNetWork.setVisibility(View.VISIBLE);
    }

    /**
     * Expects at least two arguments, with the message String at index 1; index 0 is not read
     * here.
     */
    @Override
    public void handleError(Object... objects) {
        loadingDialog.dismiss();
        ToastUtil.showToast((String) objects[1]);
    }

    private ReloginDialog reLoginDialog;

    /**
     * Kept in a field so onKeyDown can check whether the dialog is showing.
     */
    @Override
    public void repeatLogin() {
        loadingDialog.dismiss();
        reLoginDialog = ReloginDialog.show(this);
        reLoginDialog.show();
    }

    /**
     * Back closes the screen with its animation and returns false. While the re-login dialog is
     * showing it returns true instead and the screen stays. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (reLoginDialog != null && reLoginDialog.isShowing()) {
                flag = true;
            } else {
                closeWithAnim();
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onViewDestroy();
        presenter.removeView();
    }

    /**
     * 显示传播人数与浏览次数
     */
    private Handler handler = new Handler() {

        // Created on the main thread with the default constructor, this handler runs on the main
        // looper, so the text views are only touched there. what 0 carries the spread total, 1 the
        // show total, and any other code is ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mSpreadtime.setText(spreadCount + "");
                    break;
                case 1:
                    mShowtime.setText(showCount + "");
                    break;
            }
            super.handleMessage(msg);
        }
    };

}
