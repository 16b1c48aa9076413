package com.elbetix.sxtn.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.application.SXTNApp;
import com.elbetix.sxtn.common.constants.UrlConstants;
import com.elbetix.sxtn.common.utils.DensityUtil;
import com.elbetix.sxtn.common.utils.Util;
import com.elbetix.sxtn.utils.oss.OssHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Image loading with Glide. The server hands out OSS object keys ("images/ab12.png"); every
 * method here turns a key into its URL first, and takes a full URL as it is.
 */
public class ImgHandler {

    private static RequestOptions defaultOptions() {
        return new RequestOptions().placeholder(R.drawable.bg_default_img).error(R.drawable.bg_default_img);
    }

    public static void showImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(transformKeyToUrl(url)).apply(defaultOptions().centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * Without the fade-in, for views that are reused quickly (banners, thumbnails, icons).
     */
    public static void showImageNoTrans(Context context, String url, ImageView imageView) {
        Glide.with(context).load(transformKeyToUrl(url)).apply(defaultOptions().dontAnimate()).into(imageView);
    }

    public static void showCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(transformKeyToUrl(url)).apply(defaultOptions().circleCrop().dontAnimate()).into(imageView);
    }

    /**
     * Cropped to the view, with corners rounded by radius dp.
     */
    public static void showTransRoundImage(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context).load(transformKeyToUrl(url))
                .apply(defaultOptions().transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(context, radius))))
                .into(imageView);
    }

    /**
     * The whole picture fitted into the view; a tenth-size copy shows while the full one loads.
     */
    public static void showThumbnailImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(transformKeyToUrl(url)).thumbnail(0.1f).apply(defaultOptions().fitCenter()).into(imageView);
    }

    /**
     * The public URL of an OSS object key in the app's bucket, with the endpoint's port; a full
     * URL (or nothing) is returned as it is. Before the OSS client exists the URL is built from
     * the endpoint: path-style for an IP endpoint (http://IP:port/bucket/key), bucket subdomain
     * otherwise.
     */
    public static String transformKeyToUrl(String key) {
        if (TextUtils.isEmpty(key) || key.contains("://")) {
            return key;
        }
        String objectKey = key.startsWith("/") ? key.substring(1) : key;
        Uri endpoint = Uri.parse(UrlConstants.OSS_ENDPOINT);
        String host = endpoint.getHost();
        String port = endpoint.getPort() > 0 ? ":" + endpoint.getPort() : "";
        if (SXTNApp.instance != null && SXTNApp.instance.getOss() != null) {
            // The OSS client builds the URL from the endpoint's host alone; the port goes back in.
            return OssHandler.getPublicUrl(objectKey).replaceFirst("^(\\w+://[^/:]+)/", "$1" + port + "/");
        }
        String path = Uri.encode(objectKey, "/");
        if (host != null && (host.matches("[0-9.]+") || host.equals("localhost"))) {
            return endpoint.getScheme() + "://" + host + port + "/" + OssHandler.BUCKET_NAME + "/" + path;
        }
        return endpoint.getScheme() + "://" + OssHandler.BUCKET_NAME + "." + host + port + "/" + path;
    }

    /**
     * Loads the picture and waits for it; call off the main thread. null when it cannot be loaded.
     */
    public static Bitmap getBitmapByUrl(Context context, String url) {
        try {
            return Glide.with(context.getApplicationContext()).asBitmap().load(transformKeyToUrl(url)).submit().get();
        } catch (Exception e) {
            Util.e("getBitmapByUrl " + url + ": " + e);
            return null;
        }
    }

    /**
     * As getBitmapByUrl, scaled to fit width x height.
     */
    public static Bitmap getBitmapByUrl(Context context, String url, int width, int height) {
        try {
            return Glide.with(context.getApplicationContext()).asBitmap().load(transformKeyToUrl(url))
                    .apply(new RequestOptions().fitCenter()).submit(width, height).get();
        } catch (Exception e) {
            Util.e("getBitmapByUrl " + url + ": " + e);
            return null;
        }
    }

    /**
     * The bitmap as PNG bytes; needRecycle frees the bitmap afterwards.
     */
    public static byte[] getBitmapBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    /**
     * Writes the bitmap as a JPEG into the app's (external) cache and returns the file's path; null
     * on failure.
     */
    public static String saveBitmapToCache(Context context, Bitmap bitmap) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
        return writeJpeg(bitmap, file) ? file.getAbsolutePath() : null;
    }

    /**
     * Saves the bitmap into Pictures/sxtn, lets the gallery know of it, and returns the message
     * for the user.
     */
    public static String saveBitmapToPhotoAlbum(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return "图片生成失败，请稍后再试";
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "sxtn");
        dir.mkdirs();
        File file = new File(dir, "sxtn_" + System.currentTimeMillis() + ".jpg");
        if (!writeJpeg(bitmap, file)) {
            return "图片保存失败";
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return "图片已保存到相册";
    }

    private static boolean writeJpeg(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        }
        try (OutputStream os = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (Exception e) {
            Util.e("save bitmap " + file + ": " + e);
            return false;
        }
    }
}
