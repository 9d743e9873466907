/*
 * Shows a full-screen, three-page introduction in a ViewPager and marks the app as no longer on
 * first use. initView fills the page and indicator lists first, then hands the activity itself,
 * not the lists, to the pager adapter and the page-change listener, so both lists must be complete
 * before those two are attached.
 */
package com.elvera.gulucheng.guide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @Bind(R.id.guide_vp)
    ViewPager mGuideVp;
    @Bind(R.id.img1)
    ImageView mImg1;
    @Bind(R.id.img3)
    ImageView mImg3;
    @Bind(R.id.img4)
    ImageView mImg4;
    @Bind(R.id.guide_over)
    ImageView mGguideOver;
    List<View> pages;
    List<ImageView> indicatorImages;

    private LayoutInflater inflater;

    @Override
    public void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The "isFirstUse" preference is written false as soon as the guide is set up, before any
        // page has been viewed.
        PrefUtils.putBoolean(this,"isFirstUse",false);
        inflater = LayoutInflater.from(this);
        indicatorImages = new ArrayList<>();
        pages = new ArrayList<>();
        // Three indicators in the same order as the three pages added below; no img2 view is
        // bound.
        indicatorImages.add(mImg1);
        indicatorImages.add(mImg3);
        indicatorImages.add(mImg4);
        //创建将要添充到ViewPager中的View
        // 将要分页显示的View装入列表中
        pages.add(inflater.inflate(R.layout.layout_guide_1, null));
        pages.add(inflater.inflate(R.layout.layout_guide_2, null));
        pages.add(inflater.inflate(R.layout.layout_guide_3, null));
        mGuideVp.setAdapter(new GuidePagerAdapter(this));
        mGuideVp.addOnPageChangeListener(new GuidePageChangeListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void getExtrasData(Bundle extras) {

    }
}
