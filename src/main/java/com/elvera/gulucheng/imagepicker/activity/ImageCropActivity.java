/*
 * Shows the first selected image in a crop view and, on confirm, saves the crop to a file and
 * broadcasts it. initView decodes the picture shrunk to about screen size, rotates it to match its
 * EXIF orientation and hands it to CropImageView. The OK button asks that view to save a 600 by
 * 600 crop into the picker's crop file, and the view reports back through onBitmapSaved or
 * onBitmapSaveFailed. On success the file is posted on the EventBus, the grid screen is finished
 * and this screen closes. The decoded bitmap is kept in a field so onDestroy can recycle it.
 */
package com.elvera.gulucheng.imagepicker.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.model.EventMessage;
import com.elvera.gulucheng.common.utils.AppManager;
import com.elvera.gulucheng.common.utils.ToastUtil;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.imagepicker.util.ImagePicker;
import com.elvera.gulucheng.imagepicker.view.CropImageView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;

public class ImageCropActivity extends BaseActivity implements com.elvera.gulucheng.imagepicker.view.CropImageView.OnBitmapSaveCompleteListener {

    @Bind(R.id.crop_image)
    CropImageView mCropImage;
    @Bind(R.id.btn_back)
    ImageView mBtnBack;
    @Bind(R.id.tv_ok)
    TextView mOk;
    private ImagePicker imagePicker;
    private Bitmap bitmap;

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), 30);
        imagePicker = ImagePicker.getInstance();
        mCropImage.setOnBitmapSaveCompleteListener(this);
        // get(0) needs the picker to hold at least one selected image when this screen opens; an
        // empty selection throws here.
        String path = imagePicker.getSelectedImages().get(0).path;
        //根据屏幕大小压缩图片
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills options.outWidth and outHeight without allocating pixels,
        // which calculateInSampleSize needs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // The second pass decodes the real pixels, using the sample size taken from those bounds.
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateInSampleSize(options, width, height);
        bitmap = BitmapFactory.decodeFile(path, options);
        //修复图片被旋转问题
        if (readExifRotation(path) != 0) {
            bitmap = rotateBitmap(bitmap, readExifRotation(path));
        }
        mCropImage.setImageBitmap(bitmap);

        mBtnBack.setOnClickListener(clickListener);
        mOk.setOnClickListener(clickListener);
    }

    private SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    closeWithAnim();
                    break;
                case R.id.tv_ok:
                    // The crop result does not come back from this call; it arrives later through
                    // onBitmapSaved or onBitmapSaveFailed.
                    mCropImage.saveBitmap(imagePicker.getCropFile(ImageCropActivity.this), 600, 600, true);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_cropimageview;
    }

    @Override
    public void getExtrasData(Bundle savedInstanceState) {

    }

    @Override
    public void onBitmapSaved(File file) {
        // The "file" key tags the message so that subscribers can tell the saved crop apart from
        // other events.
        EventMessage eventMessage = new EventMessage("file", file);
        EventBus.getDefault().post(eventMessage);
        // Finishing the grid screen as well means both picker screens close together and the
        // caller gets the file from the event.
        AppManager.getAppManager().finishActivity(ImageGridActivity.class);
        closeWithAnim();
    }

    @Override
    public void onBitmapSaveFailed(File file) {
        ToastUtil.show("操作失败，请稍后再试");
    }

    /**
     * Divides only the image's longer side by the matching screen side. For example, a 4000x3000
     * image on a 1080x1920 screen gives 4000/1080 = 3, and a 3000x4000 image gives 4000/1920 = 2.
     * An image within the screen in both directions keeps 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options opts, int reqWidth, int reqHeight) {
        int width = opts.outWidth;
        int height = opts.outHeight;
        int inSimpleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSimpleSize = width / reqWidth;
            } else {
                inSimpleSize = height / reqHeight;
            }
        }
        return inSimpleSize;
    }

    /**
     * Turns the EXIF orientation into degrees to rotate. Normal, mirrored and missing values, as
     * well as a failed read, all give 0.
     */
    private int readExifRotation(String path) {
        try {
            int orientation = new ExifInterface(path)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return 0;
        }
        return 0;
    }

    /**
     * Returns a rotated copy and recycles the input. If createBitmap runs out of memory, the
     * original is returned unrotated and is not recycled.
     */
    public static Bitmap rotateBitmap(Bitmap b, int degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        Bitmap b2 = null;
        try {
            b2 = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
        } catch (OutOfMemoryError oomException) {
            // We have no memory to rotate. Return the original bitmap.
        }
        if (b2 == null) {
            b2 = b;
        }
        if (b != b2) {
            b.recycle();
        }
        return b2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled check keeps a second recycle from happening if the bitmap was already
        // freed.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
