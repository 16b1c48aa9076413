/*
 * Shows the user's orders in a list with one tab per order state, and lets the user act on each
 * order from its row. getListData loads the first page and replaces the list, and the load-more
 * listener appends later pages. Both send the id of the last order shown (lastId) as a cursor,
 * with the selected tab position as orderType. Resuming the screen, switching tabs, pulling to
 * refresh and a successful delete, confirm or cancel each clear lastId and reload from the first
 * page. Row and button clicks look up orderModels by adapter position and either open detail, pay,
 * goods or evaluate screens or, after a confirm dialog, send one of the order requests.
 */
package com.elbetix.sxtn.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.adapter.OrderItemAdapter;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.DelReq;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.http.reqModel.PatchReq;
import com.elbetix.sxtn.common.http.reqModel.PostReq;
import com.elbetix.sxtn.common.http.reqModel.PutReq;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.databinding.ActivityOrderListBinding;
import com.elbetix.sxtn.model.OrderModel;
import com.elbetix.sxtn.widget.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表
 */
public class OrderListActivity extends BaseActivity<ActivityOrderListBinding> {
    private OrderItemAdapter adapter;
    /**
     * The order rows the click handlers read by position; getListData swaps in a new list on each
     * first-page load.
     */
    private List<OrderModel> orderModels = new ArrayList<>();
    //分页使用lastId
    private Long lastId;
    /**
     * The selected tab's position, sent as orderType; it starts at 0 to match the first tab before
     * any tab event fires.
     */
    private Integer orderType = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initData() {
        lastId = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        lastId = null;
        // Reloads every time the screen comes back to the front, so an order paid, evaluated or
        // changed in a detail screen shows its new state. lastId is cleared first so the load
        // starts from the top rather than after the old cursor.
        getListData();
    }

