/*
 * getTotalCacheSize and clearAllCache work on the same two directories. The external one is
 * included only when storage is mounted. The recursive getFolderSize and deleteDir do the walking,
 * and getFormatSize turns the byte total into a display string.
 */
package com.privifen.ldx.tool;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache: the internal cache directory and, when storage is mounted,
 * the external one.
 */
public class FileCacheUtils {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /** Deletes what the directory holds; the directory itself stays. */
    private static void deleteDir(File dir) {
        // listFiles returns null for a plain file or an unreadable directory, which ends the
        // recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteDir(child);
            // Children are emptied first because File.delete fails on a non-empty directory.
            child.delete();
        }
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            // A plain file counts its own length. An empty directory returns the zero below.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /** 0 gives "0MB"; otherwise KB below 1 MB, MB below 1 GB, else GB, two decimals. */
    public static String getFormatSize(long bytes) {
        if (bytes == 0) {
            return "0MB";
        }
        String[] units = {"KB", "MB", "GB"};
        // Dividing by 1024, a power of two, always gives an exact decimal, so the unscaled divide
        // cannot throw.
        BigDecimal value = BigDecimal.valueOf(bytes).divide(BigDecimal.valueOf(1024));
        int unit = 0;
        // Scaling stops at GB, so 2 TB shows as "2048.00GB".
        while (unit < units.length - 1 && value.compareTo(BigDecimal.valueOf(1024)) >= 0) {
            value = value.divide(BigDecimal.valueOf(1024));
            unit++;
        }
        // Worked examples: 1,572,864 bytes is 1536 KB, which becomes 1.5 MB and gives "1.50MB".
        // 512 bytes gives "0.50KB".
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
