/*
 * Pages through full-size images in a ViewPager, one zoomable PhotoView per page, loaded with
 * Glide from each ImageInfo's bigImageUrl. Each page's root view is both added to the container
 * and used as the page key. A single tap on any photo calls exitAnimated on the context, so the
 * context must be an ImageZoomActivity.
 */
package com.elvera.gulucheng.imagepicker.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.imagepicker.model.ImageInfo;
import com.elvera.gulucheng.imagepicker.activity.ImageZoomActivity;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPagerAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener {

    private List<ImageInfo> images;
    private Context context;
    private View currentView;

    public PhotoPagerAdapter(Context context,List<ImageInfo> images) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their own root view because instantiateItem returns the view it adds.
        return view == o;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Remembers the page currently shown, for getCurrentView and getCurrentImageView.
        currentView = (View) object;
    }

    public View getCurrentView() {
        return currentView;
    }

    /**
     * Works only after the pager has called setPrimaryItem; before that currentView is null.
     */
    public ImageView getCurrentImageView() {
        return (ImageView) currentView.findViewById(R.id.pv);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pageView = LayoutInflater.from(context).inflate(R.layout.item_photoview,container,false);
        final PhotoView photoView = (PhotoView) pageView.findViewById(R.id.pv);
        ImageInfo carouselEntity = images.get(position);

        photoView.setOnPhotoTapListener(this);
        // A placeholder drawable shows until Glide delivers the image.
        photoView.setImageResource(R.mipmap.default_image);
        // A URL containing ".gif" anywhere, such as "a.gif?x=1", is loaded as an animated GIF, and
        // any other URL as a still image. Both cache the source data on disk.
        if (carouselEntity.bigImageUrl.contains(".gif")){
            Glide.with(context)
                    .load(carouselEntity.bigImageUrl)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(photoView);
        }else {
            Glide.with(context)
                    .load(carouselEntity.bigImageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(photoView);
        }

        // The page must be added here; destroyItem removes the same view when the pager drops the
        // page.
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The tap coordinates are ignored; the cast throws for any context that is not an
     * ImageZoomActivity.
     */
    @Override
    public void onPhotoTap(View view, float v, float v1) {
        ((ImageZoomActivity)context).exitAnimated();
    }
}
