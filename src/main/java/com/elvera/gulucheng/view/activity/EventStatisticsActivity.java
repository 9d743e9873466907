/*
 * Shows an event's statistics: a rounded spread percentage, a row of ten dots lit in proportion to
 * it, and two line charts of daily counts. initView sets up the loading dialog and the presenter,
 * then asks the presenter to load the event whose id came from the "eid" extra. The
 * EventStatisticsView callbacks below fill the screen. showStatistics draws real data and starts
 * two helper threads, and loadStatistics draws empty zero charts. showLoading swaps the content
 * for a no-network panel, hideLoading raises a re-login dialog, and update shows toast messages.
 */
package com.elvera.gulucheng.view.activity;

import android.os.Bundle;
import android.os.Handler;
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
import com.elvera.gulucheng.bean.EventCyclesStatistics;
import com.elvera.gulucheng.bean.EventStatisticsResult;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.util.DensityUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.presenter.StatisticsPresenter;
import com.elvera.gulucheng.view.contract.EventStatisticsView;
import com.elvera.gulucheng.widgets.ChartView;
import com.elvera.gulucheng.widgets.LoadingDialog;
import com.elvera.gulucheng.widgets.ReloginDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EventStatisticsActivity extends BaseActivity implements EventStatisticsView {
    @Bind(R.id.btn_login_back)
    ImageButton mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.spreadRate)
    TextView mSpreadRate;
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
    /**
     * The dots are held in band order, iv for the first tenth of the rate up to iv9 for the last;
     * initView fills the list and highlightDots reads it.
     */
    private List<ImageView> dotImages = new ArrayList<>();
    @Bind(R.id.spreadtime)
    TextView mSpreadtime;
    @Bind(R.id.spreadstatistics_layout)
    RelativeLayout mSpreadstatisticsLayout;
    @Bind(R.id.spreadstatistics_Scroll)
    HorizontalScrollView mSpreadstatisticsScroll;
    @Bind(R.id.showtime)
    TextView mShowtime;
    @Bind(R.id.show_statistics_layout)
    RelativeLayout mShowStatisticsLayout;
    @Bind(R.id.show_statistics_Scroll)
    HorizontalScrollView mShowStatisticsScroll;
    @Bind(R.id.not_network)
    LinearLayout mNotNetWork;
    @Bind(R.id.content_layout)
    ScrollView mScrollView;
    LoadingDialog loadingDialog;
    private ReloginDialog noticeDialog;
    int eventId;
    StatisticsPresenter presenter;
    int pendingCount;
    int pendingIndex;
    Handler handler = new EventStatisticsHandler(this);
    private DebouncedClickListener clickListener =new EventStatisticsClickListener(this);

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.color_ff9600), 30);
        loadingDialog = LoadingDialog.createLoadingDialog(this);
        presenter = new StatisticsPresenter(this, this);
        // The dialog is shown before the request goes out. Each result callback dismisses it,
        // except update, which does so only for codes 1 and 2.
        loadingDialog.show();
        mBack.setOnClickListener(clickListener);
        mNotNetWork.setOnClickListener(clickListener);
        mTitle.setText(R.string.gulustatistics);
        //关闭横向滑动的渐变边缘
        mSpreadstatisticsScroll.setHorizontalFadingEdgeEnabled(false);
        mShowStatisticsScroll.setHorizontalFadingEdgeEnabled(false);
        presenter.loadEventStatistics(eventId);
        dotImages.add(mIv);
        dotImages.add(mIv1);
        dotImages.add(mIv2);
        dotImages.add(mIv3);
        dotImages.add(mIv4);
        dotImages.add(mIv5);
        dotImages.add(mIv6);
        dotImages.add(mIv7);
        dotImages.add(mIv8);
        dotImages.add(mIv9);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_eventstatistics;
    }

    @Override
    public void handleExtras(Bundle extras) {
        // Bundle.getInt returns 0 when "eid" is absent, so a missing extra requests event 0.
        eventId = extras.getInt("eid");
    }

    /*传播统计信息*/
    @Override
    public void showStatistics(EventStatisticsResult result) {
        loadingDialog.dismiss();
        // Math.round gives the nearest whole percent, so 35.6 shows as "36%"; the dot bands below
        // test the unrounded rate.
        mSpreadRate.setText(Math.round(result.getSpreadRate()) + "%");
        // Each band k covers (10k, 10k+10] and calls highlightDots(k). For 35.6, the test 30 <
        // rate <= 40 gives k = 3, lighting dots 0 to 3. A rate of 0 or less, or above 100, matches
        // no branch and leaves every dot at its layout image.
        if (0 < result.getSpreadRate() && result.getSpreadRate() <= 10) {
            highlightDots(0);
        } else if (10 < result.getSpreadRate() && result.getSpreadRate() <= 20) {
            highlightDots(1);
        } else if (20 < result.getSpreadRate() && result.getSpreadRate() <= 30) {
            highlightDots(2);
        } else if (30 < result.getSpreadRate() && result.getSpreadRate() <= 40) {
            highlightDots(3);
        } else if (40 < result.getSpreadRate() && result.getSpreadRate() <= 50) {
            highlightDots(4);
        } else if (50 < result.getSpreadRate() && result.getSpreadRate() <= 60) {
            highlightDots(5);
        } else if (60 < result.getSpreadRate() && result.getSpreadRate() <= 70) {
            highlightDots(6);
        } else if (70 < result.getSpreadRate() && result.getSpreadRate() <= 80) {
            highlightDots(7);
        } else if (80 < result.getSpreadRate() && result.getSpreadRate() <= 90) {
            highlightDots(8);
        } else if (90 < result.getSpreadRate() && result.getSpreadRate() <= 100) {
            highlightDots(9);
        }
        // The charts are appended to the containers, so each call adds another ChartView rather
        // than replacing the existing one.
        addChart(result.getSpreadList(), mSpreadstatisticsLayout);
        addChart(result.getAllShowList(), mShowStatisticsLayout);
        new EventStatisticsSpreadThread(this, result).start();
        new EventStatisticsShowThread(this, result).start();

    }

    /**
     * Builds one ChartView from a list of days. Each createDay is parsed as yyyyMMdd into an x
     * label: the first and last entries show month and day, the rest show the day only. Each count
     * is kept as a y value only if its day is not after today. A null list adds no chart. Days
     * after today still get a label, so seven days ending two days ahead yield seven labels and
     * five values.
     */
    private void addChart(List<EventCyclesStatistics> list, RelativeLayout layout) {
        if (list != null) {
            List<Integer> listY = new ArrayList<>();
            List<String> listX = new ArrayList<>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String str = sdf.format(new Date());
            SimpleDateFormat sdfMonth = new SimpleDateFormat("MM月 dd");
            SimpleDateFormat sdfDay = new SimpleDateFormat("dd");

        /*折线图统计图点数据结构*/
            for (int i = 0; i < list.size(); i++) {
                Date date = null;
                try {
                    date = sdf.parse(String.valueOf(list.get(i).getCreateDay()));
                    //开头结尾显示x轴“MM月 dd”格式
                    if (i == 0 || i == list.size() - 1) {
                        listX.add(sdfMonth.format(date));
                    } else {
                        listX.add(sdfDay.format(date));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                //只统计今天及之前的数据
                if (Integer.parseInt(sdf.format(date)) <= Integer.parseInt(str)) {
                    listY.add(list.get(i).getNum());
                }
            }
            layout.addView(new ChartView(this, listY, listX));

        }
    }

    /**
     * Lights dots 0 through index with the filled image and resets the rest. Index 3 lights four
     * dots and leaves six plain; an index of 9 or more lights all ten.
     */
    private void highlightDots(int index) {
        for (int i = 0; i < dotImages.size(); i++) {
            if(i<=index){
                dotImages.get(i).setImageResource(R.mipmap.chuanbo_big_p);
            }else {
                dotImages.get(i).setImageResource(R.mipmap.chuanbo_big);
            }
        }
    }

    /*显示无传播数据的默认状态*/
    @Override
    public void loadStatistics() {
        // Default state with no data: both counters read 0, and each container gets a one-point
        // chart of value 0 labelled with today's month and day, sized 332 by 167 dp converted to
        // pixels.
        loadingDialog.dismiss();
        mSpreadRate.setText(R.string.nospread);
        mSpreadtime.setText("0");
        mShowtime.setText("0");
        List<Integer> listY = new ArrayList<>();
        listY.add(0);
        List<String> listX = new ArrayList<>();
        SimpleDateFormat sdfMonth = new SimpleDateFormat("MM月 dd");
        listX.add(sdfMonth.format(new Date()));
        ChartView spreadChart = new ChartView(this, listY, listX);
        spreadChart.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(this, 332), DensityUtil.dp2px(this, 167)));
        ChartView showChart = new ChartView(this, listY, listX);
        showChart.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(this, 332), DensityUtil.dp2px(this, 167)));
        mSpreadstatisticsLayout.addView(spreadChart);
        mShowStatisticsLayout.addView(showChart);
    }

    @Override
    public void showLoading() {
        // Hides the whole content scroll and shows the no-network panel, whose taps go to
        // clickListener.
        loadingDialog.dismiss();
        mScrollView.setVisibility(View.GONE);
        mNotNetWork.setVisibility(View.VISIBLE);
    }

    @Override
    public void update(Object...params) {
        // params[0] must be a boxed Integer code, and for codes 1 and 2 params[1] must be a
        // String. Both codes dismiss the dialog and toast the message; any other code is ignored
        // and leaves the dialog as it is.
        switch ((int)params[0]){
            case 1:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String)params[1]);
                break;
            case 2:
                loadingDialog.dismiss();
                ToastUtil.showMessage((String)params[1]);
                break;
            default:
                break;
        }
    }

    /*弹出重新登录 Dialog*/
    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        noticeDialog = ReloginDialog.createReloginDialog(this);
        noticeDialog.show();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the re-login dialog is up, back is consumed and does nothing. Otherwise the
        // activity is closed through closeActivity and false is returned, leaving the key
        // unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (noticeDialog != null && noticeDialog.isShowing()) {
                return true;
            } else {
                closeActivity();
                return false;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending presenter calls are cancelled before the view is detached.
        presenter.cancelPendingCalls();
        presenter.detach();
    }
}
