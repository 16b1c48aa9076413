/*
 * Base for the app's screens that fixes the setup order in onCreate: a possible relaunch after
 * restore, the portrait lock, the custom action bar, status bar styling and registration with
 * ActivitiesManager. After that it inflates the data-bound layout and calls initData, initView and
 * initListener, in that order. The action bar views are looked up before the layout is inflated,
 * so subclasses can call the title and right-action helpers from initData. Each instance also
 * listens for a token-invalid event that clears login data and opens LoginActivity, and the
 * lifecycle callbacks report page views to MobclickAgent and undo the registrations in onDestroy.
 */
package com.elbetix.sxtn.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.rxbus.RxBus;
import com.gyf.barlibrary.ImmersionBar;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.application.SXTNApp;
import com.elbetix.sxtn.common.Global;
import com.elbetix.sxtn.common.constants.EduConstants;
import com.elbetix.sxtn.common.utils.ACache;
import com.elbetix.sxtn.common.utils.SharedPreferencesUtil;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.databinding.CusActionBarBinding;
import com.elbetix.sxtn.manager.ActivitiesManager;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity implements View.OnClickListener {
    private ActionBar actionBar;
    protected RelativeLayout leftLayout;
    protected ImageView leftImg;
    protected ImmersionBar mImmersionBar;
    protected TextView leftTxt;
    protected TextView titleTxt;
    protected ImageView rightImg;
    protected TextView rightTxt;
    protected RelativeLayout rightLayout;
    /**
     * Binding of the subclass layout, set in onCreate just before initData and null before that.
     */
    protected T mBinding;
    protected SXTNApp mApp = SXTNApp.instance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On restore with a stored nonzero APP_PID, relaunch the launch activity on a cleared
        // task. This activity still runs the rest of onCreate.
        if (savedInstanceState != null) {
            //重启处理
            ACache aCache = ACache.get(this);
            // The stored value must be an Integer for the cast below; null or 0 skips the
            // relaunch.
            Object oldPid = aCache.getAsObject(EduConstants.APP_PID);
            if (oldPid != null && (int) oldPid != 0) {
                Intent i = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(
                                getBaseContext().getPackageName());
                // CLEAR_TOP together with CLEAR_TASK starts the launch activity on a fresh task in
                // place of the restored stack.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        }
        super.onCreate(savedInstanceState);
        // Subclasses return false from isNeedRequestedOrientation to keep rotation.
        if (isNeedRequestedOrientation())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initActionBar();
        // When a subclass turns immersion off, the window gets a white status bar instead. API 21
        // is needed for setStatusBarColor, and dark icons come only from API 23 on.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        } else {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.WHITE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

        }

        ActivitiesManager.addActivity(this);
        // mBinding exists before the three init hooks run, and they run in this order, so initView
        // can rely on what initData set up.
        mBinding = DataBindingUtil.setContentView(this, setLayoutId());
        initData();
        initView();
        initListener();
        // The subscription belongs to this instance and is removed by unregister in onDestroy.
        initToken();
    }

    private void initToken() {
        RxBus.getDefault().subscribe(this, "TOKEN_INVALID_TO_LOGIN", new RxBus.Callback<Boolean>() {
            @Override
            public void onEvent(Boolean aBoolean) {
                // Only a true payload logs out; a false one does nothing.
                if (aBoolean) {
                    SharedPreferencesUtil.delete(Global.mContext, "Authorization");
                    SharedPreferencesUtil.delete(Global.mContext, "LOGIN_STATUS");
                    ACache.get(Global.mContext).clear();
                    Intent intent = new Intent(Global.mContext, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startAnimActivity(intent);
                }
            }
        });
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected boolean isNeedRequestedOrientation() {
        return true;
    }

    protected void initImmersionBar() {
        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .keyboardEnable(true)
                .supportActionBar(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)         //状态栏字体是深色，不写默认白色
                .init();  //必须调用方可应用以上所配置的参数
    }

    /**
     * Return true when fragments record page statistics. onResume and onPause then skip the page
     * start and end calls, but they still call MobclickAgent.onResume and onPause.
     */
    protected boolean isFragmentActivity() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟页面统计相关（activity的），不能用于fragment
        if (!isFragmentActivity()) {
            MobclickAgent.onPageStart(getClass().getName());
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isFragmentActivity()) {
            MobclickAgent.onPageEnd(getClass().getName());
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        ActivitiesManager.removeActivity(this);
        // mImmersionBar is set only when isImmersionBarEnabled returned true, hence the null
        // check.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化Actionbar
     */
    private void initActionBar() {
        // Without a support action bar, every action bar field stays null. Of the helpers below,
        // only hideLeftTxt, setTitleTxt and hideActionBar check for that.
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.cus_action_bar);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayShowCustomEnabled(true);
            CusActionBarBinding actionBarBinding = DataBindingUtil.bind(actionBar.getCustomView());
            if (actionBarBinding != null) {
                leftImg = actionBarBinding.leftImg;
                leftTxt = actionBarBinding.leftTxt;
                titleTxt = actionBarBinding.titleTxt;
                rightImg = actionBarBinding.rightImg;
                rightTxt = actionBarBinding.rightTxt;
                leftLayout = actionBarBinding.leftLayout;
                rightLayout = actionBarBinding.rightLayout;
                // Default behaviour: tapping the left text closes the screen.
                leftTxt.setOnClickListener(v -> {
                    finish();
                });
                // The title starts as the activity's label from getTitle, and setTitleTxt replaces
                // it.
                titleTxt.setText(getTitle());
            }
        }
    }

    /**
     * Only GONE becomes VISIBLE, so an INVISIBLE view is left as is; the hide methods likewise act
     * only on VISIBLE.
     */
    public void showLeftImg() {
        if (leftImg.getVisibility() == View.GONE) {
            leftImg.setVisibility(View.VISIBLE);
        }
    }


    public void hideLeftImg() {
        if (leftImg.getVisibility() == View.VISIBLE) {
            leftImg.setVisibility(View.GONE);
        }
    }


    public void showLeftTxt() {
        if (leftTxt.getVisibility() == View.GONE) {
            leftTxt.setVisibility(View.VISIBLE);
        }
    }

    public void hideLeftTxt() {
        if (leftTxt != null && leftTxt.getVisibility() == View.VISIBLE) {
            leftTxt.setVisibility(View.GONE);
        }
    }

    /**
     * The listener goes on the enclosing layout, and image clicks are forwarded with performClick,
     * so both areas run the same listener. The resource is set as the background, not as the image
     * source.
     */
    public void setLeftImg(int id, View.OnClickListener onClickListener) {
        leftImg.setBackgroundResource(id);
        leftLayout.setOnClickListener(onClickListener);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leftLayout.performClick();
            }
        });

    }

    public void setRightImg(int id, View.OnClickListener onClickListener) {
        rightImg.setBackgroundResource(id);
        rightLayout.setOnClickListener(onClickListener);
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightLayout.performClick();
            }
        });

    }

    /**
     * Changes only the text; any listener set earlier stays.
     */
    public void setRightTxt(String txt) {
        rightTxt.setText(txt);
    }

    public void setRightTxt(String txt, View.OnClickListener onClickListener) {
        rightTxt.setText(txt);
        rightLayout.setOnClickListener(onClickListener);
        rightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightLayout.performClick();
            }
        });
    }

    public void showRightView() {
        if (rightLayout.getVisibility() == View.GONE) {
            rightLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideRightView() {
        if (rightLayout.getVisibility() == View.VISIBLE) {
            rightLayout.setVisibility(View.GONE);
        }
    }

    public void setTitleTxt(String title) {
        if (titleTxt != null) {
            titleTxt.setText(title);
        }
    }

    public void hideActionBar() {
        if (actionBar != null) actionBar.hide();
    }

    protected abstract int setLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    /**
     * Null or empty text shows nothing. The toast is posted to the UI thread, so HTTP callbacks
     * can call this from any thread.
     */
    public void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            runOnUiThread(() -> {
                TipsUtils.toast(this, text);
            });
        }
    }

    /**
     * Resolves the string resource, then applies the same empty check.
     */
    public void showToast(int textId) {
        showToast(getString(textId));
    }

    /**
     * Plain startActivity with no flags or transition options; the Intent overload below passes
     * its intent on unchanged.
     */
    public void startAnimActivity(Class<?> cla) {
        Intent intent = new Intent(this, cla);
        startActivity(intent);
    }

    public void startAnimActivity(Intent intent) {
        startActivity(intent);
    }
}
