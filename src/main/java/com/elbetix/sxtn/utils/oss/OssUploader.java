/*
 * Uploads one local file to the shared bucket through the SDK's asynchronous put call and blocks
 * the caller until it ends. The constructor rewrites the given key into a folder key chosen from
 * the file's type, so the stored object key differs from the one passed in. Success hands that
 * final key to OnUploadCompleteListener. Client and service failures are logged and reported as
 * messages. With no listener set, the upload still runs but nobody is told the outcome.
 */
package com.elbetix.sxtn.utils.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.elbetix.sxtn.application.SXTNApp;

/**
 * 功能：OSS异步上传器
 */
public class OssUploader {

    private String fileKey;
    private String filePath;
    private OSSProgressCallback<PutObjectRequest> progressCallback;
    private OnUploadCompleteListener onUploadCompleteListener;

    public OssUploader(String fileKey, String filePath) {
        this(fileKey, filePath, null);
    }

    public OssUploader(String fileKey, String filePath, OSSProgressCallback<PutObjectRequest> progressCallback) {
        // The key gets a folder prefix chosen from filePath's type; for example, a key abc with an
        // image path becomes images/abc.
        this.fileKey = OssHandler.getFolderKeyWithPath(filePath, fileKey);
        this.filePath = filePath;
        this.progressCallback = progressCallback;
    }

    /**
     * 上传文件
     */
    public void doUpload() {
        PutObjectRequest put = new PutObjectRequest(OssHandler.BUCKET_NAME, fileKey, filePath);
        if (progressCallback != null) put.setProgressCallback(progressCallback);

        OSSAsyncTask<PutObjectResult> task = SXTNApp.instance.getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // 上传成功
                if (onUploadCompleteListener != null)
                    onUploadCompleteListener.onUploadSuccess(request.getObjectKey());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    if (onUploadCompleteListener != null)
                        onUploadCompleteListener.onUploadFailure(clientException.getMessage());
                }
                // This is not an else branch: if both exceptions are present, the listener
                // receives onUploadFailure twice.
                if (serviceException != null) {
                    // 服务异常
                    Log.e("Oss", "ErrorCode:" + serviceException.getErrorCode());
                    Log.e("Oss", "RawMessage" + serviceException.getRawMessage());

                    if (onUploadCompleteListener != null)
                        onUploadCompleteListener.onUploadFailure(serviceException.getRawMessage());
                }
            }
        });
        // Waits for the task so doUpload returns only after the put has finished, which makes it a
        // blocking call.
        task.waitUntilFinished();
    }

    /**************************** 对外接口与方法 ****************************/
    public void setOnUploadCompleteListener(OnUploadCompleteListener onUploadCompleteListener) {
        this.onUploadCompleteListener = onUploadCompleteListener;
    }

    public interface OnUploadCompleteListener {
        void onUploadSuccess(String objectKey);

        void onUploadFailure(String msg);
    }

}
