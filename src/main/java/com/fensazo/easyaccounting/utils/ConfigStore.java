/*
 * Keeps app settings as key-value pairs in a properties file named config inside an App_Config
 * directory chosen at construction. getInstance creates the single instance on first use; the
 * constructor resolves the directory via resolveStorageDir, creates missing folders and an empty
 * file, and leaves configPath pointing at the file. Each putString or putBoolean reloads the whole
 * file with loadProperties, changes one key and writes everything back through saveProperties.
 */
package com.fensazo.easyaccounting.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 参数配置文件工具类
 */
public class ConfigStore {


    /**
     * Holds the directory while the constructor runs and the full path of the config file once it
     * finishes.
     */
    private String configPath;
    private static ConfigStore instance;

    //初始化instance及配置文件
    public static ConfigStore getInstance(Context context) {
        // The context passed on the first call fixes the storage location for the life of the
        // process; contexts passed later are ignored.
        if (instance == null)
            instance = new ConfigStore(context);
        return instance;
    }

    private ConfigStore(Context context) {
        String path = resolveStorageDir(context, "App_Config");
        configPath = path;

        File com = new File(configPath);
        if (!com.exists())
            com.mkdirs();

        File configFile = new File(configPath + File.separator + "config");

        if (!configFile.exists()) {
            try {
                configFile.createNewFile();
                configPath = configFile.getPath();
                initDefaults();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        configPath = configFile.getPath();
    }

    /**
     * Returns the external-storage location when media is mounted, otherwise a subfolder of the
     * app cache directory, for example cacheDir/App_Config.
     */
    public static String resolveStorageDir(Context context, String path) {
        // 先取SD卡
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED))
            return getStorageFile(context, path).getPath();
        else
            return context.getCacheDir().getPath() + "/" + path;
    }

    /**
     * 获取存储卡的文件（兼容多种型号版本）
     * @param filePah 目录名（例如/Android/data/<application package>/files/....）
     */
    public static File getStorageFile(Context context, String filePah) {
        String path = "/Android/data/" + context.getPackageName() + "/" + filePah + "/";
        String field = Environment.getExternalStorageDirectory().getPath();
        // A blank external storage path falls back to a fixed /mnt/sdcard prefix with the same
        // /Android/data/package/name suffix.
        if (isBlank(field)) {
           return new File("/mnt/sdcard" + path);
        } else {
            DebugLogger.log("context.getFilesDir(): "
                    + context.getFilesDir().getAbsolutePath());
            // 判断sd卡是否存在
            boolean sdCardExist = isSdcardPresent();
            // When isSdcardPresent reports true the directory goes under the app's internal files
            // dir; otherwise it goes under the external storage root plus the package path.
            if (sdCardExist) {
                return new File(context.getFilesDir().getPath() + "/" + filePah);
            } else {
                return new File(Environment.getExternalStorageDirectory().getPath() + path);
            }

        }
    }

    private void initDefaults() {
    }

    /**
     * 判断sd卡是否存在
     */
    private static boolean isSdcardPresent() {
        // Below KITKAT the result is false; from KITKAT on it is true only if the path contains
        // sdcard0 or sdcard1 or the absolute path contains /storage/emulated/0, so
        // /storage/emulated/0 gives true.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            File externalFile = Environment.getExternalStorageDirectory();
            DebugLogger.log("hasExternalSecondaryStorage: "
                    + externalFile.getAbsolutePath());
            if (externalFile != null) {
                if (externalFile.getPath().contains("sdcard1")
                        || externalFile.getPath().contains("sdcard0")
                        || externalFile.getAbsolutePath().contains(
                        "/storage/emulated/0")) {
                    return true;// 存在外置sd卡
                } else {

                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 是否为空
     */
    public static boolean isBlank(String s) {
        // The literal text null counts as blank too; any other string is blank only if made solely
        // of spaces, tabs, CR or LF, so a space followed by a tab is blank and ' a' is not.
        if (s == null || "".equals(s) || "null".equals(s))
            return true;
        String n = s;
        for (int i = 0; i < n.length(); i++) {
            char ch = n.charAt(i);
            if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n')
                return false;
        }
        return true;
    }

    private void saveProperties(Properties properties) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(configPath));
            // store rewrites the whole file with every key; the second argument becomes the header
            // comment line.
            properties.store(fos, "utf-8");
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } catch (IOException ioe) {
        	ioe.printStackTrace();
        } finally {
            if (fos != null)
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        }
    }

    public void putBoolean(String key, boolean value) {
        // Booleans are stored as the text true or false.
        putString(key, String.valueOf(value));
    }

    /**
     * A missing or unreadable file yields an empty Properties after printing the stack trace, so
     * callers cannot tell an absent file from a failed read.
     */
    public Properties loadProperties() {
        Properties properties = new Properties();
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(new File(configPath));
            properties.load(inputStream);
        } catch (IOException e) {
        	e.printStackTrace();
        } finally {
            if (inputStream != null)
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        }
        return properties;
    }

    public void putString(String key, String value) {
        Properties properties = null;
        // A null value is ignored and leaves any existing entry for the key untouched.
        if (value == null)
            return;

        // Each call is a full read and a full rewrite of the file, so its cost grows with the
        // number of stored keys.
        properties = loadProperties();
        properties.put(key, value);
        saveProperties(properties);
    }
}
