/*
 * Lets the user pick male or female, marks the choice with a check tag, and saves it through
 * ProfilePresenter. getExtrasData shows the current value from the "sex" int extra. A tap on
 * either row sets sex to "1" or "2", shows the loading dialog and calls presenter.updateProfile,
 * and getFieldValue exposes the chosen value through ProfileFieldView. onProfileUpdated returns
 * the value with result code 1002 and closes, and handleError dismisses the dialog and shows the
 * message. The back key is ignored while the dialog is showing.
 */
package com.elvera.gulucheng.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.setting.presenter.ProfilePresenter;
import com.elvera.gulucheng.setting.view.ProfileFieldView;

@Deprecated
public class SettingSexActivity extends BaseActivity implements ProfileFieldView {

	@Bind(R.id.btn_login_back)
	ImageButton mBack;
	@Bind(R.id.tv_title)
	TextView nTitle;
	@Bind(R.id.tag_man)
	ImageView mTagMan;
	@Bind(R.id.choose_man)
	RelativeLayout mChooseMan;
	@Bind(R.id.tag_woman)
	ImageView mTagWoman;
	@Bind(R.id.choose_woman)
	RelativeLayout mChooseWoman;
	/**
	 * Stays null until a row is tapped, then holds "1" or "2"; onProfileUpdated parses it as an
	 * int.
	 */
	private String sex;
	private ProfilePresenter presenter;
	private LoadingDialog loadingDialog;

	@Override
	public void initView() {
		StatusBarUtil.setColor(this,
				getResources().getColor(R.color.app_main_color), 30);
		mBack.setOnClickListener(clickListener);
		nTitle.setText(getString(R.string.gender));
		mChooseMan.setOnClickListener(clickListener);
		mChooseWoman.setOnClickListener(clickListener);
		// Created once here and then shown and dismissed around each save; clicks, callbacks and
		// the back key all dereference it.
		loadingDialog = LoadingDialog.show(this);
		presenter = new ProfilePresenter(this,this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_settingsex;
	}

	@Override
	public void getExtrasData(Bundle bundle) {
		// getInt returns 0 for a missing key, so an absent extra falls to the female branch like
		// any value other than 1.
		if (bundle.getInt("sex") == 1) {
			mTagMan.setVisibility(View.VISIBLE);
			mTagWoman.setVisibility(View.INVISIBLE);
		} else {
			mTagMan.setVisibility(View.INVISIBLE);
			mTagWoman.setVisibility(View.VISIBLE);
		}

	}

	private SafeClickListener clickListener = new SafeClickListener() {
		@Override
		public void onSingleClick(View v) {
			switch (v.getId()) {
			case R.id.choose_man:
				// The tag moves before the save starts, so the choice shows at once and is not
				// reverted if the save fails.
				mTagMan.setVisibility(View.VISIBLE);
				mTagWoman.setVisibility(View.INVISIBLE);
				sex = "1";
				loadingDialog.show();
				presenter.updateProfile();
				break;
			case R.id.choose_woman:
				mTagMan.setVisibility(View.INVISIBLE);
				mTagWoman.setVisibility(View.VISIBLE);
				sex = "2";
				loadingDialog.show();
				presenter.updateProfile();
				break;
			case R.id.btn_login_back:
				SettingSexActivity.this.closeWithAnim();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public String getFieldValue() {
		return sex;
	}

	@Override
	public void onProfileUpdated() {
		loadingDialog.dismiss();
		ToastUtil.show(getString(R.string.save_success));
		Intent intent = new Intent();
		// Example: sex "2" becomes the int extra sex=2, the same encoding getExtrasData reads.
		intent.putExtra("sex", Integer.parseInt(sex));
		setResult(1002, intent);
		closeWithAnim();
	}

	@Override
	public void showNoNetWork() {

	}

	@Override
	public void handleError(Object... obj) {
		// obj[0] is read as an Integer code and obj[1] as the message; codes 1 and 2 dismiss the
		// dialog and toast the message, and any other code does nothing here.
		switch ((Integer) obj[0]) {
		case 1:
			loadingDialog.dismiss();
			ToastUtil.show((String) obj[1]);
			break;
		case 2:
			loadingDialog.dismiss();
			ToastUtil.show((String) obj[1]);
			break;
		default:
			break;
		}
	}

	@Override
	public void repeatLogin() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After the base teardown, the presenter is told of the destroy and then this view is
		// detached from it.
		presenter.onViewDestroy();
		presenter.removeView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// the back key is swallowed while the change is being saved
			if (loadingDialog.isShowing()) {
				return true;
			}
			SettingSexActivity.this.closeWithAnim();
			// The animated close is started here, and false reports the key as not handled.
			return false;
		}
		return super.onKeyDown(keyCode, event);

	}
	
}
