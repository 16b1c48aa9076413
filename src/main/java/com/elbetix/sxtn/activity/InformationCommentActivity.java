/*
 * Collects a comment on one information item and posts it. initData puts the intent's targetId and
 * a fixed type "3" into the view model bound to the layout, and the submit click posts that same
 * model once its content is non-empty. On success it opens the item's detail screen again and
 * closes itself, so the user lands on a freshly loaded detail.
 */
package com.elbetix.sxtn.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.PostReq;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.databinding.ActivityInformationCommentBinding;
import com.elbetix.sxtn.viewmodel.InformationCommentVM;

public class InformationCommentActivity extends BaseActivity<ActivityInformationCommentBinding> {
    private InformationCommentVM informationCommentVM;
    private int targetId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_information_comment;
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which is then sent as the target id.
        targetId = getIntent().getIntExtra("targetId", 0);
        informationCommentVM = new InformationCommentVM();
        // Stored as a string; goSubmit parses it back to a long for the detail screen's id extra.
        informationCommentVM.setTargetId(targetId + "");
        informationCommentVM.setType("3");
        mBinding.setInformationCommentVM(informationCommentVM);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (TextUtils.isEmpty(informationCommentVM.getContent())) {
                    showToast("留言不能为空！");
                    return;
                }

                goSubmit();
                break;
        }
    }

    private void goSubmit() {
        TipsUtils.showProgress(InformationCommentActivity.this, "数据提交中，请稍后...", false);
        // The view model itself is the request body, carrying targetId, type and content.
        new PostReq("osr/comment.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                Intent intent = new Intent(InformationCommentActivity.this, InformationDetailActivity.class);
                intent.putExtra("id", Long.parseLong(informationCommentVM.getTargetId()));
                startAnimActivity(intent);
                InformationCommentActivity.this.finish();
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                // Closes the dialog shown at the top of goSubmit.
                TipsUtils.dismissProgress();
            }
        }).setData(informationCommentVM).send();
    }
}
