/*
 * Handles the loaded result for one pager page when it arrives as a b_2 rather than a Bitmap. It
 * hides the spinner, shows the PhotoView and passes it to requestManager. A Bitmap made with
 * DensityUtil.toBitmap is stored in the activity's bitmaps list at the page index.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.bumptech.glide.g.a.c_2;
import com.bumptech.glide.g.b.g;
import com.bumptech.glide.h_2;
import com.bumptech.glide.load.resource.c.b_2;
import com.elvera.gulucheng.common.util.DensityUtil;
import com.elvera.gulucheng.widgets.CircleProgressView;
import com.elvera.gulucheng.widgets.photoView.PhotoView;

class EventInfoImageLoadTarget extends g<b_2> {
	final EventInfoActivity.PicPagerAdapter holder;
	final CircleProgressView progressView;
	final PhotoView photoView;
	final h_2 requestManager;
	final int position;

	EventInfoImageLoadTarget(EventInfoActivity.PicPagerAdapter holder, CircleProgressView progressView, PhotoView photoView, h_2 requestManager, int position) {
		this.holder = holder;
		this.progressView = progressView;
		this.photoView = photoView;
		this.requestManager = requestManager;
		this.position = position;
	}

	@Override
	public void a(b_2 resource, c_2<? super b_2> transition) {
		// The null check allows pages that have no progress view.
		if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
			progressView.setVisibility(View.GONE); // 加载过程loading隐藏
		}
		photoView.setVisibility(View.VISIBLE);
		requestManager.a(photoView);
		// Storing a Bitmap here matches EventInfoBitmapTarget, so the save menu item reads the
		// same type from either target; set needs the list already sized past position.
		holder.activity.bitmaps.set(position, DensityUtil.toBitmap(resource));

	}
}
