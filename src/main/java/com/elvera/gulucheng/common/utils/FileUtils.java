package com.elvera.gulucheng.common.utils;

public class FileUtils {

    /**
     * Splits a path or URL at the dot of its last name: {"dir/name", ".jpg"}; without an extension
     * the second part is empty.
     */
    public static String[] splitExtension(String path) {
        int dot = path.lastIndexOf('.');
        if (dot <= path.lastIndexOf('/')) {
            return new String[]{path, ""};
        }
        return new String[]{path.substring(0, dot), path.substring(dot)};
    }

    public static String[] splitFileName(String path) {
        return splitExtension(path);
    }
}
