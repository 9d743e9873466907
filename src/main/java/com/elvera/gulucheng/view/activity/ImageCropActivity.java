/*
 * Crops the first image in the shared ImagePicker selection. initView decodes that file
 * downsampled to about screen size, turns it upright from its EXIF orientation and hands it to the
 * CropImageView. The view reports back through onBitmapSaved or onBitmapSaveError. On success the
 * saved file is posted on EventBus, the picker grid screen is closed and this screen finishes, and
 * onDestroy recycles the decoded bitmap.
 */
package com.elvera.gulucheng.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.bean.EventMessage;
import com.elvera.gulucheng.bean.imagePicker.ImageItem;
import com.elvera.gulucheng.common.AppManager;
import com.elvera.gulucheng.common.picker.ImagePicker;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.util.ToastUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.CropImageView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * @description 裁剪图片页面
 */
public class ImageCropActivity extends BaseActivity implements CropImageView.OnBitmapSaveCompleteListener {

    @Bind(R.id.crop_image)
    CropImageView mCropImage;
    @Bind(R.id.btn_back)
    ImageView mBtnBack;

    @Bind(R.id.tv_ok)
    TextView mOk;

    ImagePicker imagePicker;

    private Bitmap sourceBitmap;

    private DebouncedClickListener clickListener = new ImageCropClickListener(this);

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), 30);
        imagePicker = ImagePicker.getInstance();
        mCropImage.setOnBitmapSaveCompleteListener(this);
        // Requires at least one selected item, since get(0) throws on an empty list;
        // ImageGridActivity clears the selection and selects one item before opening this screen.
        ArrayList<ImageItem> images = imagePicker.getSelectedItems();
        String imagePath = images.get(0).path;
        //获取图片的宽和高(并不把图片加载到内存中)
        BitmapFactory.Options op = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no pixels; the second decode below loads the image for real.
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, op);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        op.inSampleSize = calculateInSampleSize(op, dm.widthPixels, dm.heightPixels);//计算inSampleSize值
        op.inJustDecodeBounds = false;//使用这个inSampleSize值再次解析图片
        sourceBitmap = BitmapFactory.decodeFile(imagePath, op);
        //读取图片的旋转角度
        int degree = readExifRotation(imagePath);
        if(degree != 0) {
            //旋转图片
            sourceBitmap = rotateBitmap(sourceBitmap, readExifRotation(imagePath));
        }
        mCropImage.setImageBitmap(sourceBitmap);

        mBtnBack.setOnClickListener(clickListener);
        mOk.setOnClickListener(clickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cropimageview;
    }

    @Override
    public void handleExtras(Bundle extras) {
    }

    @Override
    public void onBitmapSaved(File file) {
        EventMessage eventMessage = new EventMessage("file", file);
        EventBus.getDefault().c(eventMessage);
        // Closes the grid screen too, so both picker screens leave the stack once the crop is
        // saved.
        AppManager.getInstance().finishActivity(ImageGridActivity.class);
        finishWithExitAnimation();
    }

    @Override
    public void onBitmapSaveError(File file) {
        ToastUtil.showMessage("操作失败，请稍后再试");
    }

    //计算图片的缩放值
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                     int reqHeight) {
        // Divides the longer side by the matching screen side, truncated. Example: a 4000x3000
        // image on a 1080x1920 screen passes the check because 4000 > 1080; width is larger, so
        // 4000 / 1080 = 3. An image within the screen on both sides keeps 1.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = (int) (width / reqWidth);
            } else {
                inSampleSize = (int) (height / reqHeight);
            }
        }
        return inSampleSize;
    }

    /**
     * 读取照片exif信息中的旋转角度
     * @param path 照片路径
     * @return 角度
     */
    private int readExifRotation(String path){
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // 读取图片中相机方向信息
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
            int digree = 0;
            // Only the three plain rotations map to an angle; normal, missing, flipped or
            // transposed orientations all give 0, and so does an IOException while reading the
            // file.
            switch (ori){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    digree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    digree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    digree = 270;
                    break;
            }
            return digree;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 旋转图片
     * @param bitmap 需要旋转的图片
     * @param digree 旋转角度
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int digree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(digree);
        Bitmap result = null;
        try{
            // filter true smooths the rotated pixels. If memory runs out the error is swallowed
            // and the original bitmap is returned unrotated.
            result = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
        }catch (OutOfMemoryError error){
        }
        if (result == null){
            result = bitmap;
        }
        // Recycles the input only when a new bitmap was made, because createBitmap can return the
        // same object, which the caller still uses.
        if (bitmap != result) {
            bitmap.recycle();
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
    }
}
