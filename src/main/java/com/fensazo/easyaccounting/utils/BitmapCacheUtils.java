/*
 * Stores one PNG file per key in the app's files directory and reads it back. Every method goes
 * through fileOf, so a key maps to the same file for reads, writes and deletes. load,
 * getOrPutBitmap, save, saveBitmap and deleteBitmap only forward to getBitmap, putBitmap and
 * removeBitmap.
 */
package com.fensazo.easyaccounting.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps bitmaps (the user's avatar, key "HeadPortrait") as PNG files in the app's private files,
 * so they outlive the process.
 */
public class BitmapCacheUtils {

    /**
     * The key becomes the file name as given, so it must be a valid file name. For example,
     * "HeadPortrait" maps to HeadPortrait.png.
     */
    private static File fileOf(Context context, String key) {
        return new File(context.getFilesDir(), key + ".png");
    }

    /**
     * Returns the stored bitmap, or defaultBitmap when none is stored or it cannot be read.
     */
    public static Bitmap getBitmap(Context context, String key, Bitmap defaultBitmap) {
        File file = fileOf(context, key);
        // decodeFile returns null for a file it cannot decode, so a damaged file also falls back
        // to the default.
        Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
        return bitmap != null ? bitmap : defaultBitmap;
    }

    public static Bitmap load(Context context, String key, Bitmap defaultBitmap) {
        return getBitmap(context, key, defaultBitmap);
    }

    /**
     * Same as getBitmap: the default is only returned, not stored, so a later download still fills
     * the cache.
     */
    public static Bitmap getOrPutBitmap(Context context, String key, Bitmap defaultBitmap) {
        return getBitmap(context, key, defaultBitmap);
    }

    /**
     * Stores the bitmap under key; a null bitmap removes the stored one.
     */
    public static void putBitmap(Context context, String key, Bitmap bitmap) {
        if (bitmap == null) {
            removeBitmap(context, key);
            return;
        }
        // try-with-resources closes the stream even when compress fails. Writing to an existing
        // key overwrites its file.
        try (FileOutputStream out = new FileOutputStream(fileOf(context, key))) {
            // PNG is lossless and ignores the quality value, so 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write is only logged, and the caller gets no sign of it.
            DebugLogger.log("保存图片失败:" + e.toString());
        }
    }

    public static void save(Context context, String key, Bitmap bitmap) {
        putBitmap(context, key, bitmap);
    }

    public static void saveBitmap(Context context, String key, Bitmap bitmap) {
        putBitmap(context, key, bitmap);
    }

    public static void removeBitmap(Context context, String key) {
        // The boolean result of delete is ignored, so removing a key that has no file does
        // nothing.
        fileOf(context, key).delete();
    }

    public static void deleteBitmap(Context context, String key) {
        removeBitmap(context, key);
    }
}
