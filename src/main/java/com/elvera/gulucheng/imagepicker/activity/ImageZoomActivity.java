/*
 * Shows a full-screen, swipeable preview of a list of images passed in through the intent, growing
 * the current image out of its thumbnail rectangle on entry and shrinking it back on exit.
 * onCreate reads the image list, start index, remark and event id, sets up the ViewPager and
 * registers a pre-draw hook. That hook runs the enter animation once layout sizes exist, while
 * back press runs the mirror exit animation and finishes when it ends. The page indicator and
 * currentPosition follow page changes, and a drop-down menu offers saving the current image on a
 * background thread, with results coming back through the handler, or sharing it to one of five
 * targets from a bottom popup. computeImageSize must run before each animation because both
 * animations read scaledWidth and scaledHeight.
 */
package com.elvera.gulucheng.imagepicker.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.model.MenuItem;
import com.elvera.gulucheng.common.utils.ImageSaver;
import com.elvera.gulucheng.common.utils.FileUtils;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.view.LoadingDialog;
import com.elvera.gulucheng.common.view.MenuPopupWindow;
import com.elvera.gulucheng.imagepicker.adapter.PhotoPagerAdapter;
import com.elvera.gulucheng.imagepicker.model.ImageInfo;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览
 */

public class ImageZoomActivity extends Activity implements ViewTreeObserver.OnPreDrawListener {

    /**
     * Intent keys read in onCreate. EXTRA_IMAGE_INFO must carry a serializable List of ImageInfo,
     * and EXTRA_CURRENT_ITEM an index into it, defaulting to 0.
     */
    public static final String EXTRA_IMAGE_INFO = "IMAGE_INFO";
    public static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";
    public static final String EXTRA_REMARK = "remaker";
    public static final String EXTRA_EVENT_ID = "eventId";
    /**
     * Length in milliseconds of both the enter and exit animations. The update listeners divide
     * play time by it to get progress.
     */
    public static final int ANIMATION_DURATION = 200;

    private RelativeLayout rootLayout;
    private ImageButton menuButton;
    private View spaceView;
    private TextView positionText;
    private PhotoPagerAdapter pagerAdapter;

    private List<ImageInfo> imageInfos;
    /**
     * Page the preview opened on; only the enter animation reads it.
     */
    private int currentIndex;

    /**
     * Fit-to-screen size of the current image. computeImageSize writes it, and onPreDraw and
     * exitAnimated read it right after to derive the thumbnail scale.
     */
    private int scaledHeight;
    private int scaledWidth;
    /**
     * Screen size in pixels, captured once in onCreate and not refreshed later.
     */
    private int screenWidth;
    private int screenHeight;
    private MenuPopupWindow menuPopup;

