package com.elvera.gulucheng.notification.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.utils.AppManager;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.utils.PrefUtils;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.DensityUtils;
import com.elvera.gulucheng.home.activity.MainActivity;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;
import com.elvera.gulucheng.notification.fragment.CurrentNotificationFragment;
import com.elvera.gulucheng.notification.fragment.HistoryDynamicFragment;
import com.elvera.gulucheng.notification.fragment.HistroyNotificationFragment;
import com.elvera.gulucheng.notification.fragment.NewDynamicFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 我的消息首页
 */

public class NotificationActivity extends BaseActivity {

    @Bind(R.id.btn_login_back)
    ImageButton mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.notification_vp)
    ViewPager mNotificationVp;
    /**
     * fragments and titles are parallel lists. Index 0 and index 2 are the tabs whose hint dots
     * updateTab1Hint and updateTab3Hint drive.
     */
    private List<Fragment> fragments;
    private List<String> titles = new ArrayList<>();
    private int tab1Count;
    private int tab3Count;
    private boolean tab1Updated;
    private boolean tab3Updated;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main_color), 30);
        mBack.setOnClickListener(backClickListener);
        mTitle.setText(R.string.notification);

        titles.add(getString(R.string.card_new_notification));
        titles.add(getString(R.string.card_histroy_notification));
        titles.add(getString(R.string.new_dynamic));
        titles.add(getString(R.string.history_dynamic));
        fragments = new ArrayList<>();
        fragments.add(new CurrentNotificationFragment());
        fragments.add(new HistroyNotificationFragment());

        fragments.add(new NewDynamicFragment());
        fragments.add(new HistoryDynamicFragment());
        mNotificationVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // With four pages and a limit of 4, all fragments are created as soon as the adapter is
        // set. Tab counts can therefore arrive before a tab is opened.
        mNotificationVp.setOffscreenPageLimit(4);
        mTabLayout.setViewPager(mNotificationVp);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(getString(R.string.nonetwork));
        }
        // Posted on every open, after the pager and tabs are set up.
        EventBus.getDefault().post(new EventMessage("cancelNotifi", null));
    }

    @Override
    public void getExtrasData(Bundle savedInstanceState) {

    }

    /**
     * Both handlers receive every EventMessage posted, and only the matching tag acts. A count
     * above 0 shows the dot, and 0 or less clears it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTab1Hint(EventMessage<Integer> message){
        if ("updateTab1".equals(message.tag)){
            tab1Updated = true;
            tab1Count = message.content;
            if (message.content > 0){
                // The dot is 5dp across, for example 10 px at a density of 2.
                showTabHint(0, -3, 1, DensityUtils.dp2px(this,5), R.color.white);
            } else {
                mTabLayout.hideMsg(0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTab3Hint(EventMessage<Integer> message){
        if ("updateTab3".equals(message.tag)){
            tab3Updated = true;
            tab3Count = message.content;
            if (message.content > 0){
                showTabHint(2, -3, 1, DensityUtils.dp2px(this,5), R.color.white);
            } else {
                mTabLayout.hideMsg(2);
            }
        }
    }

    /**
     * leftMargin and bottomMargin go to setMsgMargin. size is already in pixels.
     */
    private void showTabHint(int position, float leftMargin, float bottomMargin, int size, int color){
        mTabLayout.showDot(position);
        mTabLayout.setMsgMargin(position, leftMargin, bottomMargin);
        UnreadMsgUtils.setSize(mTabLayout.getMsgView(position),size);
        mTabLayout.getMsgView(position).setBackgroundColor(getResources().getColor(color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // haveNew is reset only after both tabs have reported and both counts are at most zero.
        // The "notification" message is posted only while a MainActivity exists.
        if (tab3Count <=0 && tab1Count <=0 && tab1Updated && tab3Updated){
            if (PrefUtils.getInt(this, "haveNew",0) == 1) {
                PrefUtils.putInt(this, "haveNew", 0);
                if (AppManager.getInstance().hasActivity(MainActivity.class)){
                    EventBus.getDefault().post(new EventMessage("notification",null));
                }
            }
        }
        ImageLoader.getInstance().setEnabled(this, false);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // The back key goes through closeWithAnim, the same as the title-bar button, and returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithAnim();
            flag = false;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Only btn_login_back uses this listener. Other ids do nothing.
     */
    private SafeClickListener backClickListener = new SafeClickListener() {
        @Override
        public void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.btn_login_back:
                    closeWithAnim();
                    break;

                default:
                    break;
            }
        }
    };
}
