package com.elbetix.sxtn.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;

public class FileUtils {

    public static final Collection<String> IMG_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    public static final Collection<String> VIDEO_TYPES = Arrays.asList("mp4", "avi", "mov", "flv", "wmv", "mkv", "3gp", "rmvb");

    /**
     * The types a downloaded course file may have: documents, archives, images, audio and video.
     */
    public static final Collection<String> COURSE_FILE_TYPES = new ArrayList<>(Arrays.asList(
            "pdf", "doc", "docx", "ppt", "pptx", "xls", "xlsx", "txt", "zip", "rar", "mp3"));

    static {
        COURSE_FILE_TYPES.addAll(IMG_TYPES);
        COURSE_FILE_TYPES.addAll(VIDEO_TYPES);
    }

    /**
     * The extension of the file name, without the dot; "" when it has none.
     */
    public static String getFileType(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dot + 1);
    }

    /**
     * The path without its extension (and dot): "/a/b/c.pdf" gives "/a/b/c".
     */
    public static String getFileNameNoType(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return path;
        }
        return path.substring(0, dot);
    }

    /**
     * Downloaded course files go to the public download folder, under "sxtn"; made on first use.
     */
    public static File getDownloadFolder() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "sxtn");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    public static String getDownloadPath() {
        return getDownloadFolder().getAbsolutePath();
    }

    /**
     * A size for people: "512B", "1.50KB", "12.30MB", "1.02GB".
     */
    public static String getFileSizeStr(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int i = -1;
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[i]);
    }

    /**
     * Opens the file in whatever app on the phone views its type.
     */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            TipsUtils.toast(context, "文件不存在");
            return;
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileType(path).toLowerCase(Locale.US));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri;
        try {
            // another app may read the file only through the app's FileProvider
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        } catch (IllegalArgumentException e) {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, mime == null ? "*/*" : mime);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            TipsUtils.toast(context, "没有可以打开此文件的应用");
        }
    }

    /**
     * A Uri this app's ContentResolver can open: a path that already is a Uri ("content://…") is
     * kept, a file path becomes a file:// Uri of its absolute path.
     */
    public static Uri getFileAbsUri(Context context, String path) {
        if (path.contains("://")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path).getAbsoluteFile());
    }

    /**
     * The MD5 of the file's bytes in lower-case hex; null when it cannot be read.
     */
    public static String getFileMd5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            Util.e("getFileMd5 " + path + ": " + e);
            return null;
        }
    }
}
