/*
 * One process-wide instance holds the picker settings, which other classes read; CropImageView,
 * for one, takes its shape and frame size from here. It also holds the folders found by the image
 * loader, an index into them, and the selection. Changes to the selection made through selectImage
 * and its aliases reach every registered listener. Taking a photo is a two-step flow: takePicture
 * picks the target file, and getTakeImageFile names it once the camera activity has returned.
 */
package com.elvera.gulucheng.imagepicker.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.elvera.gulucheng.imagepicker.model.ImageFolder;
import com.elvera.gulucheng.imagepicker.model.ImageItem;
import com.elvera.gulucheng.imagepicker.view.CropImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared state of the image picker: its settings (single or multi mode, limit, camera, crop), the
 * loaded folders and the current selection. Listeners hear of every selection change.
 */
public class ImagePicker {

    private static ImagePicker instance;

    private boolean selectEnabled = true;
    private boolean multiMode = true;
    /**
     * Defaults: up to 9 images, an 800x800 crop frame and a 1000x1000 output.
     */
    private int selectLimit = 9;
    private boolean crop = true;
    private boolean showCamera = true;
    private CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
    private int focusWidth = 800;
    private int focusHeight = 800;
    private int outputWidth = 1000;
    private int outputHeight = 1000;
    /**
     * Set by each takePicture that finds a camera app, replaced by the next one, and null before
     * the first.
     */
    private File takeImageFile;
    /**
     * Empty until setFolders, so getCurrentImages called before then throws
     * IndexOutOfBoundsException.
     */
    private List<ImageFolder> folders = new ArrayList<>();
    private int currentFolder;
    /**
     * getSelectedImages hands out this very list, so changes made on it directly reach no
     * listener.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private List<OnImageSelectedListener> listeners = new ArrayList<>();

    public interface OnImageSelectedListener {
        void onImageSelected(int position, ImageItem item, boolean isAdd);
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public void setSelectEnabled(boolean selectEnabled) {
        this.selectEnabled = selectEnabled;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public CropImageView.CropShape getCropShape() {
        return cropShape;
    }

    public void setCropShape(CropImageView.CropShape cropShape) {
        this.cropShape = cropShape;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    /** Replaces the loaded folders; the first one becomes the current folder. */
    public void setFolders(List<ImageFolder> folders) {
        // The given list is kept itself, not copied.
        this.folders = folders;
        currentFolder = 0;
    }

    public void setCurrentFolder(int currentFolder) {
        // The index is not range-checked here; a bad one fails only in getCurrentImages.
        this.currentFolder = currentFolder;
    }

    public ArrayList<ImageItem> getCurrentImages() {
        // Returns the folder's own list, so editing it edits the folder.
        return folders.get(currentFolder).images;
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public int getSelectedImageCount() {
        return selectedImages.size();
    }

    public void clearSelectedImages() {
        // Clearing tells no listener.
        selectedImages.clear();
    }

    public void clearSelection() {
        clearSelectedImages();
    }

    /** Adds or removes one image and tells the listeners. */
    public void selectImage(int position, ImageItem item, boolean isAdd) {
        if (isAdd) {
            // Neither selectLimit nor duplicates are checked here, so callers must check them
            // before adding.
            selectedImages.add(item);
        } else {
            // remove relies on ImageItem.equals, which compares paths ignoring case, so a
            // different object with the same path removes the stored one.
            selectedImages.remove(item);
        }
        // Iterating over a copy lets a listener add or remove listeners from inside its callback
        // without a ConcurrentModificationException.
        for (OnImageSelectedListener l : new ArrayList<>(listeners)) {
            l.onImageSelected(position, item, isAdd);
        }
    }

    public void addSelectedImage(int position, ImageItem item, boolean isAdd) {
        selectImage(position, item, isAdd);
    }

    public void addSelectedImageItem(int position, ImageItem item, boolean isAdd) {
        selectImage(position, item, isAdd);
    }

    public void addOnImageSelectedListener(OnImageSelectedListener l) {
        // The same listener added twice is called twice per change.
        listeners.add(l);
    }

    public void removeOnImageSelectedListener(OnImageSelectedListener l) {
        listeners.remove(l);
    }

    /**
     * Starts the camera app, which writes the photo to a new file in DCIM/Camera (or the app's
     * cache when no external storage is mounted); getTakeImageFile() names it afterwards.
     */
    public void takePicture(Activity activity, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without a camera app nothing starts and takeImageFile keeps its old value.
        if (intent.resolveActivity(activity.getPackageManager()) == null) return;
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? new File(Environment.getExternalStorageDirectory(), "DCIM/Camera") : activity.getCacheDir();
        dir.mkdirs();
        // The name has one-second resolution, so two captures in the same second get the same
        // file.
        takeImageFile = new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg");
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", takeImageFile)
                : Uri.fromFile(takeImageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera app needs write permission on the content URI to store the photo.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The result arrives in the activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public void takePhoto(Activity activity, int requestCode) {
        takePicture(activity, requestCode);
    }

    public File getTakeImageFile() {
        return takeImageFile;
    }

    public File getTakePhotoFile() {
        return takeImageFile;
    }

    /** A new file in the cache for the cropped image. */
    public File getCropFile(Context context) {
        // The millisecond timestamp keeps successive crops from overwriting each other.
        File dir = new File(context.getCacheDir(), "crop");
        dir.mkdirs();
        return new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
    }

    /** Asks the media scanner to add the file, so the gallery shows it. */
    public static void galleryAddPic(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    public static void refreshGallery(Context context, File file) {
        galleryAddPic(context, file);
    }

    public static void notifyGallery(Context context, File file) {
        galleryAddPic(context, file);
    }
}
