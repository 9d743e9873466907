/*
 * Shows the result of a successfully received red packet: either a business logo or a user photo,
 * plus the amount. The choice depends on the isBiz extra. getExtrasData reads the image URL,
 * amount, flag and event id, initView applies them and wires one click listener. That listener
 * closes the screen, returns to EventInfoActivity for the event, opens the invite page, or opens
 * the red-packet list.
 */
package com.elvera.gulucheng.redpackage.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.card_details.activity.EventInfoActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;
import com.elvera.gulucheng.setting.activity.InviteFriendsActivity;

/**
 * 领取红包成功
 */
public class ReceiveSuccessActivity extends BaseActivity{

  @Bind(R.id.close)
  TextView mClose;
  @Bind(R.id.user_photo)
  ImageView mUserPhoto;
  @Bind(R.id.biz_logo)
  ImageView mBizLogo;
  @Bind(R.id.sum)
  TextView mSum;
  @Bind(R.id.back_home)
  TextView mBackHome;
  @Bind(R.id.invite_friend)
  TextView mInviteFriend;
  @Bind(R.id.show_redLog)
  TextView mShowRedLog;

  /**
   * imageUrl feeds whichever image view is visible, and rewardSum is shown as given.
   */
  private String imageUrl,rewardSum;
  /**
   * Decides which of the two image views is shown; it is false when the extra is missing.
   */
  private boolean isBiz;
  /**
   * Passed on to EventInfoActivity by the back-home button; it is 0 when the extra is missing.
   */
  private int eventId;

  @Override
  public void initView() {
    StatusBarUtil.setTranslucent(this,0);
    // Exactly one image view is visible. A business gets its logo loaded with the default image as
    // placeholder, and a user gets the photo loaded with the default photo as placeholder.
    if(isBiz){
      mBizLogo.setVisibility(View.VISIBLE);
      mUserPhoto.setVisibility(View.GONE);
      ImageLoader.getInstance().displayImage(this, imageUrl, mBizLogo, R.mipmap.default_image);
    }else{
      mBizLogo.setVisibility(View.GONE);
      mUserPhoto.setVisibility(View.VISIBLE);
      ImageLoader.getInstance().displayPhoto(this, imageUrl, mUserPhoto, R.mipmap.default_photo);
    }
    mSum.setText(rewardSum);
    mClose.setOnClickListener(clickListener);
    mBackHome.setOnClickListener(clickListener);
    mInviteFriend.setOnClickListener(clickListener);
    mShowRedLog.setOnClickListener(clickListener);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_receivered_success;
  }

  @Override
  public void getExtrasData(Bundle extras) {
    // Unlike the other extras, imgUrl has no default, so a missing key leaves imageUrl null and
    // the loader receives null.
    imageUrl = extras.getString("imgUrl");
    rewardSum = extras.getString("redSum", "0");
    isBiz = extras.getBoolean("isBiz");
    eventId = extras.getInt("eventId", 0);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The image loader's cache is cleared each time this screen is destroyed, after the base class
    // has done its own teardown.
    ImageLoader.getInstance().clearCache(this,true);
  }

  private SafeClickListener clickListener = new SafeClickListener() {
    @Override
    public void onSingleClick(View v) {
      // A fresh Bundle is built on each click, so the extras from one button never carry over to
      // another.
      Bundle bundle = new Bundle();
      switch (v.getId()){
        case R.id.close:
          closeWithAnim();
          break;
        case R.id.back_home:
          bundle.putInt("eventId", eventId);
          // Opens the event screen and finishes this one, so going back from there does not return
          // to this success page.
          startNewActivityAndFinish(EventInfoActivity.class,bundle);
          break;
        case R.id.invite_friend:
          startNewActivity(InviteFriendsActivity.class);
          break;
        case R.id.show_redLog:
          // Tag 1 makes RedPackageListActivity build its RedPackageUsedListPresenter and use the
          // spreadGetRed title.
          bundle.putInt("redPackageTag",1);
          startNewActivity(RedPackageListActivity.class,bundle);
          break;
        default:
          break;
      }
    }
  };

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back closes through closeWithAnim and returns false without calling super, like the close
    // button.
    if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
      closeWithAnim();
      return false;
    } return super.onKeyDown(keyCode, event);
  }
}
