/*
 * Feeds a RecyclerView strip of image thumbnails, each with a delete badge and a background colour
 * taken from the item. onCreateViewHolder and onBindViewHolder delegate to the public
 * inflateViewHolder and bindViewHolder. Taps and long presses go through PreviewClickListener and
 * PreviewLongClickListener, which read the adapter's package-visible listener fields.
 */
package com.elvera.gulucheng.imagepicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.imagepicker.model.ImageItem;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;

import java.util.List;

public class PreviewAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<ImageItem> items;
    OnItemClickListener clickListener;
    OnItemLongClickListener longClickListener;
    private Activity activity;

    /**
     * The inflater comes from context, while images and colours are resolved through the activity.
     * The list is kept by reference, so caller edits show after a notify call.
     */
    public PreviewAdapter(Context context, List<ImageItem> items, Activity activty) {
        inflater = LayoutInflater.from(context);
        this.activity = activty;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public PreviewViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        View view = inflater.inflate(R.layout.layout_preview_item, parent, false);
        PreviewViewHolder holder = new PreviewViewHolder(view);
        // View lookups happen once per created row and are cached on the holder, which does no
        // lookups of its own.
        holder.thumbView = (ImageView) view.findViewById(R.id.iv_preview_top);
        holder.deleteView = (ImageView) view.findViewById(R.id.iv_del);
        holder.picLayout = (LinearLayout)view.findViewById(R.id.layout_pic);

        return holder;
    }

    public void bindViewHolder(final PreviewViewHolder holder, final int position){

        final ImageItem imageItem = items.get(position);

        ImageLoader.getInstance().displayImage(activity, imageItem.path, holder.thumbView);
        // Each item's isVisible flag decides its delete badge; it is set on every bind so a
        // recycled row does not keep another item's badge.
        if(imageItem.isVisible ){
            holder.deleteView.setVisibility(View.VISIBLE);
        }else{
            holder.deleteView.setVisibility(View.GONE);
        }

        // backgroundColor holds a colour resource id, which is resolved to a colour on each bind.
        holder.picLayout.setBackgroundColor(activity.getResources().getColor(imageItem.backgroundColor));

        // Listeners are attached only if they were set before binding; one set later reaches a row
        // only when that row is bound again.
        if(clickListener != null){
            holder.itemView.setOnClickListener(new PreviewClickListener(this, holder, position));
        }
        if(longClickListener != null){
            holder.itemView.setOnLongClickListener(new PreviewLongClickListener(this, holder, position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates PreviewViewHolder.
        bindViewHolder((PreviewViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    public static class PreviewViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbView;
        ImageView deleteView;
        LinearLayout picLayout;
        public PreviewViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }
}
