/*
 * Lets the user pick images from device folders in a grid and hands the choice back to the caller
 * or to the publish screen. initView resets the shared ImagePicker selection, registers for its
 * selection callbacks and starts an ImageDataLoader, whose onFoldersLoaded fills the grid with the
 * first folder. The folder bar opens a popup list that swaps which folder's images the grid shows.
 * Tapping an image opens the preview screen in multi mode; otherwise it selects that image and
 * either opens the crop screen or returns at once. Images chosen earlier, restored from saved
 * state, are removed from the folders shown and added to the count badge.
 */
package com.elvera.gulucheng.imagepicker.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.imagepicker.adapter.FolderAdapter;
import com.elvera.gulucheng.imagepicker.adapter.ImageGridAdapter;
import com.elvera.gulucheng.imagepicker.util.ImageDataLoader;
import com.elvera.gulucheng.imagepicker.loader.ImageLoader;
import com.elvera.gulucheng.imagepicker.util.ImagePicker;
import com.elvera.gulucheng.imagepicker.util.ScreenUtil;
import com.elvera.gulucheng.imagepicker.model.ImageFolder;
import com.elvera.gulucheng.imagepicker.model.ImageItem;
import com.elvera.gulucheng.imagepicker.view.MyRecyclerView;
import com.elvera.gulucheng.publish_card.activity.PublishPicActivity;

import java.util.List;

public class ImageGridActivity extends BaseActivity implements ImageGridAdapter.OnImageClickListener, ImageDataLoader.OnFoldersLoadedListener, ImagePicker.OnImageSelectedListener {
    @Bind(R.id.btn_back)
    ImageView mBtnBack;
    @Bind(R.id.tv_issue_title)
    TextView mIssueTitle;
    @Bind(R.id.recyclerview_issue)
    MyRecyclerView mRvIssue;
    @Bind(R.id.tv_dir_name)
    TextView mDirName;
    @Bind(R.id.iv_dir_arrow)
    ImageView mArrow;
    @Bind(R.id.dir_layout)
    LinearLayout mDirLayout;
    @Bind(R.id.tv_count)
    TextView mPicCount;
    @Bind(R.id.picker_ok)
    LinearLayout mPickerOk;
    @Bind(R.id.btn_issue)
    ImageButton mIssue;
    @Bind(R.id.tv_ok1)
    TextView mOK1;
    @Bind(R.id.gridview)
    GridView mGridView;
    @Bind(R.id.top_bar)
    View mTopBar;
    @Bind(R.id.rl_imagegrid)
    RelativeLayout mRl;
    /**
     * The shared singleton that holds the folders, the current folder and the selection for every
     * picker screen.
     */
    private ImagePicker imagePicker;
    private int screenWidth;


