/*
 * Loads an order's details by id and builds an evaluation with one entry per ordered item, each
 * starting at a score of 5. The item list's star and text listeners write into those entries by
 * position. The save button posts the whole evaluation and closes the screen once the server
 * accepts it.
 */
package com.elbetix.sxtn.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.adapter.OrderEvaluateAdapter;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.http.reqModel.PostReq;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.databinding.ActivityOrderEvaluationBinding;
import com.elbetix.sxtn.model.OrderDetailModel;
import com.elbetix.sxtn.model.OrderEvaluateModel;
import com.elbetix.sxtn.model.OrderModel;

import java.util.ArrayList;
import java.util.List;

public class OrderEvaluateActivity extends BaseActivity<ActivityOrderEvaluationBinding> {
    /**
     * Read from the "orderId" extra with a default of 0, and used both as the detail request id
     * and as the evaluation id.
     */
    private long orderId;
    private OrderDetailModel orderDetailModel;
    private OrderEvaluateModel orderEvaluateModel;
    private List<OrderEvaluateModel.EvaluateListBean> evaluateListBeans = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_evaluation;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        orderId = intent.getLongExtra("orderId", 0L);
        getOrderDetail();

    }

    private void getOrderDetail() {
        TipsUtils.showProgress(this, "订单查询中...", false);
        new GetReq("prod/order/{id}.json", new HttpCallback<ResponseModel>() {

            @Override
            public void success(ResponseModel data) {
                orderDetailModel = data.toDataModel(OrderDetailModel.class);
                refreshUi();
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setIds("" + orderId).send();

    }

    private void refreshUi() {
        // Rebuilt from the loaded detail each time, replacing any earlier evaluation and its list.
        orderEvaluateModel = new OrderEvaluateModel();
        orderEvaluateModel.setId(orderId);
        evaluateListBeans = new ArrayList<>();
        for (OrderModel.ProdOrderItemVOListBean prodOrderItemVOListBean : orderDetailModel.getProdOrderItemVOList()) {
            OrderEvaluateModel.EvaluateListBean evaluateListBean = new OrderEvaluateModel.EvaluateListBean();
            evaluateListBean.setItemId(prodOrderItemVOListBean.getItemId());
            // Items the user never rates are submitted with the default score of 5.
            evaluateListBean.setScore(5);
            evaluateListBeans.add(evaluateListBean);
        }
        // The model holds this same list object, so the listeners' in-place edits are included in
        // what toSave posts.
        orderEvaluateModel.setEvaluateList(evaluateListBeans);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        mBinding.rvContent.setLayoutManager(layoutManager);
        // The adapter shows the same item list the entries were built from, in the same order, so
        // a listener's pos indexes the matching entry.
        OrderEvaluateAdapter orderEvaluateAdapter = new OrderEvaluateAdapter(R.layout.item_order_prod_evaluation, orderDetailModel.getProdOrderItemVOList());
        orderEvaluateAdapter.setOnStarChangeListener((pos, star) -> {
            evaluateListBeans.get(pos).setScore(star);
        });

        orderEvaluateAdapter.setOnContentChangeListener((pos, str) -> {
            evaluateListBeans.get(pos).setContent(str);
        });


        mBinding.rvContent.setAdapter(orderEvaluateAdapter);
        mBinding.rvContent.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        // btn_save is the only view id this handler acts on.
        switch (v.getId()) {
            case R.id.btn_save:
                toSave();
                break;

        }
    }

    private void toSave() {
        // nothing to send before the detail has built the evaluation
        if (orderEvaluateModel == null) return;
        TipsUtils.showProgress(this, "正在提交评价，请稍后...", false);
        new PostReq("prod/order/evaluate.json", new HttpCallback<ResponseModel>() {

            @Override
            public void success(ResponseModel data) {
                showToast("评价提交成功！");
                // Closes the screen only after the server accepts the evaluation; on error the
                // user stays and can resubmit.
                OrderEvaluateActivity.this.finish();

            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setData(orderEvaluateModel).send();

    }
}
