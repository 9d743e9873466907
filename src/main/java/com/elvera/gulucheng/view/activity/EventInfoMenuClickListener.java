/*
 * Routes taps on the event screen's buttons and popups by view id, and ignores any unlisted id.
 * The reason cases store 1, 2 or 3 in activity.pageSize. EventInfoDialogClickListener later passes
 * that value to reportEvent when its action is 0.
 */
package com.elvera.gulucheng.view.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class EventInfoMenuClickListener extends DebouncedClickListener {
	final EventInfoActivity activity;

	EventInfoMenuClickListener(EventInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void onDebouncedClick(View view) {
		switch (view.getId()) {
			case R.id.info_back: // 返回上一页
				activity.finish();
				// overridePendingTransition must come straight after finish for these animations
				// to replace the default exit.
				activity.overridePendingTransition(R.anim.out_to_right, R.anim.popup_exit_material);
				break;
			case R.id.btn_menu:// 更多菜单
				activity.moreMenu.showAsDropDown(activity.mSpace, 0, 0, 5);
				break;
			case R.id.show_statistics: // 活动统计界面
				Bundle bundle = new Bundle();
				bundle.putInt("eid", activity.eventInfo.getEid());
				activity.openActivityWithBundle(EventStatisticsActivity.class, bundle);
				break;
			case R.id.send_comment: // 发布评论
				activity.loadingDialog.show();
				activity.commentPopup.dismiss();
				activity.presenter.sendComment(activity.eventInfo.getEid());
				// The keyboard toggle is skipped when isActive reports no view taking input.
				if (activity.inputMethodManager.isActive()) {
					activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
				break;
			case R.id.share_pengyouquan: // 分享到朋友圈
				activity.shareToPlatform(3);
				break;
			case R.id.share_wechat: // 分享到微信好友
				activity.shareToPlatform(2);
				break;
			case R.id.share_qq: // 分享到QQ好友
				activity.shareToPlatform(1);
				break;
			case R.id.share_qzone: // 分享到QQ空间
				activity.shareToPlatform(0);
				break;
			case R.id.reason1:
				activity.shareMenuPopup.dismiss();
				activity.showDeleteDialog(activity.getResources().getString(R.string.confirmTip), 0);
				// The order against showDeleteDialog does not matter, because pageSize is only
				// read when the dialog's confirm tap runs later.
				activity.pageSize = 1;
				break;
			case R.id.reason2:
				activity.shareMenuPopup.dismiss();
				activity.showDeleteDialog(activity.getResources().getString(R.string.confirmTip), 0);
				activity.pageSize = 2;
				break;
			case R.id.reason3:
				activity.shareMenuPopup.dismiss();
				activity.pageSize = 3;
				activity.showDeleteDialog(activity.getResources().getString(R.string.confirmTip), 0);
				break;
			case R.id.dismiss_tip:
				// Cancelling only closes the reason menu and leaves pageSize unchanged.
				activity.shareMenuPopup.dismiss();

				break;
		}

	}
}
