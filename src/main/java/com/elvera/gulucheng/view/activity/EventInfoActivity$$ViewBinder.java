/*
 * Connects every layout view that EventInfoActivity uses to the matching field on that activity,
 * and releases those references again. bind looks up each view by its resource id in the given
 * source, casts it to the type of the field it fills and stores it on the target; unbind sets the
 * same fields back to null. The two methods mirror each other field for field, so bind has to run
 * before the activity touches any of these views, and after unbind they stay null until the next
 * bind.
 */
package com.elvera.gulucheng.view.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.elvera.gulucheng.R;

/**
 * The type parameter lets the binder fill any EventInfoActivity subclass; the fields it assigns
 * must be reachable from this package, so none of them can be private in the activity.
 */
public class EventInfoActivity$$ViewBinder<T extends EventInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each pair of lines finds a view and then stores
        // it, so no pair depends on another and their order only changes which missing view is
        // reported first.
        View view;
        view = finder.findRequiredView(source, R.id.info_back, "field 'mBtnBack'");
        // castView takes its target type from the field being assigned; if the view under
        // info_back is not an ImageButton, ButterKnife throws here with the field name in the
        // message.
        target.mBtnBack = finder.castView(view, R.id.info_back, "field 'mBtnBack'");
        view = finder.findRequiredView(source, R.id.btn_menu, "field 'mBtnMenu'");
        target.mBtnMenu = finder.castView(view, R.id.btn_menu, "field 'mBtnMenu'");
        // The picture pager and its dot row are filled by the activity only for picture events,
        // yet they are still required views, so every event layout variant must contain them.
        view = finder.findRequiredView(source, R.id.info_pic_vp, "field 'mPicVp'");
        target.mPicVp = finder.castView(view, R.id.info_pic_vp, "field 'mPicVp'");
        view = finder.findRequiredView(source, R.id.info_pic_vp_indicator, "field 'mPicVpIndicator'");
        target.mPicVpIndicator = finder.castView(view, R.id.info_pic_vp_indicator, "field 'mPicVpIndicator'");
        view = finder.findRequiredView(source, R.id.info_nickname, "field 'mNickname'");
        target.mNickname = finder.castView(view, R.id.info_nickname, "field 'mNickname'");
        view = finder.findRequiredView(source, R.id.info_gender, "field 'mGender'");
        target.mGender = finder.castView(view, R.id.info_gender, "field 'mGender'");
        view = finder.findRequiredView(source, R.id.info_pic_text, "field 'mPicText'");
        target.mPicText = finder.castView(view, R.id.info_pic_text, "field 'mPicText'");
        view = finder.findRequiredView(source, R.id.info_imagelayout, "field 'mImagelayout'");
        target.mImagelayout = finder.castView(view, R.id.info_imagelayout, "field 'mImagelayout'");
        // Text-event block: body text, the personal author name and gender icon, and the container
        // the activity shows or hides by event type.
        view = finder.findRequiredView(source, R.id.info_text, "field 'mText'");
        target.mText = finder.castView(view, R.id.info_text, "field 'mText'");
        view = finder.findRequiredView(source, R.id.info_nickname2, "field 'mNickname2'");
        target.mNickname2 = finder.castView(view, R.id.info_nickname2, "field 'mNickname2'");
        view = finder.findRequiredView(source, R.id.info_gender2, "field 'mGender2'");
        target.mGender2 = finder.castView(view, R.id.info_gender2, "field 'mGender2'");
        view = finder.findRequiredView(source, R.id.info_textlayout, "field 'mTextlayout'");
        target.mTextlayout = finder.castView(view, R.id.info_textlayout, "field 'mTextlayout'");
        // Vote-event block: title, option list, personal author row and its container; the option
        // list receives its adapter later in setupEventContent.
        view = finder.findRequiredView(source, R.id.info_vote_title, "field 'mVoteTitle'");
        target.mVoteTitle = finder.castView(view, R.id.info_vote_title, "field 'mVoteTitle'");
        view = finder.findRequiredView(source, R.id.info_vote_option_list, "field 'mVoteOptionList'");
        target.mVoteOptionList = finder.castView(view, R.id.info_vote_option_list, "field 'mVoteOptionList'");
        view = finder.findRequiredView(source, R.id.info_nickname3, "field 'mNickname3'");
        target.mNickname3 = finder.castView(view, R.id.info_nickname3, "field 'mNickname3'");
        view = finder.findRequiredView(source, R.id.info_gender3, "field 'mGender3'");
        target.mGender3 = finder.castView(view, R.id.info_gender3, "field 'mGender3'");
        view = finder.findRequiredView(source, R.id.info_votelayout, "field 'mVotelayout'");
        target.mVotelayout = finder.castView(view, R.id.info_votelayout, "field 'mVotelayout'");
        view = finder.findRequiredView(source, R.id.info_location, "field 'mLocation'");
        target.mLocation = finder.castView(view, R.id.info_location, "field 'mLocation'");
        // The tab strip, the statistics row and the second pager carry the comment and spread tabs
        // that setupTabs wires together after binding.
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.show_statistics, "field 'showStatistics'");
        target.showStatistics = finder.castView(view, R.id.show_statistics, "field 'showStatistics'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.my_photo, "field 'mMyPhoto'");
        target.mMyPhoto = finder.castView(view, R.id.my_photo, "field 'mMyPhoto'");
        // The comment editor row and both counters are used in initView right after binding, where
        // the counters are reset to "0" and a click listener is attached.
        view = finder.findRequiredView(source, R.id.comment_editor, "field 'mCommentEditor'");
        target.mCommentEditor = finder.castView(view, R.id.comment_editor, "field 'mCommentEditor'");
        view = finder.findRequiredView(source, R.id.comment_count, "field 'mCommentCount'");
        target.mCommentCount = finder.castView(view, R.id.comment_count, "field 'mCommentCount'");
        view = finder.findRequiredView(source, R.id.spread_count, "field 'mSpreadCount'");
        target.mSpreadCount = finder.castView(view, R.id.spread_count, "field 'mSpreadCount'");
        // Three personal author rows, one per event type; the activity makes one of them visible
        // together with its matching content block.
        view = finder.findRequiredView(source, R.id.info_ll, "field 'mInfoLayout'");
        target.mInfoLayout = finder.castView(view, R.id.info_ll, "field 'mInfoLayout'");
        view = finder.findRequiredView(source, R.id.info_ll2, "field 'mInfoLayout2'");
        target.mInfoLayout2 = finder.castView(view, R.id.info_ll2, "field 'mInfoLayout2'");
        view = finder.findRequiredView(source, R.id.info_ll3, "field 'mInfoLayout3'");
        target.mInfoLayout3 = finder.castView(view, R.id.info_ll3, "field 'mInfoLayout3'");
        view = finder.findRequiredView(source, R.id.info_vote_count, "field 'mVoteCount'");
        target.mVoteCount = finder.castView(view, R.id.info_vote_count, "field 'mVoteCount'");
        // Business author rows, one set of photo, name, slogan and container per event type; the
        // activity shows one of these instead of the personal row when the event has a positive
        // business uid.
        view = finder.findRequiredView(source, R.id.info_photo_biz, "field 'mInfoPhotoBiz'");
        target.mInfoPhotoBiz = finder.castView(view, R.id.info_photo_biz, "field 'mInfoPhotoBiz'");
        view = finder.findRequiredView(source, R.id.info_nickname_biz, "field 'mInfoNicknameBiz'");
        target.mInfoNicknameBiz = finder.castView(view, R.id.info_nickname_biz, "field 'mInfoNicknameBiz'");
        view = finder.findRequiredView(source, R.id.slogen_biz, "field 'mSlogenBiz'");
        target.mSlogenBiz = finder.castView(view, R.id.slogen_biz, "field 'mSlogenBiz'");
        view = finder.findRequiredView(source, R.id.info_ll_biz, "field 'mInfoLlBiz'");
        target.mInfoLlBiz = finder.castView(view, R.id.info_ll_biz, "field 'mInfoLlBiz'");
        view = finder.findRequiredView(source, R.id.info_photo2_biz, "field 'mInfoPhoto2Biz'");
        target.mInfoPhoto2Biz = finder.castView(view, R.id.info_photo2_biz, "field 'mInfoPhoto2Biz'");
        view = finder.findRequiredView(source, R.id.info_nickname2_biz, "field 'mInfoNickname2Biz'");
        target.mInfoNickname2Biz = finder.castView(view, R.id.info_nickname2_biz, "field 'mInfoNickname2Biz'");
        view = finder.findRequiredView(source, R.id.slogen2_biz, "field 'mSlogen2Biz'");
        target.mSlogen2Biz = finder.castView(view, R.id.slogen2_biz, "field 'mSlogen2Biz'");
        view = finder.findRequiredView(source, R.id.info_ll2_biz, "field 'mInfoLl2Biz'");
        target.mInfoLl2Biz = finder.castView(view, R.id.info_ll2_biz, "field 'mInfoLl2Biz'");
        view = finder.findRequiredView(source, R.id.info_photo3_biz, "field 'mInfoPhoto3Biz'");
        target.mInfoPhoto3Biz = finder.castView(view, R.id.info_photo3_biz, "field 'mInfoPhoto3Biz'");
        view = finder.findRequiredView(source, R.id.info_nickname3_biz, "field 'mInfoNickname3Biz'");
        target.mInfoNickname3Biz = finder.castView(view, R.id.info_nickname3_biz, "field 'mInfoNickname3Biz'");
        view = finder.findRequiredView(source, R.id.slogen3_biz, "field 'mSlogen3Biz'");
        target.mSlogen3Biz = finder.castView(view, R.id.slogen3_biz, "field 'mSlogen3Biz'");
        view = finder.findRequiredView(source, R.id.info_ll3_biz, "field 'mInfoLl3Biz'");
        target.mInfoLl3Biz = finder.castView(view, R.id.info_ll3_biz, "field 'mInfoLl3Biz'");
        // mSpace is declared as a plain View, so the found view is stored without castView and any
        // view type under that id is accepted.
        view = finder.findRequiredView(source, R.id.space, "field 'mSpace'");
        target.mSpace = view;
        // initView sets this app bar's elevation, so that call relies on this last lookup having
        // succeeded.
        view = finder.findRequiredView(source, R.id.appbar, "field 'mAppBarLayout'");
        target.mAppBarLayout = finder.castView(view, R.id.appbar, "field 'mAppBarLayout'");
    }

    /**
     * Nulls every field bind set, one for one, so the activity stops holding its view hierarchy;
     * any later access to these fields throws NullPointerException. A field added to bind needs a
     * matching line here.
     */
    @Override
    public void unbind(T target) {
        target.mBtnBack = null;
        target.mBtnMenu = null;
        target.mPicVp = null;
        target.mPicVpIndicator = null;
        target.mNickname = null;
        target.mGender = null;
        target.mPicText = null;
        target.mImagelayout = null;
        target.mText = null;
        target.mNickname2 = null;
        target.mGender2 = null;
        target.mTextlayout = null;
        target.mVoteTitle = null;
        target.mVoteOptionList = null;
        target.mNickname3 = null;
        target.mGender3 = null;
        target.mVotelayout = null;
        target.mLocation = null;
        target.tabLayout = null;
        target.showStatistics = null;
        target.viewPager = null;
        target.mMyPhoto = null;
        target.mCommentEditor = null;
        target.mCommentCount = null;
        target.mSpreadCount = null;
        target.mInfoLayout = null;
        target.mInfoLayout2 = null;
        target.mInfoLayout3 = null;
        target.mVoteCount = null;
        target.mInfoPhotoBiz = null;
        target.mInfoNicknameBiz = null;
        target.mSlogenBiz = null;
        target.mInfoLlBiz = null;
        target.mInfoPhoto2Biz = null;
        target.mInfoNickname2Biz = null;
        target.mSlogen2Biz = null;
        target.mInfoLl2Biz = null;
        target.mInfoPhoto3Biz = null;
        target.mInfoNickname3Biz = null;
        target.mSlogen3Biz = null;
        target.mInfoLl3Biz = null;
        target.mSpace = null;
        target.mAppBarLayout = null;
    }
}
