/*
 * Shows the chosen images in a RecyclerView, plus an "add" cell at the end while fewer than
 * maxCount are chosen. setItems copies the list and appends an empty ImageItem as that cell; bind
 * draws it with the default picture and real items through ImageLoader. Taps reach the
 * OnSelectedItemClickListener with the item's position, or -1 for the add cell.
 */
package com.elvera.gulucheng.imagepicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.imagepicker.model.ImageItem;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SelectedImageAdapter extends RecyclerView.Adapter {

    private Context context;
    private boolean showAddButton;
    private List<ImageItem> items;
    private LayoutInflater inflater;
    private OnSelectedItemClickListener listener;
    private int maxCount;


    public SelectedImageAdapter(Context context, List<ImageItem> items, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setItems(items);
    }

    /**
     * Works on a copy, so the caller's list never gains the placeholder. Example: maxCount 9 with
     * 3 images gives 4 items, the last being the add cell; 9 images give 9 items and no add cell.
     */
    public void setItems(List<ImageItem> items) {
        this.items = new ArrayList<>(items);
        // Checked before the placeholder is added, so this compares the real image count with
        // maxCount.
        if (getItemCount() < maxCount) {
            this.items.add(new ImageItem());
            showAddButton = true;
        } else {
            showAddButton = false;
        }
        notifyDataSetChanged();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView;
        private int position;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            ImageItem item = items.get(position);
            // The add cell is always the last item, and only exists while showAddButton is true.
            if (showAddButton && position == getItemCount() - 1) {
                imageView.setImageResource(R.mipmap.imagepicker_default);
                // -1 tells the listener the add cell was tapped rather than an image.
                this.position = -1;
            } else {
                // The context must be an Activity, or this cast fails.
                ImageLoader.getInstance().displayImage(((Activity) context), item.path, imageView);
                this.position = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Reports the position saved by the last bind, so a recycled holder reports its
                // current item.
                listener.onItemClick(v, position);
            }
        }
    }

    public void setOnItemClickListener(OnSelectedItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedItemClickListener {
        void onItemClick(View view, int position);
    }

    public SelectedPicViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.layout_item_pic, parent, false));
    }

    public void bindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SelectedPicViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
