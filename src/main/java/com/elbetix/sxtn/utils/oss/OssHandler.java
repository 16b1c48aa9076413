/*
 * Static helpers around the single bucket name: they build presigned URLs for objects in that
 * bucket and pick the folder prefix an upload key is stored under.
 */
package com.elbetix.sxtn.utils.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.elbetix.sxtn.application.SXTNApp;
import com.elbetix.sxtn.common.utils.FileUtils;

/**
 * 工具类：Oss文件名获取
 */
public class OssHandler {
    public static final String BUCKET_NAME = "sxtn";

    /**
     * 获取私有文件的签名url（有时间限制）
     */
    public static String getPrivateUrl(String fileKey, long timeOutInSeconds) throws ClientException {
        String signedUrl = SXTNApp.instance.getOss().presignConstrainedObjectURL(BUCKET_NAME, fileKey, timeOutInSeconds);
        // A null result from the SDK becomes an empty string, so callers never receive null.
        if (signedUrl == null) {
            signedUrl = "";
        }
        return signedUrl;
    }

    /**
     * 获取公共文件的签名url（永久）
     */
    public static String getPublicUrl(String objectKey) {
        String signedUrl = SXTNApp.instance.getOss().presignPublicObjectURL(BUCKET_NAME, objectKey);
        if (signedUrl == null) {
            signedUrl = "";
        }
        return signedUrl;
    }

    /**
     * 获取文件在Oss中的目录地址（相对地址）
     */
    public static String getFolderKeyWithPath(String filePath, String keyName) {
        String fileType = FileUtils.getFileType(filePath);

        // Images are checked first, then videos, and any other type falls to docs/. For example, a
        // key abc with a video type becomes videos/abc.
        if (FileUtils.IMG_TYPES.contains(fileType)) {
            return "images/" + keyName;
        } else if (FileUtils.VIDEO_TYPES.contains(fileType)) {
            return "videos/" + keyName;
        } else {
            return "docs/" + keyName;
        }

    }
}
