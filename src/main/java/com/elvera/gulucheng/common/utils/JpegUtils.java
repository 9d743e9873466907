package com.elvera.gulucheng.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * JPEG compression of picked pictures before upload.
 */
public class JpegUtils {

    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Writes the bitmap, scaled to width x height, as a JPEG of the given quality (0-100) to
     * outPath and returns outPath, or null if the file could not be written.
     */
    public static String compressBitmapPath(Bitmap bitmap, int width, int height, String outPath, int quality) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        try (OutputStream out = new FileOutputStream(outPath)) {
            if (!scaled.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                Logger.e("JpegUtils", "compress failed");
                return null;
            }
        } catch (IOException e) {
            Logger.e("JpegUtils", "compress failed: " + e.getMessage());
            return null;
        }
        return outPath;
    }

    /**
     * A path in the app's cache folder for the compressed copy of source.
     */
    public static String getOutputPath(Context context, File source) {
        return new File(context.getCacheDir(), "jpeg_" + source.getName()).getPath();
    }

    public static String getSavePath(Context context, File source) {
        return getOutputPath(context, source);
    }
}
