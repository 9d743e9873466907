/*
 * Shows a large preview of one image from a list passed in the launching intent, above a
 * horizontal strip of thumbnails, and lets the user switch the preview or delete images.
 * imageItems and selectedPosition are shared by the listeners: a tap moves the highlight and the
 * preview, a long press records selectedPosition and reveals a delete icon, and the delete dialog
 * removes the item at that position. Each way out returns the possibly shortened list to the
 * caller.
 */
package com.elvera.gulucheng.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.imagepicker.adapter.PreviewAdapter;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;
import com.elvera.gulucheng.imagepicker.model.ImageItem;
import com.elvera.gulucheng.imagepicker.view.MyRecyclerView;

import java.util.ArrayList;

/**
 * Description: 图片预览界面
 */

public class ImagePreviewActivity extends BaseActivity {
	@Bind(R.id.btn_back)
	ImageView mBtnBack;
	@Bind(R.id.btn_issue)
	ImageButton mIssue;
	@Bind(R.id.tv_ok1)
	TextView mOK1;
	@Bind(R.id.tv_issue_title)
	TextView mIssueTitle;

	@Bind(R.id.picker_ok)
	LinearLayout mPickerOk;
	@Bind(R.id.dir_layout)
	LinearLayout mDirLayout;
	@Bind(R.id.iv_preview)
	ImageView mPicPreview;
	@Bind(R.id.recyclerview_issue)
	MyRecyclerView mRvIssue;

	/**
	 * Item flags are rewritten in place: backgroundColor drives the thumbnail highlight and
	 * isVisible drives the delete icon. The same list object is sent back as the result.
	 */
	protected ArrayList<ImageItem> imageItems;
	/**
	 * Starts as the intent position and changes only on a long press. A plain tap moves the
	 * preview without updating it, so delete acts on the last long-pressed item.
	 */
	private int selectedPosition;
	private PreviewAdapter adapter;
	private Activity activity;
	private AlertDialog deleteDialog;

	@Override
	public void initView() {
		activity = this;
		StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 30);
		mDirLayout.setVisibility(View.GONE);
		mIssue.setVisibility(View.GONE);
		mIssueTitle.setVisibility(View.GONE);

		mPickerOk.setVisibility(View.GONE);
		mDirLayout.setVisibility(View.GONE);
		mRvIssue.setVisibility(View.VISIBLE);
		mOK1.setVisibility(View.VISIBLE);

		//初始化数据
		selectedPosition = getIntent().getIntExtra("selected_image_position", 0);
		// Without a position extra the first image is previewed, and the position must be a valid
		// index into this list for the get below.
		imageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
		ImageLoader.getInstance().displayImage(activity, imageItems.get(selectedPosition).path, mPicPreview);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRvIssue.setLayoutManager(layoutManager);

		//适配数据
		adapter = new PreviewAdapter(this, imageItems, this);

		// Runs after adapter exists because it ends with notifyDataSetChanged. It clears every
		// delete icon and highlights only the starting item.
		resetItemStates();

		mBtnBack.setOnClickListener(singleClickListener);
		mOK1.setOnClickListener(singleClickListener);
		mRvIssue.setAdapter(adapter);

		adapter.setOnItemClickListener(new PreviewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				//切换preview框中的图片
				for (int i = 0; i < imageItems.size(); i++) {
					// Only the tapped position gets the main colour and every other item gets
					// white, so exactly one thumbnail is highlighted after each tap.
					if (i == position) {
						imageItems.get(i).backgroundColor = R.color.app_main_color;
					} else {
						imageItems.get(i).backgroundColor = R.color.white;
					}
				}
				adapter.notifyDataSetChanged();
				ImageLoader.getInstance().displayImage(activity, imageItems.get(position).path, mPicPreview);
			}
		});

		adapter.setOnItemLongClickListener(new PreviewAdapter.OnItemLongClickListener() {
			@Override
			public void onItemLongClick(View view, int position) {
				// Records the pressed item for the delete dialog, then marks it as the only item
				// whose delete icon is visible.
				selectedPosition = position;
				for (int i = 0; i < imageItems.size(); i++) {
					if (i == position) {
						imageItems.get(i).isVisible = true;
					} else {
						imageItems.get(i).isVisible = false;
					}
					adapter.notifyDataSetChanged();
				}
				// The listener goes on the icon inside the pressed item's view, and that icon is
				// what showDeleteDialog receives.
				view.findViewById(R.id.iv_del).setOnClickListener(new SafeClickListener() {
					@Override
					public void onSingleClick(View v) {
						showDeleteDialog(v);
					}
				});
			}
		});

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_imagepreview;
	}

	@Override
	public void getExtrasData(Bundle extras) {

	}

	private SafeClickListener singleClickListener = new SafeClickListener() {
		@Override
		public void onSingleClick(View v) {
			switch (v.getId()) {
				case R.id.btn_back:
					onBackPressed();
					closeWithAnim();
					break;
				case R.id.tv_ok1:
					onBackPressed();
					break;
				default:
					break;
			}
		}
	};

	private void showDeleteDialog(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View dialog_view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_delpic, null);
		builder.setView(dialog_view);
		deleteDialog = builder.create();
		TextView cancel = (TextView) dialog_view.findViewById(R.id.cancel);
		TextView confirm = (TextView) dialog_view.findViewById(R.id.confirm);
		TextView type = (TextView) dialog_view.findViewById(R.id.exit_type);
		type.setText(R.string.sure_del);

		cancel.setOnClickListener(new SafeClickListener() {

			@Override
			public void onSingleClick(View v) {
				deleteDialog.dismiss();
			}
		});

		confirm.setOnClickListener(new SafeClickListener() {

			@Override
			public void onSingleClick(View v) {
				imageItems.remove(selectedPosition);
				if (imageItems.size() > 0) {
					// show the previous image, or the new first one when the first was removed
					int previewPosition = selectedPosition > 0 ? selectedPosition - 1 : 0;
					adapter.notifyDataSetChanged();
					ImageLoader.getInstance().displayImage(activity, imageItems.get(previewPosition).path, mPicPreview);
					for (int i = 0; i < imageItems.size(); i++) {
						imageItems.get(i).backgroundColor = i == previewPosition ? R.color.app_main_color : R.color.white;
					}
					adapter.notifyDataSetChanged();
				} else {
					// Deleting the last image closes the screen and returns an empty list.
					onBackPressed();
				}
				deleteDialog.dismiss();
			}
		});

		// view is the delete icon itself, which findViewById matches, so the pressed icon is
		// hidden while the dialog is open.
		view.findViewById(R.id.iv_del).setVisibility(View.GONE);
		deleteDialog.show();
	}

	//重置选择和预览的状态
	private void resetItemStates() {
		for (int i = 0; i < imageItems.size(); i++) {
			imageItems.get(i).isVisible = false;
			if (i == selectedPosition) {
				mRvIssue.scrollToPosition(i);
				imageItems.get(i).backgroundColor = R.color.app_main_color;
			} else {
				imageItems.get(i).backgroundColor = R.color.white;
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// The caller receives the remaining items under the same key it sent them with, together
		// with result code 1005.
		intent.putExtra("extra_image_items", imageItems); //返回已选择的图片数据
		setResult(1005, intent);
		closeWithAnim();
		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through onBackPressed so that the result is set. Returning false skips
		// the superclass key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			closeWithAnim();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
