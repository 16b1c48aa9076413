/*
 * Shows one information article by id: its HTML body, read and like counts, comments and an
 * optional recommended product. initData requests the article, and its success callback fills
 * every part of the screen using the comment adapter that initView creates, so initView must have
 * run before the response arrives. The loaded informationDetailModel is the shared state: the like
 * listener and the comment click do nothing until it is set. Liking sends a PUT for the article
 * id, and leaving a comment opens InformationCommentActivity and closes this screen, which that
 * screen reopens after posting.
 */
package com.elbetix.sxtn.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.adapter.InformationCommentAdapter;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.http.reqModel.PutReq;
import com.elbetix.sxtn.databinding.ActivityInformationDetailBinding;
import com.elbetix.sxtn.model.InformationCommentBean;
import com.elbetix.sxtn.model.InformationDetailModel;
import com.elbetix.sxtn.utils.ImgHandler;
import com.elbetix.sxtn.utils.StringUtil;
import com.elbetix.sxtn.widget.EmptyView;
import com.elbetix.sxtn.widget.NoScrollWebView;

import java.util.ArrayList;
import java.util.List;

public class InformationDetailActivity extends BaseActivity<ActivityInformationDetailBinding> {
    private long id;
    private InformationCommentAdapter adapter;
    private List<InformationCommentBean> informationCommentBeans = new ArrayList<>();
    private InformationDetailModel informationDetailModel;
    /**
     * Null until the article loads; onDestroy skips it then.
     */
    private NoScrollWebView webView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_information_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.onDestroy();
        }
    }

    @Override
    protected void initData() {
        // A missing extra gives 0; setIds below fills the id into the {id} slot of the path.
        id = getIntent().getLongExtra("id", 0);
        new GetReq("osr/information/{id}.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                informationDetailModel = data.toDataModel(InformationDetailModel.class);
                // Clearing the container first means a repeat load leaves one web view, not two.
                mBinding.llWeb.removeAllViews();
                webView = new NoScrollWebView(InformationDetailActivity.this);
                webView.loadData(informationDetailModel.getContent());
                mBinding.llWeb.addView(webView);

                // e.g. a read count of 42 shows as 阅读(42).
                mBinding.tvReadCount.setText("阅读(" + informationDetailModel.getReadCount() + ")");
                // Only 1 counts as liked; any other value shows as not liked.
                if (informationDetailModel.getIsPraise() == 1) {
                    mBinding.lvLike.setHasLike(true);
                } else {
                    mBinding.lvLike.setHasLike(false);
                }
                mBinding.lvLike.setLikeCount(informationDetailModel.getPraiseCount());

                adapter.setNewData(informationDetailModel.getCommentList());
                // 设置为空时的样式
                if (informationDetailModel.getCommentList().size() <= 0) {
                    EmptyView emptyView = new EmptyView(InformationDetailActivity.this);
                    emptyView.setHintText("暂时没有留言呢~");
                    adapter.setEmptyView(emptyView);
                }

                // The whole product card is hidden when the article has no product.
                if (informationDetailModel.getProdItem() != null) {
                    // 推荐商品显示
                    mBinding.rlGoods.setVisibility(View.VISIBLE);
                    ImgHandler.showTransRoundImage(InformationDetailActivity.this, informationDetailModel.getProdItem().getCoverImg(), mBinding.ivImg, 8);
                    mBinding.tvTitle.setText(informationDetailModel.getProdItem().getItemName());
                    // The current price keeps two decimals after the currency sign.
                    mBinding.tvCurPrice.setText(getResources().getString(R.string.rmb) +
                            StringUtil.retainDecimal(2, informationDetailModel.getProdItem().getCurPrice()));
                    SpannableString spannableString = new SpannableString(getResources().getString(R.string.rmb)
                            + StringUtil.retainDecimal(2, informationDetailModel.getProdItem().getPrice()));
                    StrikethroughSpan delSpan = new StrikethroughSpan();
                    // The strike covers the full string from 0 to its length, so the currency sign
                    // is struck too; INCLUSIVE_EXCLUSIVE only matters if text is later inserted at
                    // the edges.
                    spannableString.setSpan(delSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    mBinding.tvPrice.setText(spannableString);

                    // The listener reads the product from informationDetailModel at click time, so
                    // it opens whichever article's product loaded last.
                    mBinding.btnBuy.setOnClickListener(view -> {
                        Intent intent = new Intent(InformationDetailActivity.this, DetailGoodsActivity.class);
                        intent.putExtra("goodsId", informationDetailModel.getProdItem().getId());
                        startActivity(intent);
                    });
                } else {
                    mBinding.rlGoods.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {

            }
        }).setIds(new String[]{"" + id}).send();
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvComment.setLayoutManager(linearLayoutManager);
        // The adapter starts on the empty informationCommentBeans list and shows a loading view
        // until the response replaces its data.
        adapter = new InformationCommentAdapter(R.layout.item_information_comment, informationCommentBeans);
        // 设置为空时的样式
        adapter.setEmptyView(R.layout.view_loading, mBinding.rvComment);
        mBinding.rvComment.setAdapter(adapter);

        mBinding.rvComment.setNestedScrollingEnabled(false);


        // isCancel is not read, so the same request is sent for both like and unlike.
        mBinding.lvLike.setOnLikeListeners(isCancel -> {
            // 点赞, once the detail has loaded
            if (informationDetailModel != null) goLike(informationDetailModel.getId());
        });
    }

    /**
     * 点赞官方资讯
     */
    private void goLike(int id) {
        // A successful response changes nothing on screen; only a failure shows a toast.
        new PutReq("osr/information/{id}/praise.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {

            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {

            }
        }).setIds(new String[]{"" + id}).send();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment:// 留言
                // Before the article loads there is no id to comment on, so the click is ignored.
                if (informationDetailModel == null) break;
                Intent intent = new Intent(this, InformationCommentActivity.class);
                intent.putExtra("targetId", informationDetailModel.getId());
                startAnimActivity(intent);
                // This screen closes here; InformationCommentActivity opens a new one after a
                // successful post, which reloads the comments.
                finish();
                break;
        }
    }
}
