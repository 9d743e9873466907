/*
 * Maps a position in the event's more menu to an action, depending on whether the user owns the
 * event and whether its type is "pic". Own picture event: 0 save, 1 share, 2 delete. Own other
 * event: 0 share, 1 delete. Another user's picture event: 0 save, 1 report, 2 share. Another
 * user's other event: 0 report, 1 share.
 */
package com.elvera.gulucheng.view.activity;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.common.util.DensityUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.widgets.MenuPopup;

class EventInfoMoreMenuListener implements MenuPopup.OnItemSelectedListener {
	final EventInfoActivity activity;

	EventInfoMoreMenuListener(EventInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuItemSelected(int position) {
		// 自己
		if (activity.eventInfo.getUid() == Integer.parseInt(MyApplication.user.getId())) {
			if ("pic".equals(activity.eventInfo.getEventType())) {
				if (position == 0) {
					// A null entry at pageIndex means that page's image has not been stored yet,
					// so the save is refused with a toast.
					if (activity.bitmaps.get(activity.pageIndex) == null) {
						ToastUtil.showMessage(activity.getString(R.string.imgisLoading));
						return;
					}
					// A millisecond timestamp in the file name keeps repeated saves from sharing a
					// name.
					DensityUtil.saveBitmap(activity, activity.bitmaps.get(activity.pageIndex), "IMG_" + System.currentTimeMillis() + ".png");
					ToastUtil.showMessage(activity.getString(R.string.imgsavesuccess));
				} else if (1 == position) {
					activity.checkStoragePermissions();
					activity.showShareDialog();
				} else if (2 == position) {
					// The 1 matches the action value that EventInfoDialogClickListener treats as
					// delete.
					activity.showDeleteDialog(activity.getResources().getString(R.string.confirm_delcard), 1);
				}
			} else {
				if (position == 0) {
					activity.checkStoragePermissions();
					activity.showShareDialog();
				} else if (1 == position) {
					activity.showDeleteDialog(activity.getResources().getString(R.string.confirm_delcard), 1);
				}
			}
		} else { // 他人
			if ("pic".equals(activity.eventInfo.getEventType())) {
				if (position == 0) {
					if (activity.bitmaps.get(activity.pageIndex) == null) {
						ToastUtil.showMessage(activity.getString(R.string.imgisLoading));
						return;
					}
					DensityUtil.saveBitmap(activity, activity.bitmaps.get(activity.pageIndex), "IMG_" + System.currentTimeMillis() + ".png");
					ToastUtil.showMessage(activity.getString(R.string.imgsavesuccess));

				} else if (1 == position) {
					activity.showTipoffDialog();
				} else if (2 == position) {
					activity.checkStoragePermissions();
					activity.showShareDialog();
				}

			} else {
					if (position == 0) {
						activity.showTipoffDialog();
					} else if (1 == position) {
						activity.checkStoragePermissions();
						activity.showShareDialog();
					}
			}
		}
	}
}
