/*
 * Pages through one card's pictures, using page views prebuilt by the caller and loading each
 * picture with Glide whenever its page is instantiated. The views list and
 * recommendInfo.getEventPicVos() must match by index, since a page's picture path is read from the
 * info at that same position. Tapping a picture, when plagMainView allows item clicks, opens
 * EventInfoActivity at that picture, or sends a logged-out user to LoginActivity and finishes the
 * current screen.
 */
package com.elvera.gulucheng.home.card;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.auth.activity.LoginActivity;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.card_details.activity.EventInfoActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.RecommendInfo;
import com.elvera.gulucheng.home.view.plag.PlagMainView;

import java.util.List;

public class RecommendPicPagerAdapter extends PagerAdapter {

    private BaseActivity activity;
    private List<View> views;
    private PlagMainView plagMainView;
    private RecommendInfo recommendInfo;

    public RecommendPicPagerAdapter(List<View> views, final PlagMainView plagMainView, final RecommendInfo recommendInfo, BaseActivity activity) {
        this.views = views;
        this.plagMainView = plagMainView;
        this.recommendInfo = recommendInfo;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null views list gives an empty pager instead of a NullPointerException.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Pages are never recreated: the same view from the list is reattached each time, its
        // picture is requested again and its click listener replaced.
        View view = views.get(position);
        final ImageView imageView = (ImageView) view.findViewById(R.id.recommmend_pic);
        final RelativeLayout loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_anim);

        loadImage(recommendInfo.getEventPicVos().get(position).getPicPath(), loadingLayout, imageView);

        imageView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (plagMainView.getItemClickEnable()) {
                    if (MyApplication.userInfo == null) {
                        activity.startNewActivityAndFinish(LoginActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("content", recommendInfo);
                        // The tapped picture's index is sent alongside the whole card under
                        // "currentPosition".
                        bundle.putInt("currentPosition", position);
                        Intent intent = new Intent(activity, EventInfoActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }
            }
        });

        container.addView(views.get(position));
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached here; it stays in views and is reattached when the page comes
        // back.
        container.removeView(views.get(position));
    }

    /**
     * 加载通过glide加载图片
     *
     * @param imageUrl
     * @param loadingLayout
     * @param imageView
     */
    private void loadImage(final String imageUrl, final RelativeLayout loadingLayout, final ImageView imageView) {
        // Any URL containing ".gif" anywhere, not only as a suffix, takes the GIF path.
        if (imageUrl.contains(".gif")) {
            //如果是gif图片展示
            final GifTypeRequest<String> gifRequest = Glide.with(activity)
                    .load(imageUrl)
                    .asGif();
            // DiskCacheStrategy.SOURCE keeps the downloaded original on disk; the memory cache is
            // skipped for GIFs only.
            gifRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .skipMemoryCache(true)
                    .error(R.mipmap.default_image)
                    .into(new SimpleTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> animation) {
                            //加载成功
                            if (loadingLayout != null) {
                                // The loading overlay is hidden and the image view made visible on
                                // success and on failure alike.
                                if (loadingLayout.getVisibility() == View.VISIBLE)
                                    loadingLayout.setVisibility(View.GONE);
                            }
                            imageView.setVisibility(View.VISIBLE);
                            // The GifDrawable handed to this target is not shown; the same request
                            // is run again into the ImageView, and that second load can be served
                            // from the source data the first load cached on disk.
                            gifRequest.into(imageView);
                        }

                        @Override
                        public void onLoadFailed(Exception exception, Drawable errorDrawable) {
                            //加载失败，显示默认图片
                            if (loadingLayout != null) {
                                loadingLayout.setVisibility(View.GONE);
                            }
                            // On failure the error drawable is shown in place of the picture.
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setImageDrawable(errorDrawable);
                            super.onLoadFailed(exception, errorDrawable);
                        }
                    });
        } else {
            // Other images decode to a Bitmap with the same disk caching but with the memory cache
            // left on, and onResourceReady sets the Bitmap on the ImageView directly.
            Glide.with(activity)
                    .load(imageUrl)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.mipmap.default_image)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {

                            if (loadingLayout != null) {
                                if (loadingLayout.getVisibility() == View.VISIBLE)
                                    loadingLayout.setVisibility(View.GONE);
                            }
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadFailed(Exception exception, Drawable errorDrawable) {

                            if (loadingLayout != null) {
                                loadingLayout.setVisibility(View.GONE);
                            }
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setImageDrawable(errorDrawable);
                            super.onLoadFailed(exception, errorDrawable);
                        }
                    });
        }
    }
}
