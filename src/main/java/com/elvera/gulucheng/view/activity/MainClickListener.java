/*
 * Central debounced click handler for MainActivity, dispatching on the view id. It retries the
 * recommendation feed after a network loss or an empty result, and puts the publish and
 * personal-center buttons behind a login check. It drives the shared confirm dialog for either an
 * app update download or a vote submission. It also forwards share and report-reason choices to
 * the activity. Some flows span two clicks: a reason click stores pendingCount and opens a dialog,
 * whose confirm later sends that count with the current recommendation's id.
 */
package com.elvera.gulucheng.view.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.service.DownloadService;

class MainClickListener extends DebouncedClickListener {
    final MainActivity activity;

    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * 重新加载推荐动态
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onDebouncedClick(View view) {
        switch (view.getId()) {
            case R.id.not_network:
                // The UI is restored only when NetworkUtil reports a connection; otherwise only a
                // toast appears and the view state is left unchanged.
                if (NetworkUtil.isConnected(activity)) {
                    activity.mNotNetWork
                            .setVisibility(View.GONE);
                    activity.flingContainer.setVisibility(View.VISIBLE);
                    activity.btnShowMenu.setEnabled(true);
                    activity.btnShowNotification.setEnabled(true);
                    activity.btnGoPerson.setEnabled(true);
                    activity.menuRed
                            .setVisibility(View.VISIBLE);
                    // 已登录时加载推荐
                    if (MyApplication.user != null) {
                        // lastIndex returns to 0 and the front card, if there is one, is removed
                        // before loadRecommends requests pageNumber at the app-wide coordinates.
                        activity.lastIndex = 0;
                        activity.mLoading.setVisibility(View.VISIBLE);
                        if (activity.flingContainer.getChildCount() > 0) {
                            activity.flingContainer.removeViewAt(0);
                        }
                        activity.recommendPresenter.loadRecommends(
                                activity.pageNumber, MyApplication.location.getLat(),
                                MyApplication.location.getLon());
                    }
                } else {
                    ToastUtil
                            .showMessage(activity.getString(R.string.nonetwork));
                }
                break;
            // 无可哟内容，点击刷新
            case R.id.no_content:
                // Unlike the network retry, this path has no login check and removes no card
                // before reloading.
                activity.lastIndex = 0;
                activity.mLoading.setVisibility(View.VISIBLE);
                activity.mNoContent.setVisibility(View.GONE);
                activity.flingContainer.setVisibility(View.VISIBLE);
                activity.recommendPresenter.loadRecommends(activity.pageNumber, MyApplication.location.getLat(),
                        MyApplication.location.getLon());
                break;
            // 打开个人中心，强制登陆
            case R.id.btn_go_person:
                // 判断是否已经登陆
                if (MyApplication.user == null) {
                    activity.replaceActivity(LoginActivity.class);
                } else
                // 跳转到个人中心
                {
                    Intent intent = new Intent(activity, PersonalCenterActivity.class);
                    activity.startActivity(intent);
                    // The personal center opens with a slide in from the left and out to the
                    // right, instead of the default transition.
                    activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }
                break;
            // 显示设置界面
            case R.id.btn_show_menu:
                // The four-argument showAsDropDown, with offsets 0 and 0 and a gravity value,
                // needs API 19, which the KITKAT @TargetApi on this method covers.
                activity.menuDialog.showAsDropDown(activity.mSpace, 0, 0, 5);
                break;
            // 显示通知中心
            case R.id.btn_show_notification:
                activity.openActivity(NotificationActivity.class);

                break;
            // 显示发布动态
            case R.id.fab_photo:
                // 关闭动画，
                activity.menuRed.c(
                        false);
                // 判断是否已经登录
                if (MyApplication.user == null) {
                    activity.replaceActivity(LoginActivity.class);
                } else {
                    // 选择拍照发布，需要判断是否有权限
                    activity.requestCameraPermissions();
                }
                break;
            // 图片浏览，需要权限，要判断是否拥有权限
            case R.id.fab_image:
                activity.menuRed.c(false);
                // 判断是否已经登录
                if (MyApplication.user == null) {
                    activity.replaceActivity(LoginActivity.class);
                } else {
                    activity.openImagePicker();
                }
                break;
            // 发布文字
            case R.id.fab_text:
                activity.menuRed.c(
                        false);
                if (MyApplication.user == null) {
                    activity.replaceActivity(LoginActivity.class);
                } else {
                    activity.openActivity(IssueTextActivity.class);
                }

                break;
            // 发布投票
            case R.id.fab_vote:
                activity.menuRed.c(false);
                if (MyApplication.user == null) {
                    activity.replaceActivity(LoginActivity.class);
                } else {
                    activity.openActivity(IssueVoteActivity.class);
                }
                break;
            case R.id.cancel:
                // updateDialogShown tells which flow owns the shared confirmDialog; cancel clears
                // it, so a later confirm goes to the vote branch.
                if (activity.updateDialogShown) {

                    activity.updateDialogShown = false;
                }
                activity.confirmDialog.dismiss();
                break;
            case R.id.confirm:
                activity.confirmDialog.dismiss();
                // 确认下载更新，否则提交删除
                if (activity.updateDialogShown) {
                    Intent intent = new Intent(activity,
                            DownloadService.class);
                    intent.putExtra("url", MyApplication.update.getApkurl());
                    intent.putExtra("fileName", "chuanwa_beta.apk");
                    activity.startService(intent);
                    // The flag is reset after the download starts, so the next confirm goes to the
                    // vote branch.
                    activity.updateDialogShown = false;
                } else {
                    activity.waitDialog.show();
                    activity.recommendPresenter.loadVotes(activity.currentRecommend.getEid(),activity.pendingCount);
                }
                break;
            // 登陆、注册
            // 去登陆
            case R.id.btn_gologin:
                activity.replaceActivity(LoginActivity.class);
                break;
            // 去注册
            case R.id.btn_goreg:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("isReg", 1);
                activity.replaceActivityWithBundle(
                        InputMobileActivity.class, bundle1);
                break;
            // 取消登陆注册
            case R.id.dismiss_dialog:
                activity.loginDialog.dismiss();
                break;
            // 朋友圈
            case R.id.share_pengyouquan:
                // share3 receives an index for each target: 3 for pengyouquan, 2 for wechat, 1 for
                // qq and 0 for qzone.
                activity.share3(3);
                break;
            // 微信
            case R.id.share_wechat:
                activity.share3(2);
                break;
            // qq
            case R.id.share_qq:
                activity.share3(1);
                break;
            case R.id.share_qzone:
                activity.share3(0);
                break;
            // The three reason buttons close the popup, open the delete dialog and store 1, 2 or 3
            // in pendingCount. The order of these steps varies between them but does not matter,
            // because confirm reads pendingCount only on a later click.
            case R.id.reason1:
                activity.popupWindow.dismiss();
                activity.showDeletePicDialog();
                activity.pendingCount = 1;
                break;
            case R.id.reason2:
                activity.popupWindow.dismiss();
                activity.showDeletePicDialog();
                activity.pendingCount = 2;
                break;
            case R.id.reason3:
                activity.popupWindow.dismiss();
                activity.pendingCount = 3;
                activity.showDeletePicDialog();
                break;
            // 取消
            case R.id.dismiss_tip:
                activity.popupWindow.dismiss();
                break;
            default:
                break;
        }
    }
}
