/*
 * Downloads one object from the shared bucket into a local file through the SDK's asynchronous get
 * call, then blocks the caller until that call ends. The constructor fixes the object key, the
 * target path and an optional progress callback. setOnDownloadCompleteListener must be called
 * before doDownload, because the success callback writes the file only when a listener exists. On
 * success saveFile streams the object content to disk, picking a free name if the target exists,
 * and every outcome reaches the caller only through OnDownloadCompleteListener.
 */
package com.elbetix.sxtn.utils.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.elbetix.sxtn.application.SXTNApp;
import com.elbetix.sxtn.common.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 功能：OSS异步下载器
 */
public class OssAsynDownloader {

    private String fileKey;
    private String filePath;
    private OSSProgressCallback<GetObjectRequest> progressCallback;
    /**
     * Null until setOnDownloadCompleteListener is called; while it is null, a successful download
     * is neither saved nor reported.
     */
    private OnDownloadCompleteListener onDownloadCompleteListener;

    public OssAsynDownloader(String fileKey, String filePath) {
        this(fileKey, filePath, null);
    }

    public OssAsynDownloader(String fileKey, String filePath, OSSProgressCallback<GetObjectRequest> progressCallback) {
        this.fileKey = fileKey;
        this.filePath = filePath;
        this.progressCallback = progressCallback;
    }

    public void doDownload() {

        GetObjectRequest get = new GetObjectRequest(OssHandler.BUCKET_NAME, fileKey);
        if (progressCallback != null) {
            get.setProgressListener(progressCallback);
        }

        OSSAsyncTask<GetObjectResult> task = SXTNApp.instance.getOss().asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // saveFile calls the listener without its own null check, so it must only be
                // reached through this guard.
                if (onDownloadCompleteListener != null) saveFile(result.getObjectContent());
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Request exception
                if (clientException != null) {
                    // Client exception
                    clientException.printStackTrace();
                    if (onDownloadCompleteListener != null)
                        onDownloadCompleteListener.onDownloadFailure(clientException.getMessage());
                }
                // This is not an else branch: if the SDK passes both exceptions, the listener gets
                // two onDownloadFailure calls, first with the client message and then with the
                // service raw message.
                if (serviceException != null) {
                    // Service exception
                    Log.e("Oss", "ErrorCode:" + serviceException.getErrorCode());
                    Log.e("Oss", "RawMessage" + serviceException.getRawMessage());

                    if (onDownloadCompleteListener != null)
                        onDownloadCompleteListener.onDownloadFailure(serviceException.getRawMessage());
                }
            }
        });
        // Blocks the thread that called doDownload until the task ends, so doDownload behaves as a
        // blocking call despite the asynchronous request.
        task.waitUntilFinished();
    }

    private void saveFile(final InputStream in) {

        File file = new File(filePath);
        // Each pass inserts "(1)" before the extension of the current path, so collisions stack:
        // if the helpers split a.jpg into a and jpg, and both a.jpg and a(1).jpg exist, the file
        // becomes a(1)(1).jpg. The field is overwritten too, so this object keeps the final name.
        while (file.exists()) {
            String fileType = FileUtils.getFileType(filePath);
            String fileNameNoType = FileUtils.getFileNameNoType(filePath);
            filePath = fileNameNoType + "(1)." + fileType;
            file = new File(filePath);
        }

        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            byte[] buffer = new byte[2048];
            int len;
            // Copies in 2048-byte chunks until read returns -1 at end of stream, writing only the
            // len bytes that each read filled.
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            onDownloadCompleteListener.onDownloadSuccess();
        } catch (IOException e) {
            e.printStackTrace();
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
