/*
 * Downloads a queue of files one after another and reports per-file progress and a sampled receive
 * speed to a bound client. onBind reads the DownFileModel list from the "modelList" extra, seeds
 * progressMap with 0 for each id and starts a handler loop that turns the change in device-wide
 * received bytes into a speed string. A client gets the service through DownloadBinder, sets an
 * OnProgressListener, then calls startDownload, which downloads the list head on a new thread.
 * Each success or failure callback removes that file and calls donwNext again, until the list is
 * empty.
 */
package com.elbetix.sxtn.service;

import android.app.Service;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.elbetix.sxtn.common.utils.FileUtils;
import com.elbetix.sxtn.common.utils.Util;
import com.elbetix.sxtn.model.DownFileModel;
import com.elbetix.sxtn.utils.oss.OssSyncDownloader;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadService extends Service {

    /**
     * Pending files; donwNext always takes the head, and each file is removed once it succeeds or
     * fails.
     */
    private List<DownFileModel> undownList;
    /**
     * File id to percent: 0 for not started, 1 to 100 while running or done, -1 for failed. This
     * same map instance is handed to the listener on every change.
     */
    private Map<Long,Integer> progressMap;
    private OnProgressListener onProgressListener;

    private DownloadBinder mBinder = new DownloadBinder();

    /**
     * Each dispatched message samples speed and reschedules itself, so sampling repeats once a
     * second from the first bind until the service is destroyed.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            getNetSpeed();
            sendEmptyMessageDelayed(0, 1000);
        }
    };
    private long rxBytes;
    private long seBytes;
    private long preRxBytes;
    private long preSeBytes;
    private String downSpeed;
    private int lastProgress;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The baseline is taken before the first sample, so the first reading covers traffic since
        // bind rather than since boot.
        preRxBytes = TrafficStats.getTotalRxBytes();
        preSeBytes = TrafficStats.getTotalTxBytes() - preRxBytes;
        handler.sendEmptyMessage(0);
        undownList = (List<DownFileModel>) intent.getSerializableExtra("modelList");
        progressMap = new HashMap<>();
        if(!Util.isNull(undownList)){
            for (DownFileModel model : undownList) {
                progressMap.put(model.getId(),0);
            }
        }else {
            // With no files the service stops itself, though the binder is still returned to the
            // client.
            stopSelf();
        }
        return mBinder;
    }


    public void startDownload(){
        // Starts the chain off the caller's thread; later files are started by the completion
        // callbacks calling donwNext again.
        new Thread(this::donwNext).start();
    }

    private void donwNext(){
        // a bind without a file list has nothing to download
        if(!Util.isNull(undownList)){
            DownFileModel fileModel = undownList.get(0);
            // Reset for each file so that the first nonzero percent of every file is reported.
            lastProgress = 0;
            OssSyncDownloader downloader = new OssSyncDownloader(fileModel.getFilePath(), FileUtils.getDownloadPath()+"/"+fileModel.getFileName(),
                    (request, currentSize,totalSize) -> {
                        // Whole percent, e.g. 5,000 of 1,000,000 bytes gives 0, which the next
                        // step raises to 1; the 100L keeps the product in long arithmetic.
                        int progress = (int)(100L*currentSize/totalSize);
                        if(progress == 0 && currentSize > 0){
                            //不足1%时会显示0%，因此给个值1
                            progress = 1;
                        }

                        // Only changes of whole percent reach the listener, so one file produces
                        // roughly a hundred notifications at most.
                        if(lastProgress != progress){
                            progressMap.put(fileModel.getId(),progress);
                            if(onProgressListener != null){
                                onProgressListener.onProgressChange(progressMap);
                            }
                            lastProgress = progress;
                        }

            });
            downloader.setOnDownloadCompleteListener(new OssSyncDownloader.OnDownloadCompleteListener() {
                @Override
                public void onDownloadSuccess() {
                    Log.i("DownloadService","onDownloadSuccess");
                    //下载完成，从待下载列表中移除并继续下一个
                    progressMap.put(fileModel.getId(),100);
                    if(onProgressListener != null){
                        onProgressListener.onProgressChange(progressMap);
                    }
                    // Removing this file makes the following one the new head for donwNext.
                    undownList.remove(fileModel);
                    donwNext();
                }
                @Override
                public void onDownloadFailure(String error) {
                    Util.e("OSSError" + error);
                    //下载失败，进度记为-1，从待下载列表中移除并继续下一个
                    progressMap.put(fileModel.getId(),-1);
                    if(onProgressListener != null){
                        onProgressListener.onProgressChange(progressMap);
                    }
                    // A failed file is dropped from the queue and not retried.
                    undownList.remove(fileModel);
                    donwNext();
                }
            });
            downloader.doDownload();
        }
    }

    @Override
    public void onDestroy() {
        // sampling ends with the service
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The last formatted sample, or null until the first handler message has run.
     */
    public String getDownSpeed(){
        return downSpeed;
    }

    /**
     * Speed is the change in total received bytes since the previous sample; samples are about a
     * second apart, so the result reads as bytes per second.
     */
    private void getNetSpeed() {

        rxBytes = TrafficStats.getTotalRxBytes();
        seBytes = TrafficStats.getTotalTxBytes() - rxBytes;

        double downloadSpeed = rxBytes - preRxBytes;

        preRxBytes = rxBytes;
        preSeBytes = seBytes;
        downSpeed = null;
             /* 按字节计算 */
        NumberFormat df = NumberFormat.getNumberInstance();
        // At most two decimals, with the default locale's separators, e.g. 1.234 formats as 1.23.
        df.setMaximumFractionDigits(2);

        /* 显示 */
        if (downloadSpeed > 1024 * 1024) {
            // E.g. a change of 1,572,864 bytes exceeds 1,048,576 and becomes 1.5MB/s, while 2,048
            // bytes falls to the next branch and becomes 2KB/s.
            downloadSpeed = downloadSpeed / 1024 / 1024;
            downSpeed = df.format(downloadSpeed) + "MB/s";
        } else if (downloadSpeed > 1024) {
            downloadSpeed = downloadSpeed / 1024;
            downSpeed = df.format(downloadSpeed) + "KB/s";
        } else {
            downSpeed = df.format(downloadSpeed) + "B/s";
        }
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    /**
     * Returned from onBind so that a client in the same process can call startDownload,
     * setOnProgressListener and getDownSpeed directly.
     */
    public  class DownloadBinder extends Binder{
        public DownloadService getService(){
            return DownloadService.this;
        }
    }

    /**
     * Receives the whole shared progress map after each change, not only the entry that changed.
     */
    public interface OnProgressListener{
        void onProgressChange(Map<Long,Integer> progressMap);
    }
}
