/*
 * Backs the image picker grid, which can start with a camera cell. The camera flag, picker and
 * selected-image list are read from the ImagePicker singleton once, in the constructor, so a later
 * change to the flag only takes effect in a new adapter. The click listener classes built in
 * getView read the package-visible fields (activity, imagePicker, selectedImages, listener); this
 * is how a tap reaches the picker or the host callback. Camera and image cells share one height
 * taken from ScreenUtil.
 */
package com.elvera.gulucheng.imagepicker.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.imagepicker.model.ImageItem;
import com.elvera.gulucheng.imagepicker.util.ImagePicker;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;
import com.elvera.gulucheng.imagepicker.util.ScreenUtil;

import java.util.ArrayList;

/**
 * 网格显示Adapter
 */
public class ImageGridAdapter extends BaseAdapter {

	Activity activity;
	private ArrayList<ImageItem> images;
	private boolean showCamera;
	private int itemHeight;
	ImagePicker imagePicker;
	ArrayList<ImageItem> selectedImages;
	OnImageClickListener listener;


	public ImageGridAdapter(Activity act, ArrayList<ImageItem> images) {
		activity = act;
		// Null or empty input becomes a new empty list; a non-empty list is kept by reference.
		if (images != null && images.size()!=0) {
			this.images = images;
		} else {
			this.images = new ArrayList<>();
		}
		itemHeight = ScreenUtil.getItemSize(act);
		imagePicker = ImagePicker.getInstance();
		showCamera = imagePicker.isShowCamera();
		selectedImages = imagePicker.getSelectedImages();
	}

	/** 更新图片 */
	public void setImages(ArrayList<ImageItem> images) {
		if (images != null && images.size() != 0 ) {
			this.images = images;
		} else {
			this.images = new ArrayList<>();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
		// Type 0 is the camera cell and type 1 an image cell, so the grid only recycles image
		// views into image positions.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		if (showCamera) {
			// With the camera shown, position 0 is the camera and every image is shifted by one.
			return position == 0 ? 0 : 1;
		}
		return 1;
	}

	@Override
	public int getCount() {
		// Example: 5 images with the camera shown give 6 cells.
		return showCamera ? images.size()+1 : images.size();
	}

	@Override
	public ImageItem getItem(int i) {
		// With the camera shown, position 0 yields null and position 3 maps to images index 2.
		if (showCamera) {
			if (i == 0) {
				return null;
			}
			return images.get(i-1);
		} else {
			return images.get(i);
		}
	}
	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		int type = getItemViewType(position);
		if (type == 0) {
			// The camera cell ignores convertView and is inflated anew each time; its tag is
			// cleared.
			convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_camera_item, viewGroup, false);
			//控制相机这个item大小
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
			convertView.setTag(null);
			convertView.setOnClickListener(new CameraClickListener(this));
		} else {
			ImageViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_image_list_item, viewGroup, false);
				//控制图片item的大小
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
				holder = new ImageViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ImageViewHolder) convertView.getTag();
			}
			// Listeners are recreated on every bind so they capture this position and item, not
			// those of the cell the view was recycled from.
			final ImageItem imageItem = getItem(position);
			// Thumbnail taps are forwarded only in single-select mode.
			if (!imagePicker.isMultiMode()) {
				holder.thumbView.setOnClickListener(new ImageClickListener(this, holder, imageItem, position));
			}
			holder.checkBox.setOnClickListener(new ImageCheckClickListener(this, holder, position, imageItem));
			if (imagePicker.isMultiMode()) {
				holder.checkBox.setVisibility(View.VISIBLE);
				// Check and mask state are reset on every bind from the selected list because
				// recycled cells keep their old state; contains compares by ImageItem.equals.
				if (selectedImages.contains(imageItem)) {
					holder.maskView.setVisibility(View.VISIBLE);
					holder.checkBox.setChecked(true);
				} else {
					holder.maskView.setVisibility(View.GONE);
					holder.checkBox.setChecked(false);
				}
			} else {
				holder.checkBox.setVisibility(View.GONE);
			}
			ImageLoader.getInstance().displayImage(activity, imageItem.path, holder.thumbView);
		}
		return convertView;
	}

	/**
	 * Fields are package-visible so the click listeners can update the check box and mask; getView
	 * sets the tag, not this constructor.
	 */
	class ImageViewHolder {
		public View itemView;
		public ImageView thumbView;
		public View maskView;
		public CheckBox checkBox;
		public ImageViewHolder(View view) {
			itemView = view;
			thumbView = (ImageView) view.findViewById(R.id.iv_thumb);
			maskView = view.findViewById(R.id.mask);
			checkBox = (CheckBox) view.findViewById(R.id.cb_check);
		}
	}
	
	/**
	 * Receives the cell's root view, the tapped item and its grid position, which counts the
	 * camera cell.
	 */
	public interface OnImageClickListener {
		void onImageClick(View view, ImageItem item, int position);
	}
	
	public void setOnImageClickListener(OnImageClickListener listener) {
		this.listener = listener;
	}
}
