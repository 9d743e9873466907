/*
 * Backs a list of image folders, one row per folder with a cover thumbnail, name, image count and
 * a check mark on the selected row. The folder list and the selected index are the adapter's only
 * changing state. setFolders and setSelectedIndex update them and call notifyDataSetChanged, so
 * getView redraws the visible rows. getItemHeight measures a detached row so callers can size the
 * list from it.
 */
package com.elvera.gulucheng.imagepicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;
import com.elvera.gulucheng.imagepicker.model.ImageFolder;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {

	private Activity activity;
	//文件夹数据源
	private List<ImageFolder> folders;
	//当前选中的文件夹位置
	private int selectedPosition = 0;
	private LayoutInflater inflater;
	
	public FolderAdapter(Activity activity, List<ImageFolder> folders) {
		this.activity = activity;
		// A null or empty list is replaced by a new empty one, so getCount never sees null; a
		// non-empty list is kept by reference.
		if (folders != null && folders.size() > 0) {
			this.folders = folders;
		} else {
			this.folders = new ArrayList<>();
		}
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/** 刷新数据 */
	public void setFolders(List<ImageFolder> folders) {
		if (folders != null && folders.size() > 0) {
			this.folders = folders;
		} else {
			// Null or empty input clears the list held now instead of replacing it; if that list
			// came from a caller, the caller's list is emptied as well.
			this.folders.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return folders.size();
	}

	@Override
	public ImageFolder getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates a throwaway row with no parent and measures it with both specs 0 (UNSPECIFIED), so
	 * the result is the row's natural content height.
	 */
	public int getItemHeight() {
		View view = inflater.inflate(R.layout.adapter_folder_list_item, null);
		view.measure(0, 0);
		return view.getMeasuredHeight();
	}
	
	private class FolderViewHolder{
        ImageView cover;
        TextView  name;
        TextView  count;
        ImageView check;
        RelativeLayout root;
        
        public FolderViewHolder(View view) {
        	cover = (ImageView) view.findViewById(R.id.iv_cover);
            name = (TextView) view.findViewById(R.id.tv_folder_name);
            count = (TextView) view.findViewById(R.id.tv_image_count);
            check = (ImageView) view.findViewById(R.id.iv_folder_check);
            root = (RelativeLayout)view.findViewById(R.id.fli_root);
            // The holder stores itself as the view's tag; getView reads it back when a row is
            // recycled.
            view.setTag(this);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FolderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_folder_list_item, parent, false);
            holder = new FolderViewHolder(convertView);
        } else {
        	holder = (FolderViewHolder) convertView.getTag();
        }
        
        // Even positions get one colour and odd positions the other, so rows 0, 2 and 4 match. The
        // colour is set on every bind because a recycled row keeps its old one.
        if(position%2==0){
        	holder.root.setBackgroundColor(activity.getResources().getColor(R.color.color_fbfbfb));
        }else{
        	holder.root.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
        
		ImageFolder folder = getItem(position);
		holder.name.setText(folder.name);
		holder.count.setText(activity.getString(R.string.folder_image_count, folder.images.size()));
		
		// Every folder needs a non-null cover, or this line throws.
		ImageLoader.getInstance().displayImage(activity, folder.cover.path, holder.cover);
		
		// Both branches set visibility because a recycled row may still show another position's
		// check; INVISIBLE keeps the space the check takes.
		if (selectedPosition == position) {
			holder.check.setVisibility(View.VISIBLE);
		} else {
			holder.check.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	/**
	 * Redraws only when the index changes. The index is not range-checked, so a value past the end
	 * leaves no row checked.
	 */
	public void setSelectedIndex(int selectedPosition) {
		if (this.selectedPosition != selectedPosition) {
			this.selectedPosition = selectedPosition;
			notifyDataSetChanged();
		}
	}
	
	public int getSelectedIndex() {
		return selectedPosition;
	}
}
