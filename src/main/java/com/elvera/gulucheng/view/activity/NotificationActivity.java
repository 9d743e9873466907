/*
 * Shows the notification screen, where current and history notifications sit on two tabs paged by
 * a ViewPager and linked to a sliding tab strip. initView runs the setup once the views are bound.
 * It first clears the stored "haveNew" flag and, if MainActivity is alive, posts a "notification"
 * EventMessage over EventBus. It then sets the status bar colour, back listener and title, and
 * fills the tab titles and fragments in matching order. Last, it attaches the pager adapter before
 * linking the tab strip. The back key leaves through finishWithExitAnimation, and any activity
 * result is forwarded to the pager adapter.
 */
package com.elvera.gulucheng.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.bean.EventMessage;
import com.elvera.gulucheng.common.AppManager;
import com.elvera.gulucheng.common.picker.ImageLoader;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.common.util.PrefsUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.view.fragment.CurrentNotificationFragment;
import com.elvera.gulucheng.view.fragment.HistroyNotificationFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends BaseActivity {

    @Bind(R.id.btn_login_back)
    ImageButton mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.confirm)
    ImageButton mConfirm;
    @Bind(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.notification_vp)
    ViewPager mNotificationVp;
    /**
     * Filled in initView in the same order as fragments, so index 0 is the current tab and 1 the
     * history tab.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments;
    /**
     * Built when the activity is created but only attached to mBack in initView.
     */
    private DebouncedClickListener clickListener = new NotificationBackClickListener(this);
    @Override
    public void initView() {
        /**
         * 进入通知页面时，若有新消息则把haveNew置为0
         */
        if (PrefsUtil.getInt(this, "haveNew", 0) == 1) {//有新消息时
            // The flag is reset only when it was 1, so the event below goes out once per
            // new-message flag, not on every visit.
            PrefsUtil.setInt(this, "haveNew", 0);
            // The event is posted only when AppManager reports a live MainActivity.
            if (AppManager.getInstance().hasActivity(MainActivity.class)) {
                EventBus.a().c(new EventMessage<>("notification", null));
            }
        }
        /**
         * 状态栏设置
         * **/
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_ff9600), 30);
        mBack.setOnClickListener(clickListener); //设置返回点击事件
        mTitle.setText(R.string.notification); //设置标题
        titles.add(getString(R.string.card_new_notification));
        titles.add(getString(R.string.card_histroy_notification));

        fragments = new ArrayList<>();
        fragments.add(new CurrentNotificationFragment());
        fragments.add(new HistroyNotificationFragment());

        // The adapter must be set before setViewPager, because the SlidingTabLayout needs a pager
        // that already has an adapter.
        mNotificationVp.setAdapter(new NotificationPagerAdapter(this, f()));
        // A limit of 2 with only two pages keeps both fragments alive while the user switches
        // tabs.
        mNotificationVp.setOffscreenPageLimit(2);
        mTabLayout.setViewPager(mNotificationVp);
        //对网络状态进行判断
        if (!NetworkUtil.isConnected(this)) {
            // Being offline only shows a toast; the screen is still built.
            ToastUtil.showMessage(getString(R.string.nonetwork));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public void handleExtras(Bundle extras) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears image loading tied to this activity once it is destroyed.
        ImageLoader.getInstance().clear(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is handled here and not passed to super, so leaving always uses the
            // exit animation.
            finishWithExitAnimation();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request or result code, is passed on to the pager's adapter.
        mNotificationVp.getAdapter().c();
    }
}