    /**
     * 获取列表数据
     */
    private void getListData() {
        TipsUtils.showProgress(OrderListActivity.this, "订单查询中...", false);
        Map<String, Object> map = new HashMap<>();
        if (lastId != null) {
            map.put("lastId", lastId);
        }
        map.put("orderType", orderType);
        new GetReq("prod/order.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                // A first-page result replaces the old rows instead of being added to them, so
                // callers must clear lastId before calling this.
                orderModels = data.toDataList(OrderModel.class);
                adapter.setNewData(orderModels);
                // Turns off load-more when the first page does not fill the screen, so a short
                // list does not trigger a second request straight away.
                adapter.disableLoadMoreIfNotFullPage();
                // An empty result swaps the loading placeholder set in initView for a hint view,
                // and lastId stays as it was.
                if (orderModels.size() <= 0) {
                    EmptyView emptyView = new EmptyView(OrderListActivity.this);
                    emptyView.setHintText("您还没有该状态订单信息，赶紧下单去吧！");
                    adapter.setEmptyView(emptyView);
                } else {
                    // The next page starts after the last order here; for example, if that order's
                    // id is 57, the next load-more sends lastId=57 with the same orderType.
                    lastId = orderModels.get(orderModels.size() - 1).getId();
                }
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                // Clears both indicators because this load can come from a pull-to-refresh as well
                // as from a call that showed the progress dialog.
                TipsUtils.dismissProgress();
                mBinding.swlRefresh.setRefreshing(false);
            }
        }).setParams(map).send();
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mBinding.rvContent.setLayoutManager(linearLayoutManager);
        mBinding.rvContent.setAdapter(adapter);
        adapter = new OrderItemAdapter(R.layout.item_order, orderModels);
        adapter.bindToRecyclerView(mBinding.rvContent);
        // A tap anywhere on a row opens that order's detail screen, keyed by its id.
        adapter.setOnItemClickListener((adapter, view, position) -> { //跳转详情界面
            Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
            intent.putExtra("orderId", orderModels.get(position).getId());
            startAnimActivity(intent);
        });
        // layoutPosition picks the order row and goodsItemPosition picks the goods line inside
        // that order's item list. That line's item id is passed on as goodsId.
        adapter.setOnGoodsItemClickListener((layoutPosition, goodsItemPosition) -> { //跳转商品详情
            Intent intent = new Intent(OrderListActivity.this, DetailGoodsActivity.class);
            intent.putExtra("goodsId", orderModels.get(layoutPosition).getProdOrderItemVOList().get(goodsItemPosition).getItemId());
            startAnimActivity(intent);
        });
        // Each row button maps to one action on the order at that position. State-changing actions
        // first ask for confirmation, and Cancel only closes the dialog.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_to_pay: //付款跳转详情界面
                    Intent payIntent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
                    payIntent.putExtra("orderId", orderModels.get(position).getId());
                    // Same detail screen as a row tap, with isPay set so it can open in payment
                    // mode.
                    payIntent.putExtra("isPay", true);
                    startAnimActivity(payIntent);
                    break;
                case R.id.tv_confirm_order: //确认收货
                    new AlertDialog.Builder(OrderListActivity.this)
                            .setTitle(getString(R.string.tip))
                            .setMessage("确认收货吗?")
                            .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                            })
                            .setPositiveButton(getString(R.string.confirm), (dialog, which) -> toConfirmOrder(orderModels.get(position).getId())).show();
                    break;
                case R.id.tv_cancel_order: //取消订单
                    new AlertDialog.Builder(OrderListActivity.this)
                            .setTitle(getString(R.string.tip))
                            .setMessage("确认取消订单吗?")
                            .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                            })
                            .setPositiveButton(getString(R.string.confirm), (dialog, which) -> toCancelOrder(orderModels.get(position).getId())).show();
                    break;
                case R.id.tv_del_order: //删除订单
                    new AlertDialog.Builder(OrderListActivity.this)
                            .setTitle(getString(R.string.tip))
                            .setMessage("确认删除订单吗?")
                            .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                            })
                            .setPositiveButton(getString(R.string.confirm), (dialog, which) -> toDelOrder(orderModels.get(position).getId())).show();
                    break;
                case R.id.tv_reminder_shipment: //提醒发货
                    new AlertDialog.Builder(OrderListActivity.this)
                            .setTitle(getString(R.string.tip))
                            .setMessage("需要提醒发货吗?")
                            .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                            })
                            .setPositiveButton(getString(R.string.confirm), (dialog, which) -> toDeliveryRemind(orderModels.get(position).getId())).show();
                    break;
                case R.id.rv_goods:
                    showToast("rv" + position);
                    break;
                case R.id.tv_express: //跳转订单详情
                    Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
                    intent.putExtra("orderId", orderModels.get(position).getId());
                    startAnimActivity(intent);
                    break;
                case R.id.tv_to_evaluate: //跳转到评价
                    Intent evaluateIntent = new Intent(OrderListActivity.this, OrderEvaluateActivity.class);
                    evaluateIntent.putExtra("orderId", orderModels.get(position).getId());
                    startAnimActivity(evaluateIntent);
                    break;
            }
        });
        // Fetches the next page after a 300 ms delay, using the same parameters as getListData. It
        // adds rows instead of replacing them and shows no progress dialog.
        adapter.setOnLoadMoreListener(() -> mBinding.rvContent.postDelayed(() -> {
            Map<String, Object> map = new HashMap<>();
            if (lastId != null) {
                map.put("lastId", lastId);
            }
            map.put("orderType", orderType);
            new GetReq("prod/order.json", new HttpCallback<ResponseModel>() {
                @Override
                public void success(ResponseModel data) {
                    List<OrderModel> orderModelList = data.toDataList(OrderModel.class);
                    // An empty page means the cursor has reached the end, so the adapter stops
                    // asking for more.
                    if (orderModelList.size() <= 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.addData(orderModelList);
                        // Moves the cursor forward to the last order just appended, then lets the
                        // adapter accept the next load-more.
                        lastId = orderModelList.get(orderModelList.size() - 1).getId();
                        adapter.loadMoreComplete();
                    }
                }

                @Override
                public void error(String msg) {
                    // Marks this load as failed in the adapter and leaves lastId unchanged, so the
                    // next attempt asks for the same page again.
                    adapter.loadMoreFail();
                }

                @Override
                public void finish(ResponseModel responseModel) {

                }
            }).setParams(map).send();
        }, 300), mBinding.rvContent);
        // Shows a loading layout until the first result arrives and getListData replaces it when
        // the list is empty.
        adapter.setEmptyView(R.layout.view_loading, mBinding.rvContent);
        mBinding.rvContent.setNestedScrollingEnabled(false);
        mBinding.tlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new tab starts its own listing, so the cursor is cleared and orderType takes
                // the tab's position before reloading.
                lastId = null;
                orderType = tab.getPosition();
                getListData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mBinding.swlRefresh.setOnRefreshListener(() -> {
            // Puts the loading layout back so that an earlier "no orders" hint is not shown while
            // the refresh is running.
            adapter.setEmptyView(R.layout.view_loading, mBinding.rvContent);
            lastId = null;
            getListData();
        });
    }

    /**
     * 删除订单
     */
    private void toDelOrder(long id) {
        TipsUtils.showProgress(OrderListActivity.this, "订单删除中...", false);
        new DelReq("prod/order/{id}.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                showToast("确认删除成功！");
                lastId = null;
                getListData();
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setIds(new String[]{id + ""}).send();
    }

    /**
     * 提醒发货
     */
    private void toDeliveryRemind(long id) {
        TipsUtils.showProgress(OrderListActivity.this, "提醒发货中...", false);
        new PostReq("prod/order/{id}/delivery_remind.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                showToast("提醒发货成功！");
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setIds(new String[]{id + ""}).send();
    }

    /**
     * 确认收货
     */
    private void toConfirmOrder(long id) {
        TipsUtils.showProgress(OrderListActivity.this, "确认收货中...", false);
        new PutReq("prod/order/{id}/confirm.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                showToast("确认收货成功！");
                lastId = null;
                getListData();
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setIds(new String[]{id + ""}).send();
    }

    /**
     * 取消订单
     */
    private void toCancelOrder(long id) {
        TipsUtils.showProgress(OrderListActivity.this, "订单取消中...", false);
        new PatchReq("prod/order/{id}/cancel.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                showToast("取消订单成功！");
                lastId = null;
                getListData();
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setIds(new String[]{id + ""}).send();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
