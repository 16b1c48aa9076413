/*
 * Application delegate that Tinker builds around the real Application and that sets up shared
 * state and third-party SDKs when the app starts. onBaseContextAttached runs before onCreate and
 * installs MultiDex, then Tinker patch support. onCreate publishes this object in the static
 * instance, gives the application context to Global, loads configuration and caches the process
 * id. It then starts the crash handler, Umeng, the WeChat API, Bugly, the OSS client and the X5
 * web core in that order. The OSS client is built only in the finish callback of an asynchronous
 * endpoint request, so getOss returns null until that callback has run.
 */
package com.elbetix.sxtn.application;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.elbetix.sxtn.activity.LoginActivity;
import com.elbetix.sxtn.common.Global;
import com.elbetix.sxtn.common.constants.Constants;
import com.elbetix.sxtn.common.constants.EduConstants;
import com.elbetix.sxtn.common.constants.UrlConstants;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.utils.ACache;
import com.elbetix.sxtn.common.utils.ConfigUtil;
import com.elbetix.sxtn.model.Oss;
import com.elbetix.sxtn.utils.CrashHandler;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class SXTNApp extends DefaultApplicationLike {

    /**
     * Set in onCreate and null before it; other code reaches getOss and getIwxapi through it.
     */
    public static SXTNApp instance = null;

    /**
     * Assigned only in the finish callback of the request started by initOss.
     */
    private OSS oss;

    /**
     * Application context, set at the top of onCreate before any init method runs, because the
     * init methods below hand it to their SDKs.
     */
    private Context mCtx;

    private IWXAPI iwxapi;

    /**
     * Tinker creates this delegate with the real Application and its launch details; every
     * argument is passed unchanged to the superclass.
     */
    public SXTNApp(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mCtx = getApplication().getApplicationContext();
        new Global();
        Global.init(mCtx, LoginActivity.class);
        ConfigUtil.initConfig(getApplication());
        initData();
        CrashHandler.getInstance().init(getApplication());
        initUMeng();
        initWechat();
        initBugly();
        initOss();
        initX5();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // The current process id is stored in the ACache under the EduConstants.APP_PID key.
        int pid = android.os.Process.myPid();
        ACache mCache = ACache.get(mCtx);
        mCache.put(EduConstants.APP_PID, pid);
    }

    /**
     * 初始化友盟
     */
    private void initUMeng() {
        UMConfigure.init(mCtx, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(true);
        // 禁止默认的页面统计方式，这样将不会再自动统计Activity。
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mCtx, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /**
     * 初始化微信
     */
    private void initWechat() {
        // The third argument turns on the SDK's signature check; registerApp then registers the
        // same WX_APPID, so later calls through getIwxapi act under that id.
        iwxapi = WXAPIFactory.createWXAPI(mCtx, Constants.WX_APPID, true);
        iwxapi.registerApp(Constants.WX_APPID);
    }

    private void initX5() {
        /* 设置非wifi下进行内核下载 */
        QbSdk.setDownloadWithoutWifi(true);
        // The callback only logs whether the X5 core loaded; the core-finished step does nothing.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        // Starts X5 setup with the callback above. setDownloadWithoutWifi is called first so that
        // the core may download over mobile data during this initialisation.
        QbSdk.initX5Environment(mCtx, cb);
    }

    /**
     * 初始化阿里OSS相关信息
     */
    private void initOss() {
        // Two steps. success replaces the static UrlConstants.OSS_ENDPOINT with the domain sent by
        // the server. finish builds the client from whatever OSS_ENDPOINT holds when it runs, so
        // if success has not replaced it, the client uses the value the field already had.
        new GetReq(UrlConstants.OSS_ENDPOINT_GET, new HttpCallback<ResponseModel>() {

            @Override
            public void success(ResponseModel data) {
                Oss ossModel = data.toDataModel(Oss.class);
                //更新服务器地址
                UrlConstants.OSS_ENDPOINT = ossModel.getOssDomain();
            }

            @Override
            public void error(String msg) {

            }

            @Override
            public void finish(ResponseModel responseModel) {
                // The provider fetches temporary credentials from the STS server address in
                // Constants.
                OSSCredentialProvider credentialProvider = new OSSAuthCredentialsProvider(Constants.STS_SERVER_URL);
                ClientConfiguration conf = new ClientConfiguration();
                // 15 * 1000 ms gives 15-second connection and socket timeouts; at most 5 requests
                // run at once, and a failed request is retried up to 2 times.
                conf.setConnectionTimeout(15 * 1000);
                conf.setSocketTimeout(15 * 1000);
                conf.setMaxConcurrentRequest(5);
                conf.setMaxErrorRetry(2);
                oss = new OSSClient(mCtx, UrlConstants.OSS_ENDPOINT, credentialProvider, conf);
            }
        }).send();
    }

    /**
     * Null until the initOss finish callback has run, so callers early in startup can get no
     * client.
     */
    public OSS getOss() {
        return oss;
    }

    /**
     * Set in initWechat during onCreate.
     */
    public IWXAPI getIwxapi() {
        return iwxapi;
    }

    /**
     * 初始化bugly
     */
    private void initBugly() {
        // Only the process whose name equals the package name, which is the app's main process by
        // Android default, is marked to upload reports; other processes still initialise Bugly
        // without uploading. Example: a process named pkg:remote differs from pkg, so it does not
        // upload. A null name, when /proc could not be read, also counts as the upload process.
        String packageName = mCtx.getPackageName();
// 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mCtx);
// 设置是否为上报进程
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
// 初始化Bugly
        Bugly.init(mCtx, Constants.BUGLY_APPID, Constants.BUGLY_DEBUG, strategy);
    }

    /**
     * Runs before onCreate; MultiDex has to be in place before Beta.installTinker and before any
     * class from a secondary dex file is loaded.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
// you must install multiDex whatever tinker is installed!
        MultiDex.install(base);
// 安装tinker
        Beta.installTinker(this);
    }

    /**
     * This delegate is not itself an Application, so the registration is forwarded to the real
     * one.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline (for pid 1234 that is /proc/1234/cmdline) and
     * trims it. An empty line is returned as is, end of file gives null, and any Throwable is
     * logged and gives null. The reader is closed in the finally block whenever it was opened.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
}
