/*
 * Lets the user pick one feedback category and send a text message about it. initData fetches the
 * category list, keeps its titles in feedBackList in the same order as feedBackItemModels, and
 * then calls initView to show them as single-select tags. On the submit click the chosen tag
 * position is turned back into that category's id and posted with the trimmed text. A blocking
 * progress dialog stays up until that request finishes.
 */
package com.elbetix.sxtn.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.http.reqModel.PostReq;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.databinding.ActivityFeedbackBinding;
import com.elbetix.sxtn.model.FeedBackItemModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FeedBackActivity extends BaseActivity<ActivityFeedbackBinding> {
    /**
     * Tag titles, filled in response order so that a tag's position is also its index in
     * feedBackItemModels.
     */
    private List<String> feedBackList = new ArrayList<>();
    /**
     * Null until the category request succeeds.
     */
    private List<FeedBackItemModel> feedBackItemModels;
    private int itemId = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        new GetReq("fsc/feedback/item.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                feedBackItemModels = data.toDataList(FeedBackItemModel.class);
                for (FeedBackItemModel feedBackItemModel : feedBackItemModels) {
                    feedBackList.add(feedBackItemModel.getTitle());
                }
                // The adapter is built here, after the titles are added, so the tags show the
                // loaded categories.
                initView();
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
        // With at most one tag selectable, the loop in onClick sets itemId at most once.
        mBinding.tflFeedbackType.setMaxSelectCount(1);
        mBinding.tflFeedbackType.setAdapter(new TagAdapter<String>(feedBackList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(FeedBackActivity.this).inflate(R.layout.item_feedback_item, mBinding.tflFeedbackType, false);
                tv.setText(s);
                return tv;
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:// 提交
                // Trimming means text made only of spaces counts as empty and is rejected.
                String content = mBinding.edtFeedbackContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请先填写反馈内容！");
                    return;
                }

                Set<Integer> list = mBinding.tflFeedbackType.getSelectedList();
                // no tag selected sends 0, as before any selection
                itemId = 0;
                // Each selected position indexes feedBackItemModels directly; e.g. picking the
                // third tag gives position 2 and sends that model's id.
                for (Integer integer : list) {
                    itemId = feedBackItemModels.get(integer).getId();
                }
                toSubmit(itemId, content);

                break;
        }
    }

    /**
     * 提交反馈
     */
    private void toSubmit(int itemId, String content) {
        // The dialog is closed only in the finish callback below.
        TipsUtils.showProgress(this, "正在提交数据，请稍后...", false);
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("content", content);
        new PostReq("fsc/feedback/record.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                showToast("感谢您参与我们的反馈！");
                // The screen closes only on success; on error the text stays in place for another
                // attempt.
                FeedBackActivity.this.finish();
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setData(map).send();
    }
}
