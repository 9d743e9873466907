/*
 * Starts ImageZoomActivity with one ImageInfo record per event picture and the tapped page index.
 * Each record carries the tapped PhotoView's size and window position, so all pictures share one
 * start rectangle.
 */
package com.elvera.gulucheng.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvera.gulucheng.bean.ImageInfo;
import com.elvera.gulucheng.bean.PicEventType;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.photoView.PhotoView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class EventInfoImageClickListener extends DebouncedClickListener {
	final EventInfoActivity.PicPagerAdapter holder;
	final PhotoView photoView;
	final int position;

	EventInfoImageClickListener(EventInfoActivity.PicPagerAdapter holder, PhotoView photoView, int position) {
		this.holder = holder;
		this.photoView = photoView;
		this.position = position;
	}

	@Override
	public void onDebouncedClick(View v) {
		// 跳转到大图界面
		List<ImageInfo> imageInfoList = new ArrayList<>();
		// Entries follow the order getEventPicVos returns, and CURRENT_ITEM holds position as an
		// index into this list.
		for (PicEventType  pic : holder.activity.eventInfo.getEventPicVos()) {
			ImageInfo imageInfo = new ImageInfo();
			imageInfo.bigImageUrl = pic.getPicPath();
			imageInfo.imageViewHeight = photoView.getHeight();
			imageInfo.imageViewWidth = photoView.getWidth();
			int[] imageLocation = new int[2];
			photoView.getLocationInWindow(imageLocation);
			imageInfo.imageViewX = imageLocation[0];
			// Subtracting statusBarHeight measures Y from below the status bar; for example, a
			// window Y of 300 with a 72-pixel bar gives 228.
			imageInfo.imageViewY = imageLocation[1] - holder.activity.statusBarHeight;
			imageInfoList.add(imageInfo);
		}
		Intent intent = new Intent(holder.activity, ImageZoomActivity.class);
		Bundle bundle = new Bundle();
		// The ArrayList cast to Serializable lets the whole list travel as one Bundle extra.
		bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfoList);
		bundle.putInt("CURRENT_ITEM", position);
		intent.putExtras(bundle);
		holder.activity.startActivity(intent);
		// Passing 0, 0 right after startActivity turns off the default transition animation.
		holder.activity.overridePendingTransition(0, 0);
	}
}
