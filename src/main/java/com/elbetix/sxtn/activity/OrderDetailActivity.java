/*
 * Loads one order from the server and shows the actions its status allows. initData reads orderId
 * and isPay from the Intent and calls getOrderDetail. Each successful fetch stores the model, sets
 * isBought once dealStatus is above 0, and redraws through refreshUi, which picks texts and
 * buttons by dealStatus and mailStatus and restarts the unpaid countdown. When isPay is set, the
 * first loaded fetch opens the pay dialog. After payment, a Timer fetches again every 500 ms until
 * isBought turns true. Cancelling, confirming and the countdown's end fetch the order again, while
 * deleting closes the screen.
 */
package com.elbetix.sxtn.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.gyf.barlibrary.BarHide;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.adapter.OrderItemGoodsAdapter;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.DelReq;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.common.http.reqModel.PatchReq;
import com.elbetix.sxtn.common.http.reqModel.PostReq;
import com.elbetix.sxtn.common.http.reqModel.PutReq;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.databinding.ActivityOrderDetailBinding;
import com.elbetix.sxtn.model.OrderBean;
import com.elbetix.sxtn.model.OrderDetailModel;
import com.elbetix.sxtn.model.OrderModel;
import com.elbetix.sxtn.utils.PhoneUtils;
import com.elbetix.sxtn.utils.TimeUtil;
import com.elbetix.sxtn.view.PayDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OrderDetailActivity extends BaseActivity<ActivityOrderDetailBinding> {

    /**
     * Last order loaded, null until a fetch succeeds; toPay, refreshUi and the click handlers all
     * read it, so they rely on an earlier successful fetch.
     */
    private OrderDetailModel orderDetailModel;
    /**
     * Comes from the Intent extra "orderId" and fills the {id} placeholder of the detail request
     * and the evaluate screen's extra.
     */
    private Long orderId;
    /**
     * Countdown to automatic closing, running only while the order is unpaid (dealStatus 0);
     * refreshUi cancels and replaces it on every redraw.
     */
    private TimeCount mTimer;
    /**
     * Set by the first fetch reporting dealStatus above 0 and never set back to false here; the
     * payment poll stops once it is true.
     */
    private boolean isBought;

    //是否是去支付
    private boolean isPay;

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {
        // A missing extra yields 0, which is still sent as the id.
        orderId = getIntent().getLongExtra("orderId", 0);
        // When true, the pay dialog opens right after the next successful fetch; toPay clears it
        // so later fetches don't reopen the dialog.
        isPay = getIntent().getBooleanExtra("isPay", false);
        getOrderDetail();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches again whenever the screen comes back to the front, for example after the
        // evaluate screen closes, so status and the evaluate button match the server.
        getOrderDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The payment poll and the unpaid countdown end with the screen.
        if (timer != null) timer.cancel();
        if (mTimer != null) mTimer.cancel();
    }

    private void toPay() {
        // Builds the OrderBean that PayDialog takes, from the loaded order's id, total price and
        // item lines.
        OrderBean bean = new OrderBean();
        List<OrderBean.OrderItemBean> orderItemBeanList = new ArrayList<>();
        // The dialog gets only each line's price and quantity.
        for (OrderModel.ProdOrderItemVOListBean itemBean : orderDetailModel.getProdOrderItemVOList()) {
            OrderBean.OrderItemBean orderItemBean = new OrderBean.OrderItemBean();
            orderItemBean.setPrice(itemBean.getCurPrice());
            orderItemBean.setNum(itemBean.getNum());
            orderItemBeanList.add(orderItemBean);
        }
        bean.setOrderId(orderDetailModel.getId());
        bean.setTotalPrice(orderDetailModel.getTotalPrice());
        bean.setProdOrderItemVOList(orderItemBeanList);
        PayDialog payDialog = new PayDialog(this, bean, 1, R.style.BottomStyleDialog);
        payDialog.setOnPayCompleteListener(() -> {
            payDialog.dismiss();
            // The progress shown here covers the poll; its fetches show and dismiss their own
            // progress, and timerTask dismisses it once isBought is true.
            TipsUtils.showProgress(OrderDetailActivity.this, "正在获取订单状态...",
                    false, true);
            // The first poll runs 500 ms after payment completes, then every 500 ms until the
            // order reports a dealStatus above 0.
            // A TimerTask runs on one Timer only, so each payment gets a fresh one that runs
            // timerTask, and an earlier poll stops.
            if (timer != null) timer.cancel();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timerTask.run();
                }
            }, 500, 500);
        });
        payDialog.show();
        // Clearing isPay keeps the fetches made by the poll, onRestart or the countdown from
        // opening the dialog again.
        isPay = false;
    }

    @Override
    protected void initView() {
        hideActionBar();
        // Hides the status bar on this screen through the immersion bar helper.
        mImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .fitsSystemWindows(true).reset().init();
    }

    /**
     * Sends a GET to prod/order/{id}.json, with setIds putting orderId in place of {id}. success
     * stores the model and redraws, error shows the message as a toast, and finish hides the
     * progress dialog.
     */
    private void getOrderDetail() {
        TipsUtils.showProgress(OrderDetailActivity.this, "订单查询中...", false);
        new GetReq("prod/order/{id}.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                orderDetailModel = data.toDataModel(OrderDetailModel.class);
                // isBought only moves from false to true; a later status of 0 leaves an earlier
                // true in place.
                if (orderDetailModel.getDealStatus() > 0) {
                    isBought = true;
                }
                refreshUi();
                // toPay reads the model stored just above, so it must come after that assignment.
                if (isPay) { // 如果是去支付,则直接跳转到支付界面
                    toPay();
                }
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setIds(orderId + "").send();
    }

    /**
     * Redraws everything from orderDetailModel. The status switch sets all six action buttons
     * (pay, cancel, reminder, confirm, delete, evaluate) plus the express block for each known
     * status, and the rest fills address, item list, payment type and price lines.
     */
    private void refreshUi() {
        // Cancelling first keeps a single countdown alive; otherwise every fetch during the unpaid
        // state would add another timer writing to tvIntro.
        if (mTimer != null) {
            mTimer.cancel();//再次刷新的时候，重新初始化 mTimer
            mTimer = null;
        }
        // dealStatus values outside 0 to 4 match no case, so the views keep whatever an earlier
        // redraw or the layout set.
        switch (orderDetailModel.getDealStatus()) {
            case 0:// 待付款
                mBinding.rlExpress.setVisibility(View.GONE);
                mBinding.tvConfirmOrder.setVisibility(View.GONE);
                mBinding.tvToPay.setVisibility(View.VISIBLE);
                mBinding.tvCancelOrder.setVisibility(View.VISIBLE);
                mBinding.tvDelOrder.setVisibility(View.GONE);
                mBinding.tvToEvaluate.setVisibility(View.GONE);
                mBinding.tvReminderShipment.setVisibility(View.GONE);
                // CountDownTimer takes its total in milliseconds, so getCountdown is the time
                // left; 900000 would tick every 1000 ms for 15 minutes, then onFinish fetches
                // again.
                mTimer = new TimeCount(orderDetailModel.getCountdown(), 1000);
                mTimer.start();
                mBinding.tvStatus.setText("等待买家付款");
                mBinding.ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_unpay));
                break;
            case 1:// 已付款待发货
            case 2:
                // Statuses 1 and 2 are split by mailStatus: 0 awaits shipment with the reminder
                // button, 1 is shipped with the confirm button, and 2 looks the same as dealStatus
                // 3. Other mailStatus values change nothing.
                switch (orderDetailModel.getMailStatus()) {
                    case 0:
                        mBinding.rlExpress.setVisibility(View.GONE);
                        mBinding.tvStatus.setText("等待卖家发货");
                        mBinding.tvIntro.setText("正在出货，预计24小时内发货");
                        mBinding.ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_express));
                        mBinding.tvConfirmOrder.setVisibility(View.GONE);
                        mBinding.tvToPay.setVisibility(View.GONE);
                        mBinding.tvCancelOrder.setVisibility(View.GONE);
                        mBinding.tvDelOrder.setVisibility(View.GONE);
                        mBinding.tvToEvaluate.setVisibility(View.GONE);
                        mBinding.tvReminderShipment.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mBinding.rlExpress.setVisibility(View.VISIBLE);
                        mBinding.tvStatus.setText("卖家已发货");
                        mBinding.tvIntro.setText("包裹已在路上，请耐心等待");
                        mBinding.ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_express));
                        mBinding.tvOrderNo.setText("卖家已发货，交付" + orderDetailModel.getMailName() + ", 运单号为 " + orderDetailModel.getMailNumber());
                        mBinding.tvOrderTime.setText(orderDetailModel.getDeliveryDate());
                        mBinding.tvConfirmOrder.setVisibility(View.VISIBLE);
                        mBinding.tvToPay.setVisibility(View.GONE);
                        mBinding.tvCancelOrder.setVisibility(View.GONE);
                        mBinding.tvDelOrder.setVisibility(View.GONE);
                        mBinding.tvToEvaluate.setVisibility(View.GONE);
                        mBinding.tvReminderShipment.setVisibility(View.GONE);
                        break;
                    case 2:// 订单已完成
                        mBinding.rlExpress.setVisibility(View.VISIBLE);
                        mBinding.tvStatus.setText("订单已完成");
                        mBinding.tvIntro.setText("期待您的下次使用");
                        mBinding.ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_done));
                        mBinding.tvOrderNo.setText("商品已经签收,运单号为 " + orderDetailModel.getMailNumber());
                        mBinding.tvOrderTime.setText(orderDetailModel.getDeliveryDate());
                        mBinding.tvConfirmOrder.setVisibility(View.GONE);
                        mBinding.tvToPay.setVisibility(View.GONE);
                        mBinding.tvCancelOrder.setVisibility(View.GONE);
                        mBinding.tvDelOrder.setVisibility(View.VISIBLE);
                        // The evaluate button hides only when isEvaluate is 1; any other value, 0
                        // included, shows it.
                        mBinding.tvToEvaluate.setVisibility(orderDetailModel.getIsEvaluate() == 1 ? View.GONE : View.VISIBLE);
                        mBinding.tvReminderShipment.setVisibility(View.GONE);
                        break;
                }
                break;
            case 3:// 已确认收货
                mBinding.rlExpress.setVisibility(View.VISIBLE);
                mBinding.tvStatus.setText("订单已完成");
                mBinding.tvIntro.setText("期待您的下次使用");
                mBinding.ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_done));
                mBinding.tvOrderNo.setText("商品已经签收,运单号为 " + orderDetailModel.getMailNumber());
                mBinding.tvOrderTime.setText(orderDetailModel.getDeliveryDate());
                mBinding.tvConfirmOrder.setVisibility(View.GONE);
                mBinding.tvToPay.setVisibility(View.GONE);
                mBinding.tvCancelOrder.setVisibility(View.GONE);
                mBinding.tvDelOrder.setVisibility(View.VISIBLE);
                mBinding.tvToEvaluate.setVisibility(orderDetailModel.getIsEvaluate() == 1 ? View.GONE : View.VISIBLE);
                mBinding.tvReminderShipment.setVisibility(View.GONE);
                break;
            case 4:// 订单已关闭
                mBinding.rlExpress.setVisibility(View.GONE);
                mBinding.tvStatus.setText("订单已关闭");
                mBinding.tvIntro.setText("期待您的下次使用");
                mBinding.ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_done));
                mBinding.tvExpress.setVisibility(View.GONE);
                mBinding.tvConfirmOrder.setVisibility(View.GONE);
                mBinding.tvToPay.setVisibility(View.GONE);
                mBinding.tvCancelOrder.setVisibility(View.GONE);
                mBinding.tvDelOrder.setVisibility(View.VISIBLE);
                mBinding.tvToEvaluate.setVisibility(View.GONE);
                mBinding.tvReminderShipment.setVisibility(View.GONE);
                break;

        }
        // The address line joins province, city, district and detailed address with no separators
        // between them.
        mBinding.tvOrderName.setText(orderDetailModel.getProdDeliveryAddressVO().getContactName());
        mBinding.tvOrderPhone.setText(orderDetailModel.getProdDeliveryAddressVO().getContactNumber());
        mBinding.tvOrderAddress.setText(orderDetailModel.getProdDeliveryAddressVO().getProvinceName() +
                orderDetailModel.getProdDeliveryAddressVO().getCityName() +
                orderDetailModel.getProdDeliveryAddressVO().getDistrictName() +
                orderDetailModel.getProdDeliveryAddressVO().getDetailedAddress());
        // A new layout manager and adapter are made on each redraw, so the list always shows the
        // items of the latest fetch.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvContent.setLayoutManager(layoutManager);
        OrderItemGoodsAdapter orderListItemAdapter = new OrderItemGoodsAdapter(R.layout.item_order_goods, orderDetailModel.getProdOrderItemVOList());
        orderListItemAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        mBinding.rvContent.setAdapter(orderListItemAdapter);
        // Turning off nested scrolling lets the list scroll with its parent rather than on its
        // own.
        mBinding.rvContent.setNestedScrollingEnabled(false);

        // A null payType leaves tvPayType as it was; codes 0, 1 and 3 have labels, and any other
        // code sets no text.
        if (orderDetailModel.getPayType() != null) {
            switch (orderDetailModel.getPayType()) {
                case 0:
                    mBinding.tvPayType.setText("支付宝");
                    break;
                case 1:
                    mBinding.tvPayType.setText("微信");
                    break;
                case 3:
                    mBinding.tvPayType.setText("小程序");
                    break;
            }
        }
        // Goods subtotal sums each line's total as a float; lines of 19.9 and 30.0 give 49.9,
        // shown after the rmb string.
        float goodsPrice = 0;
        for (OrderModel.ProdOrderItemVOListBean bean : orderDetailModel.getProdOrderItemVOList()) {
            goodsPrice += bean.getTotalPrice();
        }
        mBinding.tvGoodsPrice.setText(getString(R.string.rmb) + goodsPrice);
        // Freight of 0 or below shows the free-shipping text instead of an amount.
        if (orderDetailModel.getFreight() > 0) {
            mBinding.tvExpressPrice.setText(getString(R.string.rmb) + orderDetailModel.getFreight()); //运费
        } else {
            mBinding.tvExpressPrice.setText("免运费"); //运费
        }
        mBinding.tvOrderDiscount.setText(getString(R.string.rmb) + orderDetailModel.getDiscountAmount()); //优惠
        mBinding.tvOrderRemark.setText(orderDetailModel.getRemark());
        // The count is the number of order lines, not the sum of quantities: two lines of three
        // items each show 2.
        String text = "共<font color='#2426C8'>" + orderDetailModel.getProdOrderItemVOList().size() + "</font>件商品  小计： ";
        mBinding.tvNum.setText(Html.fromHtml(text));
        mBinding.tvOrderPrice.setText(getString(R.string.rmb) + orderDetailModel.getTotalPrice());
        mBinding.tvOrderNum.setText("订单编号：" + orderDetailModel.getOrderNo());
        mBinding.tvOrderDate.setText("创建时间：" + orderDetailModel.getCreatedDate());
        // TextUtils.isEmpty is true for null as well, so an unpaid order leaves the pay-date line
        // untouched.
        if (!TextUtils.isEmpty(orderDetailModel.getPayDate())) {
            mBinding.tvPayDate.setText("付款时间：" + orderDetailModel.getPayDate());
        }
    }

    /**
     * Payment poll timer, created anew for each payment in toPay and cancelled by timerTask or
     * onDestroy.
     */
    private Timer timer;
    /**
     * Shared body of the payment poll; a wrapper task calls it every 500 ms on the Timer's own
     * background thread.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // isBought is written by fetch callbacks and read here; once it is true the timer
            // stops itself and the progress is dismissed.
            if (isBought) {
                timer.cancel();
                TipsUtils.dismissProgress();
            } else {
                // Otherwise the fetch goes through runOnUiThread, because getOrderDetail shows a
                // progress dialog and its result redraws views.
                runOnUiThread(() -> {
                    getOrderDetail();
                });
            }
        }
    };

    @Override
    protected void initListener() {
        // Copies the tracking number to the clipboard through the platform ClipboardManager.
        mBinding.tvCopyExpress.setOnClickListener(view -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(orderDetailModel.getMailNumber());
            showToast("物流单号复制成功~");
        });
        // Copies the order number to the clipboard the same way.
        mBinding.tvCopyOrder.setOnClickListener(view -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(orderDetailModel.getOrderNo());
            showToast("订单号复制成功~");
        });

        mBinding.ivBack.setOnClickListener(view -> finish());
        // Dials a fixed number through PhoneUtils.
        mBinding.tvCall.setOnClickListener(v -> PhoneUtils.makeCall(this,
                "13000000000"));
    }

    /**
     * Cancel, delete, confirm and reminder each ask in an AlertDialog and act only on the positive
     * button, while the negative button just closes it; pay and evaluate act at once.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_order:
                new AlertDialog.Builder(this).setTitle(getString(R.string.tip)).setMessage("" +
                        "确认取消订单吗?")
                        .setNegativeButton(getString(R.string.cancel),
                                (dialog, which) -> {

                                }
                        ).setPositiveButton(getString(R.string.confirm),
                        (dialog, which) -> toCancelOrder(orderDetailModel.getId())
                ).show();
                break;
            case R.id.tv_del_order:
                new AlertDialog.Builder(this).setTitle(getString(R.string.tip)).setMessage("" +
                        "确认删除订单吗?")
                        .setNegativeButton(getString(R.string.cancel),
                                (dialog, which) -> {

                                }
                        ).setPositiveButton(getString(R.string.confirm),
                        (dialog, which) -> toDelOrder(orderDetailModel.getId())
                ).show();
                break;
            case R.id.tv_confirm_order:
                new AlertDialog.Builder(this).setTitle(getString(R.string.tip)).setMessage("" +
                        "确认收货吗?")
                        .setNegativeButton(getString(R.string.cancel),
                                (dialog, which) -> {

                                }
                        ).setPositiveButton(getString(R.string.confirm),
                        (dialog, which) -> toConfirmOrder(orderDetailModel.getId())
                ).show();
                break;
            case R.id.tv_to_pay:
                toPay();
                break;
            case R.id.tv_to_evaluate:
                // The evaluate screen gets the same orderId; when it closes, onRestart fetches the
                // order again.
                Intent intent = new Intent(this, OrderEvaluateActivity.class);
                intent.putExtra("orderId", orderId);
                startAnimActivity(intent);
                break;
            case R.id.tv_reminder_shipment:
                new AlertDialog.Builder(this).setTitle(getString(R.string.tip)).setMessage("" +
                        "需要提醒发货吗?")
                        .setNegativeButton(getString(R.string.cancel),
                                (dialog, which) -> {

                                }
                        ).setPositiveButton(getString(R.string.confirm),
                        (dialog, which) -> toDeliveryRemind(orderDetailModel.getId())
                ).show();
                break;
            default:
                break;
        }
    }

    /**
     * Sends a DELETE for the order; on success the screen closes instead of fetching, since the
     * order is gone.
     */
    private void toDelOrder(long id) {
        TipsUtils.showProgress(this, "订单删除中...", false);
        new DelReq("prod/order/{id}.json", new HttpCallback<ResponseModel>() {

            @Override
            public void success(ResponseModel data) {
                showToast("确认删除成功！");
                OrderDetailActivity.this.finish();
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setIds(id + "").send();
    }

    /**
     * Sends a POST to the reminder path; nothing is fetched afterwards because the reminder alone
     * does not change what this screen shows.
     */
    private void toDeliveryRemind(long id) {
        TipsUtils.showProgress(this, "提醒发货中...", false);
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
        }).setIds(id + "").send();
    }

    /**
     * Sends a PUT to the confirm path; on success the order is fetched again so the screen moves
     * to its completed state.
     */
    private void toConfirmOrder(long id) {
        TipsUtils.showProgress(this, "确认收货中...", false);
        new PutReq("prod/order/{id}/confirm.json", new HttpCallback<ResponseModel>() {

            @Override
            public void success(ResponseModel data) {
                showToast("确认收货成功！");
                getOrderDetail();
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setIds(id + "").send();
    }

    /**
     * Sends a PATCH to the cancel path; on success the order is fetched again so the screen shows
     * its new status.
     */
    private void toCancelOrder(long id) {
        TipsUtils.showProgress(this, "订单取消中...", false);
        new PatchReq("prod/order/{id}/cancel.json", new HttpCallback<ResponseModel>() {

            @Override
            public void success(ResponseModel data) {
                showToast("取消订单成功！");
                getOrderDetail();
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setIds(id + "").send();
    }

    /**
     * Inner class, so its callbacks can reach mBinding and getOrderDetail of the enclosing
     * activity; refreshUi creates it on the main thread, where its callbacks then run.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Fetches the order again, so that when the countdown ends the page shows whatever
            // status the server now reports.
            getOrderDetail();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Rewrites the closing notice each second with the remaining milliseconds as formatted
            // by TimeUtil.formatTime.
            mBinding.tvIntro.setText("订单将在" + TimeUtil.formatTime(millisUntilFinished) + "后自动关闭");
        }
    }
}
