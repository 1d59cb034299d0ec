/*
 * Measures and empties the app's internal cache folder and, when external storage is mounted, its
 * external cache folder as well. getTotalCacheSize adds up both trees through getFolderSize and
 * formats the byte count. clearAllCache empties both trees through deleteContents but keeps the
 * folders themselves.
 */
package valderio.com.mall.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class MyDataCleanManagerUtils {

    /**
     * The size as text: "0K" below 1 KB, otherwise e.g. "12.50KB", "3.20MB" or "1.05GB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        double value = size / 1024.0;
        if (value < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 for each step but stops at GB, so anything of 1024 GB or more stays in
        // GB: 5,242,880 bytes is 5120 KB, then 5 MB, giving "5.00MB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        // A null folder or a missing path counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null when the folder cannot be listed, and that folder then adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied before they are deleted, because File.delete fails on a
            // non-empty folder; the top folder itself is never deleted.
            deleteContents(child);
            child.delete();
        }
    }
}
