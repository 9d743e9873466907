// Stand-in for Hyphenate IM SDK's com.hyphenate.util.PathUtil.
package com.hyphenate.util;

import com.hyphenate.chat.EMClient;

import java.io.File;

/** Folders the IM client keeps its files in. */
public class PathUtil {
    private static final PathUtil instance = new PathUtil();

    public static PathUtil getInstance() {
        return instance;
    }

    /** The chat image folder in the app's files, made on first use. */
    public File getImagePath() {
        File dir = new File(EMClient.getInstance().getContext().getFilesDir(), "image");
        dir.mkdirs();
        return dir;
    }
}
