/*
 * Lists course files that are waiting to be downloaded alongside course files already in the
 * download folder, and runs downloads through a bound DownloadService. The intent's fileList
 * becomes pending DownFileModel entries, while downloaded entries come from scanning the download
 * folder for course file types. Starting a download, after a network and Wi-Fi check, binds the
 * service with the pending list; once connected, the service gets this activity as its progress
 * listener and starts. Each progress callback updates the pending entries on the UI thread,
 * removes finished ones and rescans the folder.
 */
package com.elbetix.sxtn.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.adapter.DownFileAdapter;
import com.elbetix.sxtn.common.utils.DensityUtil;
import com.elbetix.sxtn.common.utils.FileUtils;
import com.elbetix.sxtn.common.utils.NetUtils;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.common.utils.Util;
import com.elbetix.sxtn.databinding.ActivityDownloadBinding;
import com.elbetix.sxtn.model.CourseFileBean;
import com.elbetix.sxtn.model.DownFileModel;
import com.elbetix.sxtn.service.DownloadService;
import com.elbetix.sxtn.view.RecyclerViewSpacesItemDecoration;
import com.elbetix.sxtn.widget.EmptyView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DownloadActivity extends BaseActivity<ActivityDownloadBinding> implements DownloadService.OnProgressListener {

    private List<DownFileModel> unDownList; //未下载的文件
    private List<DownFileModel> downList; //已下载的文件

    private DownFileAdapter unDownFileAdapter; //未下载适配器
    private DownFileAdapter downFileAdapter; //已下载适配器

    private DownloadService downloadService;
    /**
     * Holds the result of bindService; onDestroy unbinds only when it is true.
     */
    private boolean bound;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The listener is set before startDownload so progress reports from the start of the
            // download reach this activity.
            downloadService = ((DownloadService.DownloadBinder) service).getService();
            downloadService.setOnProgressListener(DownloadActivity.this);
            downloadService.startDownload();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared on disconnect; the progress handler checks for null before asking for the
            // download speed.
            downloadService = null;
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    protected void initData() {
        // Unchecked cast of the extra, which may be null; the Util.isNull check below skips the
        // loop in that case.
        List<CourseFileBean> fileBeanList = (List<CourseFileBean>) getIntent().getSerializableExtra("fileList");

        unDownList = new ArrayList<>();
        downList = new ArrayList<>();

        //加载未下载的数据
        if (!Util.isNull(fileBeanList)) {
            for (CourseFileBean fileBean : fileBeanList) {
                // Each pending entry keeps the bean's id, size, type, name and path, with 0 in
                // both of the other numeric slots.
                DownFileModel downFileModel = new DownFileModel(fileBean.getId(), 0, fileBean.getFileSize(),
                        fileBean.getFileType(), fileBean.getFileName(), fileBean.getFilePath(), 0);
                unDownList.add(downFileModel);
            }
        }

        //加载已下载的数据
        putData();
    }

    /**
     * Refills downList in place with clear and addAll, so the adapter that received this list
     * instance sees the new contents. Each header is shown only when its list is non-empty.
     */
    private void putData() {
        downList.clear();
        if (!Util.isNull(unDownList)) {
            mBinding.tvUndownHead.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvUndownHead.setVisibility(View.GONE);
        }

        downList.addAll(getDownloadPathFiles());
        if (!Util.isNull(downList)) {
            mBinding.tvDownHead.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvDownHead.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        // Relies on unDownList having been built in initData. The start action is offered only
        // when something is pending; otherwise a plain title is shown.
        if (unDownList.size() > 0) {
            setRightTxt("开始下载", v -> startDown());
        } else {
            setTitleTxt("课件管理");
        }

        unDownFileAdapter = new DownFileAdapter(this, unDownList);
        downFileAdapter = new DownFileAdapter(this, downList);

        EmptyView emptyView = new EmptyView(this);
        emptyView.setHintText("您暂时还没有下载完成的课件呢~");
        // Only the downloaded list gets an empty-state view.
        downFileAdapter.setEmptyView(emptyView);

        LinearLayoutManager unDownLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager downLayoutManager = new LinearLayoutManager(this);
        mBinding.rvUnDownloadList.setLayoutManager(unDownLayoutManager);
        mBinding.rvDownloadList.setLayoutManager(downLayoutManager);

        // One decoration instance, carrying 10dp in its second position, is shared by both lists.
        RecyclerViewSpacesItemDecoration spacesItemDecoration = new RecyclerViewSpacesItemDecoration(0, DensityUtil.dip2px(this, 10), 0, 0);
        mBinding.rvUnDownloadList.addItemDecoration(spacesItemDecoration);
        mBinding.rvDownloadList.addItemDecoration(spacesItemDecoration);

        mBinding.rvUnDownloadList.setAdapter(unDownFileAdapter);
        mBinding.rvDownloadList.setAdapter(downFileAdapter);
    }

    @Override
    protected void initListener() {
        // Opens the downloaded file at the tapped position by its path.
        downFileAdapter.setOnItemClickListener((adapter, view, position) -> FileUtils.openFile(this, downList.get(position).getFilePath()));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑服务
        if (bound) {
            // Unbinds whenever a bind was made, connected yet or not.
            unbindService(connection);
        }
    }

    private void startDown() {
        if (unDownList.size() > 0) {
            if (NetUtils.isConnectInternet(this)) {
                if (NetUtils.isWifiNet(this)) {
                    doDownLoad();
                    // On Wi-Fi, after the download starts, the action text is cleared and replaced
                    // with a no-op listener, so further taps do nothing.
                    setRightTxt("", v -> {
                    });
                } else {
                    // On a connection that is not Wi-Fi, the user must confirm before mobile data
                    // is used; cancel does nothing.
                    new android.support.v7.app.AlertDialog.Builder(this).setMessage("当前不在Wifi网络下，是否使用数据流量进行下载?")
                            .setNegativeButton(R.string.cancel, (dialog, which) -> {
                            }).setPositiveButton(R.string.confirm, (dialogInterface, which) -> doDownLoad()).show();
                }
            } else {
                TipsUtils.toast(this, "当前网络不可用，请检查网络配置后再试");
            }
        } else {
            TipsUtils.toast(this, "当前无可下载的文件");
        }
    }

    /**
     * 开始下载
     */
    private void doDownLoad() {
        Intent intent = new Intent(this, DownloadService.class);
        // unDownList is an ArrayList, so the cast to Serializable holds.
        intent.putExtra("modelList", (Serializable) unDownList);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bound = bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 获取本地的文件列表
     */
    private List<DownFileModel> getDownloadPathFiles() {
        List<DownFileModel> fileModelList = new ArrayList<>();
        File folder = FileUtils.getDownloadFolder();

        // 获取目录下所有文件
        File[] fileArray = folder.listFiles();
        if (!Util.isNull(fileArray)) {
            for (File file : fileArray) {
                String fileType = FileUtils.getFileType(file.getAbsolutePath());
                if (FileUtils.COURSE_FILE_TYPES.contains(fileType)) {

                    DownFileModel model = new DownFileModel();
                    // Scanned files get type 2, while progress updates use type 1 for partial
                    // progress and type 3 for negative progress.
                    model.setType(2);
                    model.setFileName(file.getName());
                    model.setFilePath(file.getAbsolutePath());
                    model.setFileSize(file.length());
                    model.setFileType(fileType);
                    fileModelList.add(model);
                }
            }
        }
        return fileModelList;
    }


    @Override
    public void onProgressChange(Map<Long, Integer> progressMap) {
        // The service may report from another thread, so the lists and adapters are only touched
        // inside runOnUiThread.
        runOnUiThread(() -> {
            boolean isCompleteOne = false;
            for (Map.Entry<Long, Integer> entry : progressMap.entrySet()) {
                Iterator<DownFileModel> iterator = unDownList.iterator();
                while (iterator.hasNext()) {
                    DownFileModel model = iterator.next();
                    // Ids are boxed Longs and are compared with equals, not by reference.
                    if (model.getId().equals(entry.getKey())) {
                        int progress = entry.getValue();
                        // Traced by value: -1 sets type 3; 45 sets type 1, progress 45 and the
                        // service's current speed; 100 removes the entry; 0 leaves the entry
                        // unchanged.
                        if (progress < 0) {
                            model.setType(3);
                        } else if (progress > 0 && progress < 100) {
                            model.setType(1);
                            model.setProgress(progress);
                            if (downloadService != null) {
                                model.setDownSpeed(downloadService.getDownSpeed());
                            }
                        } else if (progress == 100) {
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException during the loop.
                            iterator.remove();
                            isCompleteOne = true;
                        }
                    }
                }
            }
            //有下载完成的，需要重新刷新已下载文件列表
            if (isCompleteOne) {
                // Rescans the download folder so the finished file appears in the downloaded list.
                putData();
                downFileAdapter.setNewData(downList);
            }

            // The pending list is pushed to its adapter on every callback, whether or not any
            // entry finished.
            unDownFileAdapter.setNewData(unDownList);
        });
    }
}
