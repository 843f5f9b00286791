/*
 * Holds the read and write external-storage permission names in one shared array.
 */
package com.fensazo.easyaccounting.feed;

public class StoragePermissions {

    public static String[] STORAGE_PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
}