    private int screenHeight;
    private ImageGridAdapter gridAdapter; //图片九宫格展示的适配器
    private FolderAdapter folderAdapter;  //文件夹切换的适配器
    private ListView folderListView;        //点击文件夹时弹出的listview
    private List<ImageFolder> folders;
    private PopupWindow folderPopup;    //点击文件夹后弹出的选择框
    /**
     * True while the folder popup is open; the popup's dismiss listener sets it back to false.
     */
    private boolean folderShowing = false;
    /**
     * Holds the number of images chosen before this screen opened, restored in getExtrasData. It
     * is added to the picker's own count for the badge.
     */
    private int selectedCount = 0;//选择的图片的数量
    private List<ImageItem> selectedImages;//选中的图片
    private int folderIndex = 0; //切换的文件夹的索引
    /**
     * Filled from the "isMain" key. When true, the OK button and camera results open
     * PublishPicActivity instead of only setting a result.
     */
    private boolean fromPublish;


    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), 30);
        imagePicker = ImagePicker.getInstance();
        imagePicker.clearSelection();
        imagePicker.addOnImageSelectedListener(this);
        DisplayMetrics metrics = ScreenUtil.getScreenMetrics(this);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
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
        //设置数量
        if (selectedCount > 0) {
            mPicCount.setText(selectedCount + "");
        } else {
            mPicCount.setVisibility(View.GONE);
        }
        mPicCount.setEnabled(false);
        // Both adapters start with no data and receive real lists once the folders have loaded.
        gridAdapter = new ImageGridAdapter(this, null);
        folderAdapter = new FolderAdapter(this, null);
        mPickerOk.setOnClickListener(clickListener);
        mDirLayout.setOnClickListener(clickListener);
        mBtnBack.setOnClickListener(clickListener);
        // Calls the selection callback directly so the badge and OK button reflect the empty
        // selection before any tap.
        onImageSelected(0, null, false);
        // The loader is not kept; its results arrive through onFoldersLoaded.
        new ImageDataLoader(this, null, this);
    }

    private SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    closeWithAnim();
                    break;
                case R.id.dir_layout:
                    // Tapping the folder bar before folders have loaded, or when none were found,
                    // only logs.
                    if (folders == null || folders.size() == 0) {
                        Logger.log("Picker", "您的手机没有图片");
                        return;
                    }
                    // A second tap closes the popup, and the dismiss listener then restores alpha,
                    // background and folderShowing.
                    if (folderShowing) {
                        folderPopup.dismiss();
                        mArrow.setImageResource(R.mipmap.xia_arrow);
                    } else {
                        // A new popup and list view are built every time the popup opens.
                        showFolderPopup(screenWidth, screenHeight);
                        setContentAlpha(0.3f);
                        folderAdapter.setFolders(folders);
                        folderShowing = true;
                        mRl.setBackgroundColor(getResources().getColor(R.color.black));
                        mArrow.setImageResource(R.mipmap.shang_arrow);
                        int index = folderAdapter.getSelectedIndex();
                        // Leaves one row visible above the selected folder; for example, index 3
                        // scrolls to row 2, while index 0 stays at 0.
                        index = index == 0 ? index : index - 1;
                        folderListView.setSelection(index);
                    }
                    break;
                case R.id.picker_ok:
                    Intent intent = new Intent();
                    // Sends the picker's current selection. With fromPublish it goes to the
                    // publish screen with request 1004; otherwise it goes back to the caller as
                    // result 1004. Either way this screen closes.
                    intent.putExtra("extra_result_items", imagePicker.getSelectedImages());
                    if (fromPublish) {
                        intent.setClass(ImageGridActivity.this, PublishPicActivity.class);
                        startActivityForResult(intent, 1004);
                    } else {
                        setResult(1004, intent);
                    }
                    closeWithAnim();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_grid;
    }

    @Override
    public void getExtrasData(Bundle savedInstanceState) {
        // State is read only from the saved bundle, not from the launching intent. With a null
        // bundle, fromPublish stays false and selectedCount stays 0.
        if (savedInstanceState != null) {
            fromPublish = savedInstanceState.getBoolean("isMain");
            selectedImages = (List<ImageItem>) savedInstanceState.getSerializable("selImage");
            if (selectedImages != null)
                selectedCount = selectedImages.size();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters so the singleton picker stops calling back into this destroyed activity.
        imagePicker.removeOnImageSelectedListener(this);
        ImageLoader.getInstance().unregister(this, false);
        super.onDestroy();
    }

    /**
     * 显示选择文件夹的PopupWindow
     */
    private void showFolderPopup(int width, int height) {
        // Builds the folder list popup at full screen width, anchored under the top bar.
        View convertView = LayoutInflater.from(this).inflate(R.layout.layout_folder_pop, null);
        folderListView = (ListView) convertView.findViewById(R.id.folder_lv);
        folderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mArrow.setImageResource(R.mipmap.xia_arrow);
                folderAdapter.setSelectedIndex(position);
                // The picker's current folder changes before the grid is refilled, so
                // getCurrentImages in onImageClick matches the folder now shown.
                imagePicker.setCurrentFolder(position);
                folderPopup.dismiss();
                ImageFolder f = (ImageFolder) parent.getAdapter().getItem(position);
                if (f != null) {
                    // Removes earlier-chosen images from this folder's own list, in place, so they
                    // cannot be picked again.
                    if (selectedImages != null) {
                        for (int i = 0; i < selectedImages.size(); i++) {
                            f.images.remove(selectedImages.get(i));
                        }
                    }
                    gridAdapter.setImages(f.images);
                    mDirName.setText(f.name);
                }
                mGridView.smoothScrollToPosition(0);//滑动到最顶端
            }
        });
        folderListView.setAdapter(folderAdapter);
        folderPopup = new PopupWindow(convertView);
        folderPopup.setWidth(width);

        // Height is capped at three quarters of the screen, and on KitKat and later it shrinks to
        // the list's real height when that is smaller. For example, a 1920 px screen caps at 1440,
        // while 5 folders of 150 px give 750.
        int h = height * 3 / 4;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int realHeight = folderAdapter.getItemHeight() * folderAdapter.getCount();
            if (realHeight <= h) {
                h = realHeight;
            }
        }
        folderPopup.setHeight(h);
        folderPopup.setOutsideTouchable(false);
        folderPopup.setBackgroundDrawable(new ColorDrawable(0));
        folderPopup.showAsDropDown(mTopBar);
        folderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setContentAlpha(1.0f);
                mRl.setBackgroundColor(getResources().getColor(R.color.white));
                folderShowing = false;
            }
        });
        folderPopup.update();
    }

    /**
     * Dims only the grid behind the popup and keeps the top bar fully opaque.
     */
    public void setContentAlpha(float f) {
        mGridView.setAlpha(f);
        mTopBar.setAlpha(1f);
    }

    @Override
    public void onFoldersLoaded(List<ImageFolder> folders) {
        folderIndex = 0;
        this.folders = folders;
        imagePicker.setFolders(folders);
        // An empty folder list gives an empty grid; otherwise the first folder is shown, with
        // earlier choices removed.
        if (folders.size() == 0) {
            gridAdapter.setImages(null);
        } else {
            if (selectedImages != null) {
                for (int i = 0; i < selectedImages.size(); i++) {
                    folders.get(0).images.remove(selectedImages.get(i));
                }
            }
            gridAdapter.setImages(folders.get(0).images);
        }
        // The grid adapter is attached only here, so image taps start working only after the first
        // load.
        gridAdapter.setOnImageClickListener(this);
        mGridView.setAdapter(gridAdapter);
        folderAdapter.setFolders(folders);
    }

    @Override
    public void onImageClick(View view, ImageItem item, int position) {
        // With the camera tile shown first, grid positions are one ahead of the picker's image
        // list; for example, tile 2 maps to image 1.
        if (imagePicker.isShowCamera()) position--;
        if (imagePicker.isMultiMode()) {//多选模式
            // Multi mode passes the whole current folder and the tapped index to the preview
            // screen under request 1003.
            Intent intent = new Intent(ImageGridActivity.this, ImagePreviewActivity.class);
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_image_items", imagePicker.getCurrentImages());//传递图片集合过去
            startActivityForResult(intent, 1003);
        } else {
            // Single mode replaces any previous selection with this one image.
            imagePicker.clearSelectedImages();
            imagePicker.selectImage(position, imagePicker.getCurrentImages().get(position), true);
            if (imagePicker.isCrop()) {
                // The crop screen finishes this activity itself after a successful save, so no
                // result is awaited here for 1002.
                startNewActivityForResult(ImageCropActivity.class, 1002);
            } else {
                //单选模式回传数据
                Intent intent = new Intent();
                intent.putExtra("extra_result_items", imagePicker.getSelectedImages());
                ImageGridActivity.this.setResult(1004, intent);
                finish();
            }
        }
    }

    @Override
    public void onImageSelected(int position, ImageItem item, boolean isSelected) {
        // The badge shows the picker's count plus the earlier count; for example, 2 picked now and
        // 3 before shows 5. With an empty picker but an earlier count, the badge and button keep
        // their current state.
        if (imagePicker.getSelectedImageCount() > 0) {
            mPicCount.setVisibility(View.VISIBLE);
            mPicCount.setText((imagePicker.getSelectedImageCount() + selectedCount) + "");
            mPickerOk.setEnabled(true);
        } else if (selectedCount == 0) {
            mPicCount.setVisibility(View.GONE);
            mPickerOk.setEnabled(false);
        }
        // Redraws the grid so each tile's selection mark matches the picker.
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Any returned data with a result code other than 1005 that carries
            // "extra_result_items" is passed on to the caller as 1004 and closes this screen.
            // Results coded 1005 leave it open.
            if (resultCode != 1005) {
                if (data.getSerializableExtra("extra_result_items") != null) {
                    ImageGridActivity.this.setResult(1004, data);
                    finish();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            ImagePicker.notifyGallery(ImageGridActivity.this, imagePicker.getTakeImageFile());
            ImageItem imageItem = new ImageItem();
            imageItem.path = imagePicker.getTakeImageFile().getAbsolutePath();
            imagePicker.clearSelectedImages();
            imagePicker.selectImage(0, imageItem, true);
            if (imagePicker.isCrop()) {
                startNewActivityForResult(ImageCropActivity.class, 1002);
            } else {
                Intent backData = new Intent();
                backData.putExtra("extra_result_items", imagePicker.getSelectedImages());
                // With fromPublish, the photo is sent to the publish screen and is also set as
                // this screen's result before it finishes.
                if (fromPublish) {
                    backData.setClass(this, PublishPicActivity.class);
                    startActivityForResult(backData, 1004);
                }
                ImageGridActivity.this.setResult(1004, backData);
                finish();
            }
        }
    }

    /**
     * 屏蔽物理返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through closeWithAnim and returns false without calling super, so the default
        // handling in super.onKeyDown is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            closeWithAnim();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
