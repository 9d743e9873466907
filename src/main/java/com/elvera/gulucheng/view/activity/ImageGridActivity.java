/*
 * Lets the user pick images folder by folder, working on the shared ImagePicker singleton that
 * ImageCropActivity reads afterwards. initView resets the picker, registers this screen as its
 * callback and starts a FolderScanner, whose result arrives in onFoldersLoaded and fills the grid
 * with the first folder. A tapped image opens a preview in multi mode, or becomes the single
 * selection and goes to cropping or straight back as result 1004. onActivityResult forwards
 * results from later screens and handles a camera capture.
 */
package com.elvera.gulucheng.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.bean.imagePicker.ImageFolder;
import com.elvera.gulucheng.bean.imagePicker.ImageItem;
import com.elvera.gulucheng.common.picker.ImageLoader;
import com.elvera.gulucheng.common.picker.FolderScanner;
import com.elvera.gulucheng.common.picker.ImagePicker;
import com.elvera.gulucheng.common.picker.ScreenUtil;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.view.adapter.FolderAdapter;
import com.elvera.gulucheng.view.adapter.ImageGridAdapter;
import com.elvera.gulucheng.widgets.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 图片选择页面
 */
public class ImageGridActivity extends BaseActivity implements FolderScanner.FolderScanCallback,
        ImagePicker.ImagePickerCallback, ImageGridAdapter.OnImageSelectListener {

    @Bind(R.id.layout_right)
    RelativeLayout mRightLayout;
    @Bind(R.id.gridview)
    GridView mGridView;
    @Bind(R.id.btn_back)
    ImageView mBtnBack;
    @Bind(R.id.btn_issue)
    ImageButton mIssue;
    @Bind(R.id.tv_ok1)
    TextView mOK1;
    @Bind(R.id.tv_issue_title)
    TextView mIssueTitle;
    @Bind(R.id.recyclerview_issue)
    MyRecyclerView mRvIssue;
    @Bind(R.id.dir_layout)
    LinearLayout mDirLayout;
    @Bind(R.id.tv_dir_name)
    TextView mDirName;
    @Bind(R.id.iv_dir_arrow)
    ImageView mArrow;
    @Bind(R.id.tv_count)
    TextView mPicCount;

    @Bind(R.id.tv_ok)
    TextView mOK;

    @Bind(R.id.picker_ok)
    LinearLayout mPickerOk;

    @Bind(R.id.rl_imagegrid)
    RelativeLayout mRl;

    @Bind(R.id.top_bar)
    View mTopBar;

    PopupWindow folderPopup;

    ImagePicker imagePicker;

    List<ImageFolder> folders;

    ImageGridAdapter imageAdapter;

    FolderAdapter folderAdapter;

    boolean isReady;

    int screenWidth;

    int screenHeight;

    /**
     * Number of images passed in through the "selImage" extra; the count label adds it to the
     * picker's own count.
     */
    private int selectedCount;

    boolean isMainEntry;

    List<ImageItem> selectedImages;

    private int currentFolderIndex;

    ListView folderListView;

    private DebouncedClickListener clickListener = new ImageGridClickListener(this);

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), 30);
        imagePicker = ImagePicker.getInstance();
        // The picker is a singleton, so it is reset before this screen registers as its callback;
        // onDestroy removes the callback again.
        imagePicker.reset();
        imagePicker.addCallback(this);
        DisplayMetrics dm = ScreenUtil.getDisplayMetrics(this);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        mIssue.setVisibility(View.GONE);
        mIssueTitle.setVisibility(View.GONE);
        mOK1.setVisibility(View.GONE);
        mRvIssue.setVisibility(View.GONE);
        mRvIssue.setVisibility(View.GONE);
        mDirLayout.setVisibility(View.VISIBLE);

        if (imagePicker.isMultiMode()) {
            mPickerOk.setVisibility(View.VISIBLE);
        } else {
            mPickerOk.setVisibility(View.GONE);
        }
        // Shows the count carried in from the extras; with none, the label is hidden.
        if (selectedCount > 0) {
            mPicCount.setText(selectedCount + "");
        } else {
            mPicCount.setVisibility(View.GONE);
        }
        mPicCount.setEnabled(false);

        imageAdapter = new ImageGridAdapter(this, null);
        folderAdapter = new FolderAdapter(this, null);

        mPickerOk.setOnClickListener(clickListener);
        mDirLayout.setOnClickListener(clickListener);
        mBtnBack.setOnClickListener(clickListener);

        // Runs the selection handler once with nothing selected, so the count label and OK button
        // start in the same state later taps produce.
        onImageSelected(0, null, false);
        // The scan result comes back through onFoldersLoaded, which attaches the adapters to the
        // views.
        new FolderScanner(this, null, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_grid;
    }

    @Override
    public void handleExtras(Bundle extras) {
        if (extras != null){
            isMainEntry = extras.getBoolean("isMain");
            // The extra is cast to a List of ImageItem; when it is absent, selectedCount stays 0.
            selectedImages = (List<ImageItem>) extras.getSerializable("selImage");
            if (selectedImages != null) {
                selectedCount = selectedImages.size();
            }
        }
    }

    @Override
    protected void onDestroy() {
        imagePicker.removeCallback(this);
        ImageLoader.getInstance().unregister(this);
        super.onDestroy();
    }

    private void showFolderPopup(int width, int height) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_folder_pop, null);
        folderListView = (ListView) contentView.findViewById(R.id.folder_lv);
        folderListView.setOnItemClickListener(new FolderItemClickListener(this));
        folderListView.setAdapter(folderAdapter);

        folderPopup = new PopupWindow(contentView);
        folderPopup.setWidth(width);

        // Starts at three quarters of the given height; on KitKat and later it shrinks to fit the
        // list. Example: height 1920 gives 1440; 5 folders of 120 px need 600, so the popup is 600
        // tall, while 20 folders (2400) keep 1440.
        int popHeight = height * 3 / 4;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final int itemHeight = folderAdapter.measureItemHeight();
            final int requestHeight = folderAdapter.getCount() * itemHeight;
            if (requestHeight <= popHeight) {
                popHeight = requestHeight;
            }
        }
        folderPopup.setHeight(popHeight);

        folderPopup.setOutsideTouchable(false);
        folderPopup.setBackgroundDrawable(new ColorDrawable(0));
        folderPopup.showAsDropDown(mTopBar);
        folderPopup.setOnDismissListener(new FolderPopupDismissListener(this));
        folderPopup.update();
    }

    public void setBackgroundAlpha(float alpha) {
        // Only the grid fades; the top bar is held at full opacity.
        mGridView.setAlpha(alpha);
        mTopBar.setAlpha(1f);
    }

    @Override
    public void onFoldersLoaded(List<ImageFolder> imageFolders) {
        currentFolderIndex = 0;
        folders = imageFolders;
        imagePicker.setFolders(imageFolders);
        // An empty scan gives the grid a null list; otherwise the first folder is shown.
        if (imageFolders.size() == 0) {
            imageAdapter.setImages((ArrayList<ImageItem>) null);
        } else {
            if (selectedImages != null) {
                // Removes images picked before this screen opened from the first folder, so they
                // are not offered again; removal goes by the list's equals check on ImageItem.
                for (int i = 0; i < selectedImages.size(); i++) {
                    imageFolders.get(0).images.remove(selectedImages.get(i));
                }
            }
            imageAdapter.setImages(imageFolders.get(0).images);
        }
        imageAdapter.setOnImageSelectListener(this);
        mGridView.setAdapter(imageAdapter);
        folderAdapter.setFolders(imageFolders);
    }

    @Override
    public void onImageSelected(View itemView, ImageItem item, int position) {
        // With the camera cell shown, positions shift by one, so a tap at grid position 3 maps to
        // image index 2.
        if (imagePicker.isShowCamera()) {
            position--;
        }
        // Multi mode opens the preview at that image (request 1003). Single mode replaces the
        // selection with this one image, then opens the crop screen (request 1002) or returns the
        // selection as result 1004.
        if (imagePicker.isMultiMode()) {
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_image_items", imagePicker.getImageItems());
            startActivityForResult(intent, 1003);
        } else {
            imagePicker.clearSelection();
            imagePicker.selectImage(position, (ImageItem) imagePicker.getImageItems().get(position), true);
            if (imagePicker.isCropMode()) {
                openActivityForResult(ImageCropActivity.class,
                        1002);
            } else {
                Intent intent = new Intent();
                intent.putExtra("extra_result_items",
                        imagePicker.getSelectedItems());
                setResult(1004, intent);
                finish();
            }
        }
    }

    @Override
    public void onImageSelected(int position, ImageItem item, boolean isAdd) {
        // The label shows new plus earlier picks: 2 selected here and 3 from the extras show 5.
        // With nothing selected here but earlier picks present, the label and button are left as
        // they were.
        if (imagePicker.getSelectedCount() > 0) {
            mPicCount.setVisibility(View.VISIBLE);
            mPicCount.setText((imagePicker.getSelectedCount() + selectedCount) + "");
            mPickerOk.setEnabled(true);
        } else if (selectedCount == 0) {
            mPicCount.setVisibility(View.GONE);
            mPickerOk.setEnabled(false);
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Any returned intent that carries result items, unless its code is 1005, is passed on
            // as result 1004 and this screen closes; data with code 1005 or without items changes
            // nothing.
            if (resultCode != 1005 &&
                    data.getSerializableExtra("extra_result_items") != null) {
                setResult(1004, data);
                finish();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode ==
                1001) {
            ImagePicker.notifyMediaScanner(this,
                    imagePicker.getTakeImageFile());
            ImageItem item = new ImageItem();
            item.path = imagePicker.getTakeImageFile().getAbsolutePath();
            imagePicker.clearSelection();
            imagePicker.selectImage(0, item, true);
            if (imagePicker.isCropMode()) {
                openActivityForResult(ImageCropActivity.class,
                        1002);
            } else {
                Intent result = new Intent();
                result.putExtra("extra_result_items",
                        imagePicker.getSelectedItems());
                // From the main entry the result intent also starts IssuePicActivity; this screen
                // still sets 1004 and finishes right after.
                if (isMainEntry){
                    result.setClass(this, IssuePicActivity.class);
                    startActivityForResult(result, 1004);
                }
                setResult(1004, result);
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes with the exit animation instead of the default handling; other keys fall
        // through to the superclass.
        if (keyCode == event.KEYCODE_BACK) {
            finishWithExitAnimation();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
