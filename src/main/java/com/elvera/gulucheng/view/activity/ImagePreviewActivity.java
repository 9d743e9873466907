/*
 * Shows one image full-size with a horizontal strip of thumbnails below it, both taken from a list
 * passed in by Intent. initView reads the list and start index, loads the chosen image, builds the
 * strip through PreviewAdapter and attaches click, item-click and long-click handlers that each
 * receive this activity. refreshSelection writes a highlight colour and a hidden flag into every
 * item before the adapter redraws. showDeleteDialog asks the user to confirm deleting one item.
 * Leaving by back hands the list, with the flags set here, back to the caller under result code
 * 1005.
 */
package com.elvera.gulucheng.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.bean.imagePicker.ImageItem;
import com.elvera.gulucheng.common.picker.ImageLoader;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.view.adapter.PreviewAdapter;
import com.elvera.gulucheng.widgets.MyRecyclerView;

import java.util.ArrayList;

public class ImagePreviewActivity extends BaseActivity {

    @Bind(R.id.iv_preview)
    ImageView mPicPreview;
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
    @Bind(R.id.tv_ok)
    TextView mOK;
    @Bind(R.id.picker_ok)
    LinearLayout mPickerOk;
    @Bind(R.id.btn_issue)
    ImageButton mIssue;
    @Bind(R.id.tv_ok1)
    TextView mOK1;
    @Bind(R.id.layout_right)
    RelativeLayout mRightLayout;
    @Bind(R.id.top_bar)
    View mTopBar;

    PreviewAdapter adapter;
    protected ArrayList<ImageItem> imageItems;
    /**
     * Index into imageItems of the image shown large and highlighted in the strip.
     */
    int selectedPosition;
    Activity activity;
    /**
     * Holds the dialog built by the latest showDeleteDialog call; each call replaces it.
     */
    AlertDialog dialog;
    /**
     * One debounced listener instance is shared by the back button and mOK1.
     */
    private DebouncedClickListener clickListener = new ImagePreviewClickListener(this);


    @Override
    public void initView() {
        activity = this;

        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 30);
        // The same layout is used with picker-only controls, so those are hidden and the thumbnail
        // strip and mOK1 are shown.
        mDirLayout.setVisibility(View.GONE);
        mIssue.setVisibility(View.GONE);
        mIssueTitle.setVisibility(View.GONE);
        mPickerOk.setVisibility(View.GONE);
        mDirLayout.setVisibility(View.GONE);
        mRvIssue.setVisibility(View.VISIBLE);
        mOK1.setVisibility(View.VISIBLE);
        // Falls back to 0 when the extra is absent, so the first image is shown.
        selectedPosition = getIntent().getIntExtra("selected_image_position", 0);
        imageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");

        // The caller must pass a non-null list under "extra_image_items" with a valid index. A
        // missing list or an out-of-range index makes this get throw before any view is wired.
        ImageLoader.getInstance().displayImage(activity, imageItems.get(selectedPosition).path, mPicPreview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.b(LinearLayoutManager.HORIZONTAL);
        mRvIssue.setLayoutManager(layoutManager);

        adapter = new PreviewAdapter(this, imageItems, this);
        // refreshSelection calls into the adapter, so it has to come after the adapter is created
        // here. It also runs before setAdapter, so the strip's first layout already has the
        // highlight.
        refreshSelection();

        mBtnBack.setOnClickListener(clickListener);
        mOK1.setOnClickListener(clickListener);

        mRvIssue.setAdapter(adapter);
        adapter.setOnItemClickListener(new ImagePreviewItemClickListener(this));
        adapter.setOnItemLongClickListener(new ImagePreviewItemBindListener(this));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_imagepreview;
    }

    @Override
    public void handleExtras(Bundle bundle) {

    }


    /**
     * Inflates the delete-confirmation layout and sets its message to R.string.sure_del. The
     * cancel and confirm views get listener objects built with this activity, which do the
     * dismissing or deleting. The itemView passed in must contain an iv_del view: its delete
     * marker is hidden before the dialog shows, and findViewById returns null otherwise.
     */
    private void showDeleteDialog(View itemView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_delpic, null);
        builder.b(dialogView);
        dialog = builder.b();
        TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
        TextView confirm = (TextView) dialogView.findViewById(R.id.confirm);
        TextView tv = (TextView) dialogView.findViewById(R.id.exit_type);
        tv.setText(R.string.sure_del);
        cancel.setOnClickListener(new ImagePreviewDismissClickListener(this));
        confirm.setOnClickListener(new ImagePreviewDeleteClickListener2(this));
        itemView.findViewById(R.id.iv_del).setVisibility(View.GONE);
        dialog.show();
    }


    // Highlights the selected image, scrolls to it and hides every delete marker.
    private void refreshSelection() {
        // Example with three items and selectedPosition 1: item 1 gets color_ff9600, items 0 and 2
        // get white, and all three get isVisible false. Only the selected index is passed to
        // mRvIssue.a.
        for (int i = 0; i < imageItems.size(); i++) {
            imageItems.get(i).isVisible = false;
            if (i == selectedPosition) {
                mRvIssue.a(i);
                imageItems.get(i).backgroundColor = R.color.color_ff9600;
            } else {
                imageItems.get(i).backgroundColor = R.color.white;
            }
        }
        adapter.e();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The list goes back under the same key it arrived with, so the caller can read it the
        // same way it wrote it.
        intent.putExtra("extra_image_items", imageItems);
        setResult(1005, intent);
        finishWithExitAnimation();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through onBackPressed so the result intent is always set. Other
        // keys take the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            finishWithExitAnimation();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
