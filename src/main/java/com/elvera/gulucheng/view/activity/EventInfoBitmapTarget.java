/*
 * Takes a loaded Bitmap for one pager page. It swaps the loading spinner for the PhotoView, then
 * records the bitmap in the activity's bitmaps list at that page's index, where the more-menu save
 * action reads it.
 */
package com.elvera.gulucheng.view.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.g.a.c_2;
import com.bumptech.glide.g.b.g;
import com.elvera.gulucheng.widgets.CircleProgressView;
import com.elvera.gulucheng.widgets.photoView.PhotoView;

class EventInfoBitmapTarget extends g<Bitmap> {
	final EventInfoActivity.PicPagerAdapter holder;
	final CircleProgressView progressView;
	final PhotoView photoView;
	final int position;

	EventInfoBitmapTarget(EventInfoActivity.PicPagerAdapter holder, CircleProgressView progressView, PhotoView photoView, int position) {
		this.holder = holder;
		this.progressView = progressView;
		this.photoView = photoView;
		this.position = position;
	}

	@Override
	public void a(Bitmap resource, c_2<? super Bitmap> transition) {
		// progressView may be null, so it is checked before hiding, and it is only hidden while
		// still visible.
		if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
			progressView.setVisibility(View.GONE); // 加载过程loading隐藏
		}
		photoView.setVisibility(View.VISIBLE);
		photoView.setImageBitmap(resource);
		// List.set needs bitmaps to already hold at least position + 1 entries, or it throws
		// IndexOutOfBoundsException.
		holder.activity.bitmaps.set(position, resource);
	}
}
