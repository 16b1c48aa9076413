/*
 * Search screen showing saved search history as tags and a list of recommended items fetched from
 * the server. A keyword submitted from the keyboard, or a tapped history tag, opens
 * SearchResultActivity with that keyword. A submitted keyword is first removed from and then saved
 * again through SerachUtils, and added to the tag adapter. The history list is written to file
 * when the screen is destroyed.
 */
package com.elbetix.sxtn.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.adapter.SearchHisItemAdapter;
import com.elbetix.sxtn.adapter.SearchItemAdapter;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.utils.KeyboardUtils;
import com.elbetix.sxtn.databinding.ActivitySearchBinding;
import com.elbetix.sxtn.model.SearchResultModel;
import com.elbetix.sxtn.utils.SerachUtils;
import com.elbetix.sxtn.widget.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> {


    private String TAG = "SearchActivity";
    private List<String> searchHistory;
    private SearchHisItemAdapter searchHisItemAdapter;
    private SearchItemAdapter adapter;
    /**
     * Backing list for the recommendation adapter. initData replaces it, and the click listener
     * reads this field, so positions match the adapter's current data.
     */
    private List<SearchResultModel> searchResultModels = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The window is set up before super.onCreate. The status bar colour needs API 21 or above,
        // so it is set only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));//颜色可自己定义

        }
        //  设置字体颜色变暗
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

        // Loads recommendations with no parameters. On success, the list field and the adapter
        // data are replaced together; until then the adapter shows the loading view set in
        // initView. Errors only show a toast, and finish does nothing.
        new GetReq("index/relevant/recommend.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel responseModel) {
                searchResultModels = responseModel.toDataList(SearchResultModel.class);
                adapter.setNewData(searchResultModels);
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {

            }
        }).send();
    }

    @Override
    protected void initView() {
        hideActionBar();
        searchHistory = SerachUtils.getInstance().getSearchCacheList();
        searchHisItemAdapter = new SearchHisItemAdapter(this);

        // Tags are display-only, with no checked state; a tap reads the keyword from the tag view.
        mBinding.ftlSearch.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_NONE);
        mBinding.ftlSearch.setAdapter(searchHisItemAdapter);
        searchHisItemAdapter.onlyAddAll(searchHistory);

        mBinding.ftlSearch.setOnTagClickListener((parent, view, position) -> {

            View tagView = parent.getAdapter().getView(position, null, null); //通过adapter的getView方法获取 tagView

            String tag = (String) tagView.getTag(); //通过获取标签的tag属性，拿到该tag绑定的val值
            Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
            intent.putExtra("keyword", tag);
            startAnimActivity(intent);


        });


        mBinding.edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean ret = false;
            // Only the search action is handled and consumed; any other action returns false and
            // gets default handling. Blank input shows a toast but still consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(mBinding.edtSearch);
                //搜索功能
                if (mBinding.edtSearch.getText().toString().trim().equals("")) {
                    showToast("请输入关键字");

                } else {
                    //先移除已有的相同关键字
                    String keywords = mBinding.edtSearch.getText().toString().trim();
                    SerachUtils.getInstance().deleteOneSearch(keywords);
                    //保存搜索关键字
                    SerachUtils.getInstance().saveSearch(keywords);
                    // The tag adapter is updated in memory, so the new keyword appears without
                    // reloading from SerachUtils.
                    searchHisItemAdapter.onlyAdd(keywords);
                    searchHisItemAdapter.notifyDataSetChanged();

                    Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                    intent.putExtra("keyword", keywords);
                    startAnimActivity(intent);
                }

                ret = true;
            }
            return ret;
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvRecommend.setLayoutManager(layoutManager);

        adapter = new SearchItemAdapter(R.layout.item_search, searchResultModels);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Only items of type 1 open the course detail screen, with the item id as courseId;
            // taps on other types are ignored.
            switch (searchResultModels.get(position).getItemType()) {
                case 1:
                    Intent intent = new Intent(SearchActivity.this, DetailCourseActivity.class);
                    intent.putExtra("courseId", searchResultModels.get(position).getId());
                    startActivity(intent);
                    break;
            }

        });
        adapter.setEmptyView(R.layout.view_loading, mBinding.rvRecommend);
        mBinding.rvRecommend.setAdapter(adapter);
        mBinding.rvRecommend.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Persists SerachUtils' current search list when the screen closes.
        SerachUtils.getInstance().saveFile(SerachUtils.getInstance().getSearchList());
    }

}
