/*
 * Full-screen viewer that pages through the image URLs passed in the intent, starting at curIndex,
 * and hands back the index being shown when it closes. Both the on-screen back button and the
 * system back key go through setCurIndex, which sets that index as a RESULT_OK result and
 * finishes.
 */
package com.elbetix.sxtn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.databinding.ActivityImageThumbnailBinding;

import java.util.ArrayList;

public class ImageThumbnailActivity extends BaseActivity<ActivityImageThumbnailBinding> {
    private ArrayList<String> urlList;
    private int curIndex;
    // 返回按钮
    private ImageView backBtn;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_image_thumbnail;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        urlList = intent.getStringArrayListExtra("urlList");
        curIndex = intent.getIntExtra("curIndex", 0);
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }
        hideActionBar();

        // The back button lives inside the thumbnail view; initListener needs this field set
        // first.
        backBtn = mBinding.itvThumbnailView.findViewById(R.id.iv_full_back_btn);

        mBinding.itvThumbnailView.setImages(urlList, curIndex);
    }

    @Override
    protected void initListener() {
        backBtn.setOnClickListener(v -> setCurIndex());
    }

    /**
     * Reads the pager's position at close time, so the caller gets where the user stopped, not
     * where they started.
     */
    private void setCurIndex() {
        curIndex = mBinding.itvThumbnailView.getCurrentItem();// 当前位置
        Intent intent = new Intent();
        intent.putExtra("curIndex", curIndex);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected boolean isNeedRequestedOrientation() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        setCurIndex();
    }
}
