/*
 * Downloads one object from the shared bucket into a local file with the SDK's blocking get call,
 * so doDownload must run off the main thread. The request turns on CRC64 checking and can carry a
 * progress callback. On success saveFile copies the stream to disk, picking a free name if the
 * target exists. Results reach the caller only through OnDownloadCompleteListener, which is
 * optional here: every call to it is null-checked, and without one the file is still written.
 */
package com.elbetix.sxtn.utils.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.elbetix.sxtn.application.SXTNApp;
import com.elbetix.sxtn.common.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 功能：OSS同步下载器
 */
public class OssSyncDownloader {

    private String fileKey;
    private String filePath;
    private OSSProgressCallback<GetObjectRequest> progressCallback;
    private OnDownloadCompleteListener onDownloadCompleteListener;

    public OssSyncDownloader(String fileKey, String filePath) {
        this(fileKey, filePath, null);
    }

    public OssSyncDownloader(String fileKey, String filePath, OSSProgressCallback<GetObjectRequest> progressCallback) {
        this.fileKey = fileKey;
        this.filePath = filePath;
        this.progressCallback = progressCallback;
    }

    /**
     * 同步下载（需要另起线程）
     */
    public void doDownload() {

        GetObjectRequest get = new GetObjectRequest(OssHandler.BUCKET_NAME, fileKey);
        // Turns on CRC64 checking of the downloaded data in the SDK.
        get.setCRC64(OSSRequest.CRC64Config.YES);
        if (progressCallback != null) {
            get.setProgressListener(progressCallback);
        }

        try {
            // The object body is read afterwards by saveFile from the stream this result returns.
            GetObjectResult result = SXTNApp.instance.getOss().getObject(get);
            // saveFile reports success or failure to the listener
            saveFile(result.getObjectContent());
        } catch (ClientException e) {
            e.printStackTrace();
            // A client error reports a fixed message rather than the exception text, while a
            // service error below passes on the raw message from the server.
            if (onDownloadCompleteListener != null)
                onDownloadCompleteListener.onDownloadFailure("OSS\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25");
        } catch (ServiceException e) {
            // Service exception
            Log.e("Oss", "ErrorCode:" + e.getErrorCode());
            Log.e("Oss", "RawMessage" + e.getRawMessage());

            if (onDownloadCompleteListener != null)
                onDownloadCompleteListener.onDownloadFailure(e.getRawMessage());
        }

    }

    /**
     * 保存文件到本地
     * 对同名文件加"(1)"，直至不重名
     */
    private void saveFile(final InputStream in) {
        File file = new File(filePath);
        // Each collision inserts another "(1)" before the extension. For example, a.jpg becomes
        // a(1).jpg and then a(1)(1).jpg, if the helpers split the name that way. filePath keeps
        // the final name.
        while (file.exists()) {
            String fileType = FileUtils.getFileType(filePath);
            String fileNameNoType = FileUtils.getFileNameNoType(filePath);
            filePath = fileNameNoType + "(1)." + fileType;
            file = new File(filePath);
        }

        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            byte[] buffer = new byte[2048];
            int len;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            // Success is reported only after every chunk is written and flushed; any read or write
            // IOException goes to onDownloadFailure instead.
            os.flush();
            if (onDownloadCompleteListener != null) onDownloadCompleteListener.onDownloadSuccess();
        } catch (IOException e) {
            e.printStackTrace();
            if (onDownloadCompleteListener != null)
                onDownloadCompleteListener.onDownloadFailure(e.getMessage());
        } finally {
            try {
                if (in != null) in.close();
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**************************** 对外接口与方法 ****************************/
    public void setOnDownloadCompleteListener(OnDownloadCompleteListener onDownloadCompleteListener) {
        this.onDownloadCompleteListener = onDownloadCompleteListener;
    }

    public interface OnDownloadCompleteListener {
        void onDownloadSuccess();

        void onDownloadFailure(String msg);
    }

}