    /**
     * The order of this list fixes the positions reported to onItemSelected: 0 is save and 1 is
     * share.
     */
    private List<MenuItem> menuItems = new ArrayList<>();
    /**
     * Receives the save thread's results on the thread that created this handler. What 0 is sent
     * after a save attempt and what 1 when there is no network; both close the loading dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 下载成功
                case 0:
                    loadingDialog.dismiss();

                    ToastUtil.showToast(getString(R.string.imgsavesuccess));
                    break;
                // 下载失败
                case 1:
                    loadingDialog.dismiss();
                    ToastUtil.showToast("操作失败，请稍后再试");
                    break;
                default:
                    break;
            }
        }
    };
    private Bitmap bitmap;
    /**
     * Page currently on screen, updated by onPageSelected; the exit animation, saving and sharing
     * all read it.
     */
    private int currentPosition;
    private String remark;
    private int eventId;
    /**
     * Created anew by each showSharePopup call and dismissed at the end of share2.
     */
    private PopupWindow sharePopup;
    private LoadingDialog loadingDialog;
    /**
     * 菜单点击事件
     */
    private SafeClickListener clickListener = new SafeClickListener() {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                // 弹出菜单
                case R.id.btn_menu:
                    // Anchored to spaceView rather than to the button that was tapped.
                    menuPopup.showAsDropDown(spaceView,0,0,5);
                    break;
                // 分享到朋友圈
                case R.id.share_pengyouquan:
                    share2(3);
                    break;
                // 分享分享到新浪微博
                case R.id.share_weibo:
                    share2(4);
                    break;
                // 分享到QQ空间
                case R.id.share_qzone:
                    share2(0);
                    break;
                // 分享到微信
                case R.id.share_wechat:
                    share2(2);
                    break;
                // 分享到QQ
                case R.id.share_qq:
                    share2(1);
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Reports the share outcome as a toast; a cancelled share shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(getString(R.string.sharesuccess));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(getString(R.string.sharefail));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black), 30);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        rootLayout = (RelativeLayout) findViewById(R.id.rootView);
        spaceView = findViewById(R.id.space);
        menuButton = (ImageButton) findViewById(R.id.btn_menu);
        positionText = (TextView) findViewById(R.id.img_position);
        // The save flow shows this dialog again, and the handler dismisses it.
        loadingDialog = LoadingDialog.show(this);

        menuButton.setOnClickListener(clickListener);
        // 获得屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        Intent intent = getIntent();
        // The cast is unchecked. A missing extra leaves imageInfos null, and the size() call below
        // then throws.
        imageInfos = (List<ImageInfo>) intent.getSerializableExtra(EXTRA_IMAGE_INFO);
        currentIndex = intent.getIntExtra(EXTRA_CURRENT_ITEM, 0);
        // 初始页不会触发 onPageSelected，需同步当前位置
        currentPosition = currentIndex;
        eventId = intent.getIntExtra(EXTRA_EVENT_ID, 0);
        remark = intent.getStringExtra(EXTRA_REMARK);
        // The indicator is 1-based: opening at index 2 of 5 images passes 3 and 5 to the
        // text_count string.
        positionText.setText(getString(R.string.text_count, currentIndex + 1, imageInfos.size()));

        pagerAdapter = new PhotoPagerAdapter(this, imageInfos);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_10));

        // Defers the enter animation to onPreDraw, when the pager has laid out its pages and the
        // current ImageView has a real width and height.
        viewPager.getViewTreeObserver().addOnPreDrawListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                positionText.setText(getString(R.string.text_count, position + 1, imageInfos.size()));
                currentPosition = position;
                // Broadcasts the new index on the EventBus under the tag "position" for any
                // subscriber.
                EventBus.getDefault().post(new EventMessage("position", position));
            }
        });

        // 初始化菜单
        initMenu();
    }

    private void initMenu() {
        menuPopup = new MenuPopupWindow(this);

        menuItems.add(new MenuItem(R.mipmap.copy, getString(R.string.save_img)));
        menuItems.add(new MenuItem(R.mipmap.share_icon_p, getString(R.string.share_title)));
        menuPopup.addItems(menuItems);

        // 设置item点击事件
        menuPopup.setItemSelectedListener(new MenuPopupWindow.ItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // Position 0 is save. The work moves off the main thread and reports back through
                // handler.
                if (0 == position) {
                    loadingDialog.show();

                    // 下载图片
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();

                            if(!NetworkUtils.isNetworkConnected(ImageZoomActivity.this)){
                                handler.sendEmptyMessage(1);
                            } else {
                                // Reads currentPosition when the thread runs, not when the menu
                                // item was tapped.
                                String path = imageInfos.get(currentPosition).bigImageUrl;
                                // The file name is cw_, then the current time in milliseconds,
                                // then the second part returned by FileUtils.splitFileName(path).
                                // The handler gets 0 once saveImage returns.
                                ImageSaver.saveImage(ImageZoomActivity.this, path, "cw_" + System.currentTimeMillis() + FileUtils.splitFileName(path)[1]);
                                handler.sendEmptyMessage(0);
                            }
                        }
                    }.start();
                } else if (1 == position){

                    // The permission request is fired without waiting for the user's answer, and
                    // the share popup opens straight after.
                    requestStoragePermissions();
                    // 调用分享
                    showSharePopup();
                }
            }
        });
    }


    /**
     *  分享消息到第三方平台
     * @param type 分享的第三方平台
     */
    private void share2(int type) {
        // Shows the share SDK's progress dialog only while this window has focus. Any exception
        // from showing it is printed and ignored, so the share still proceeds.
        if (hasWindowFocus()) {
            try {
                Config.dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ShareAction shareAction = new ShareAction(this);
        // Every target shares the big image URL of the page on screen.
        UMImage image = new UMImage(this,imageInfos.get(currentPosition).bigImageUrl);

        shareAction.withMedia(image);
        switch (type) {
            // Only types 0 and 4 attach text. Type 0 falls back to default_pic_remark when remark
            // is null or empty, and it also sets a title and a target link carrying eventId.
            case 0: // 分享到QQ空间
                shareAction.withTitle(getString(R.string.qzone_sharepic_text));
                if (!TextUtils.isEmpty(remark)) {
                    shareAction.withText(remark);
                } else {
                    shareAction.withText(getString(R.string.default_pic_remark));
                }
                shareAction.withTargetUrl("http://www.app.example/fx/main.html?eid=" + eventId);
                shareAction.setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).share();
                break;
            case 1:  // 分享到QQ
                shareAction.setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
                break;
            case 2: // 分享到微信
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                break;
            case 3: // 分享到朋友圈
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                break;
            case 4: // 分享分享到新浪微博
                // Type 4 folds the link into the text: share_imagecard, then remark if non-empty,
                // then the link ending in eventId.
                if (!TextUtils.isEmpty(remark)) {
                    shareAction.withText(getString(R.string.share_imagecard) + remark + "http://www.app.example/fx/main.html?eid=" + eventId);
                } else {
                    shareAction.withText(getString(R.string.share_imagecard) + "http://www.app.example/fx/main.html?eid=" + eventId);
                }
                shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
                break;
        }
        // This runs for every type, including codes outside 0 to 4, so share2 expects
        // showSharePopup to have created sharePopup first.
        sharePopup.dismiss();
    }

    /**
     * 显示分享弹出框
     */
    private void showSharePopup() {
        // Inflated fresh on each call, so the five buttons are wired to clickListener each time.
        View specsView = LayoutInflater.from(this).inflate(R.layout.layout_share_dialog, null);
        LinearLayout qzoneLayout = (LinearLayout) specsView.findViewById(R.id.share_qzone);
        LinearLayout qqLayout = (LinearLayout) specsView.findViewById(R.id.share_qq);
        LinearLayout wechatLayout = (LinearLayout) specsView.findViewById(R.id.share_wechat);
        LinearLayout circleLayout = (LinearLayout) specsView.findViewById(R.id.share_pengyouquan);
        LinearLayout sina = (LinearLayout) specsView.findViewById(R.id.share_weibo);
        // 分享到朋友圈按钮
        circleLayout.setOnClickListener(clickListener);

        // 分享到QQ按钮
        qqLayout.setOnClickListener(clickListener);

        // 分享到QQ空间
        qzoneLayout.setOnClickListener(clickListener);

        // 分享到微信好友
        wechatLayout.setOnClickListener(clickListener);

        // 分享到新浪
        sina.setOnClickListener(clickListener);

        // A focusable popup that spans the full width and is pinned to the bottom of the window.
        sharePopup = new PopupWindow(specsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sharePopup.setAnimationStyle(R.style.popupwindowAnim);
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        sharePopup.showAtLocation(specsView, Gravity.BOTTOM, 0, 0);
        sharePopup.update();
    }

    // 请求存储权限
    private void requestStoragePermissions() {
        //检测是否有写的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
            };
            // Only the two storage permissions are checked. If either is missing, the whole array
            // above is requested with code 100, unless the rationale checks for camera and both
            // storage permissions all return true; in that case nothing happens.
            int check = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int check1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (check != PackageManager.PERMISSION_GRANTED || check1 != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                        && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                        && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                } else {
                    // 防止多次弹出申请权限的提示框
                    ActivityCompat.requestPermissions(this, permissions, 100);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands every result to UMShareAPI so the share SDK receives it.
        super.onActivityResult(requestCode, resultCode, data);
//umeng
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish right away; exitAnimated finishes the activity when its animation
        // ends.
        exitAnimated();
    }

    @Override
    public boolean onPreDraw() {
        // Unregistering first makes this run only once. Pre-draw listeners otherwise fire before
        // every frame.
        rootLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        final View pagerView = pagerAdapter.getCurrentView();
        final ImageView imageView = pagerAdapter.getCurrentImageView();
        computeImageSize(imageView);
        // Uses currentIndex, which is the thumbnail the preview opened from.
        final ImageInfo info = imageInfos.get(currentIndex);

        // The start scale shrinks the fitted image to the thumbnail size. For example, a 270 px
        // wide thumbnail against a 1080 px fitted width gives 0.25.
        final float scaleX = info.imageViewWidth * 1.0f / scaledWidth;
        final float scaleY = info.imageViewHeight * 1.0f / scaledHeight;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long duration = animation.getDuration();
                long playtime = animation.getCurrentPlayTime();
                // Progress is play time over duration, capped at 1. A zero duration jumps straight
                // to the end state.
                float fraction = duration > 0 ? (float) playtime / duration : 1f;

                if (fraction > 1) {
                    fraction = 1;
                }

                // The start offset moves the page centre onto the thumbnail centre. A thumbnail at
                // x=100 and 270 wide, in a 1080 px ImageView, gives 100 + 135 - 540 = -305, which
                // is then eased to 0.
                pagerView.setTranslationX(interpolateInteger(fraction,
                        info.imageViewX + info.imageViewWidth / 2 - imageView.getWidth() / 2, 0));
                pagerView.setTranslationY(interpolateInteger(fraction,
                        info.imageViewY + info.imageViewHeight / 2 - imageView.getHeight() / 2, 0));
                pagerView.setScaleX(interpolateFloat(fraction, scaleX, 1));
                pagerView.setScaleY(interpolateFloat(fraction, scaleY, 1));
                // Fades the page in while the root darkens from transparent to opaque black.
                pagerView.setAlpha(fraction);

                rootLayout.setBackgroundColor(interpolateColor(fraction, 0x00000000, 0xff000000));
            }
        });
        addEnterListener(animator);
        animator.setDuration(ANIMATION_DURATION);
        animator.start();

        // Returning true lets the current frame draw.
        return true;
    }

    /**
     * Mirror of onPreDraw: interpolates from full screen to the thumbnail's rectangle and alpha 0,
     * then addExitListener finishes the activity.
     */
    public void exitAnimated() {
        final View pagerView = pagerAdapter.getCurrentView();
        final ImageView imageView = pagerAdapter.getCurrentImageView();
        computeImageSize(imageView);
        // Uses currentPosition, so after a swipe the image shrinks into the rectangle stored for
        // the page now shown.
        final ImageInfo info = imageInfos.get(currentPosition);

        final float scaleX = info.imageViewWidth * 1.0f / scaledWidth;
        final float scaleY = info.imageViewHeight * 1.0f / scaledHeight;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long duration = animation.getDuration();
                long playtime = animation.getCurrentPlayTime();
                float fraction = duration > 0 ? (float) playtime / duration : 1f;

                if (fraction > 1) {
                    fraction = 1;
                }
                pagerView.setTranslationX(interpolateInteger(fraction, 0,
                        info.imageViewX + info.imageViewWidth / 2 - imageView.getWidth() / 2));
                pagerView.setTranslationY(interpolateInteger(fraction, 0,
                        info.imageViewY + info.imageViewHeight / 2 - imageView.getHeight() / 2));
                pagerView.setScaleX(interpolateFloat(fraction, 1, scaleX));
                pagerView.setScaleY(interpolateFloat(fraction, 1, scaleY));
                pagerView.setAlpha(1 - fraction);

                rootLayout.setBackgroundColor(interpolateColor(fraction, 0xff000000, 0x00000000));
            }
        });
        addExitListener(animator);
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
    }

    /**
     * Computes the size the drawable takes when fitted inside the screen with its aspect ratio
     * kept, using the smaller of the two axis ratios. It needs the view to already hold a drawable
     * with a positive intrinsic size.
     */
    private void computeImageSize(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();

        int imageHeight = drawable.getIntrinsicHeight();
        int imageWidth = drawable.getIntrinsicWidth();

        float ratioY = screenHeight * 1.0f / imageHeight;
        float ratioX = screenWidth * 1.0f / imageWidth;

        // Example: on a 1080x1920 screen with a 540x540 image, ratioY is 3.56 and ratioX is 2, so
        // both become 2 and the result is 1080x1080.
        if (ratioY > ratioX) {
            ratioY = ratioX;
        } else {
            ratioX = ratioY;
        }

        scaledHeight = (int) (ratioY * imageHeight);
        scaledWidth = (int) (ratioX * imageWidth);
    }

    private void addEnterListener(ValueAnimator animator) {
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

                // Starts from a transparent root so the first frame matches fraction 0.
                rootLayout.setBackgroundColor(0x00000000);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void addExitListener(ValueAnimator animator) {
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                rootLayout.setBackgroundColor(0x00000000);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Finishes only after the last frame. Passing 0,0 stops a window transition from
                // playing on top of the shrink.
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * A linear blend cast to int, which truncates toward zero. Fraction 0.5 from -305 to 0 gives
     * -152.5, returned as -152.
     */
    public Integer interpolateInteger(float fraction, Integer start, Integer end) {
        int startInt = start;
        return (int) (startInt + fraction * (end - startInt));
    }

    /**
     * The same blend on floats; start and end can be any Number.
     */
    public Float interpolateFloat(float fraction, Number start, Number end) {
        float startFloat = start.floatValue();
        return startFloat + fraction * (end.floatValue() - startFloat);
    }

    /**
     * Blends each 8-bit ARGB channel separately, so a change in one channel never carries into its
     * neighbour.
     */
    public int interpolateColor(float fraction, int startValue, int endValue) {
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;

        // Masking with 0xff undoes the sign extension of >>: 0xff000000 >> 24 is -1, and -1 & 0xff
        // is 255.
        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;

        // Example: fraction 0.5 from 0x00000000 to 0xff000000 gives alpha 0 + (int) 127.5 = 127,
        // so the result is 0x7f000000.
        return (int) ((startA + (int) (fraction * (endA - startA))) << 24) |
                (int) ((startR + (int) (fraction * (endR - startR))) << 16) |
                (int) ((startG + (int) (fraction * (endG - startG))) << 8) |
                (int) ((startB + (int) (fraction * (endB - startB))));
    }
}
