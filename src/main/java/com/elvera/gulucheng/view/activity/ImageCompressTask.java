/*
 * Background thread that fills IssuePicActivity's picFiles from its selected images, compressing
 * every file except GIFs. It then posts a runnable to the UI thread that shows a preview of the
 * first file. The thread reaches the activity through the click listener that started it.
 */
package com.elvera.gulucheng.view.activity;

import com.elvera.gulucheng.bean.imagePicker.ImageItem;
import com.elvera.gulucheng.common.compress.ImageCompressor;

import java.io.File;

class ImageCompressTask extends Thread {
    final IssuePicClickListener listener;

    ImageCompressTask(IssuePicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Files are appended in selection order, so picFiles.get(0) in the preview step is the
        // first selected image.
        for (ImageItem item : listener.activity.selectedImages) {
            // gif文件，不需要压缩
            if (item.path.contains(".gif")) {
                listener.activity.picFiles.add(new File(item.path));
            } else {
                // 非gif文件，先压缩
                File newFile = ImageCompressor.with(listener.activity).compress(new File(item.path));
                listener.activity.picFiles.add(newFile);
            }
        }

        // Glide and view calls must run on the main thread, so the preview step is posted there
        // only after the whole loop has finished.
        listener.activity.runOnUiThread(new ShowPreviewRunnable(ImageCompressTask.this));
        super.run();
    }
}
