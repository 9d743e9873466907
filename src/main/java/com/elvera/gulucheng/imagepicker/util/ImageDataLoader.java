/*
 * The constructor starts loader 0 at once with this object as its callbacks. onCreateLoader builds
 * the MediaStore query, and onLoadFinished walks the returned rows. For each row it makes an
 * ImageItem and files it under the folder of its parent directory, then puts the all-images folder
 * in front and hands the list to the listener.
 */
package com.elvera.gulucheng.imagepicker.util;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.elvera.gulucheng.imagepicker.model.ImageFolder;
import com.elvera.gulucheng.imagepicker.model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's images from the MediaStore (all of them, or those whose path contains
 * path), newest first, in the background and hands them to the listener grouped by folder. The
 * first folder, "全部图片", holds every image.
 */
public class ImageDataLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    public interface OnFoldersLoadedListener {
        void onFoldersLoaded(List<ImageFolder> folders);
    }

    private final FragmentActivity activity;
    private final String path;
    private final OnFoldersLoadedListener listener;

    public ImageDataLoader(FragmentActivity activity, String path, OnFoldersLoadedListener listener) {
        this.activity = activity;
        this.path = path;
        this.listener = listener;
        // If the activity already holds a loader with id 0, initLoader reuses it instead of making
        // a new one.
        activity.getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only the file path column is asked for, which is why getString(0) reads the path.
        String[] projection = {MediaStore.Images.Media.DATA};
        String order = MediaStore.Images.Media.DATE_ADDED + " DESC";
        if (path == null) {
            return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, order);
        }
        // path becomes a LIKE pattern with wildcards on both ends, so "DCIM" matches any path
        // containing it. Passed as a selection argument, it stays out of the SQL text.
        return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.DATA + " like ?", new String[]{"%" + path + "%"}, order);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        List<ImageFolder> folders = new ArrayList<>();
        ArrayList<ImageItem> all = new ArrayList<>();
        if (data != null) {
            // Rewinding before the loop lets a cursor that is delivered again be read from its
            // first row.
            data.moveToPosition(-1);
            while (data.moveToNext()) {
                String imagePath = data.getString(0);
                if (imagePath == null) continue;
                File file = new File(imagePath);
                // Rows whose file is gone, or that have no parent directory, are skipped and so
                // appear in no folder.
                if (!file.exists() || file.getParentFile() == null) continue;
                ImageItem item = new ImageItem();
                item.path = imagePath;
                all.add(item);
                ImageFolder folder = new ImageFolder();
                folder.name = file.getParentFile().getName();
                folder.path = file.getParent();
                // The fresh folder serves only as a lookup key. Matching goes through
                // ImageFolder's equals, and an equal stored folder takes its place.
                int index = folders.indexOf(folder);
                if (index < 0) {
                    // Rows come newest first, so each folder's cover is its newest image and its
                    // list keeps that order.
                    folder.cover = item;
                    folder.images = new ArrayList<>();
                    folders.add(folder);
                } else {
                    folder = folders.get(index);
                }
                folder.images.add(item);
            }
        }
        // With no usable rows there is no all-images folder, and the listener gets an empty list.
        if (all.size() > 0) {
            ImageFolder allFolder = new ImageFolder();
            allFolder.name = "全部图片";
            allFolder.path = "/";
            allFolder.cover = all.get(0);
            // The all-images folder holds the same ImageItem objects as the per-folder lists, not
            // copies.
            allFolder.images = all;
            folders.add(0, allFolder);
        }
        // The LoaderManager delivers results on the main thread, and may do so again when the
        // loader reloads.
        listener.onFoldersLoaded(folders);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
