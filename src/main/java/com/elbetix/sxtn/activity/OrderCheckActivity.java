/*
 * Checkout screen that totals the goods passed in the launching Intent, asks the server for the
 * default address and freight, creates the order and then starts Alipay or WeChat payment.
 * initData sums the subtotal and posts the goods for checking, and the response fills in the
 * address and the final total. The submit button checks the chosen payment method and the address,
 * then posts to the cart or buy-now endpoint and passes the returned payment data to toPay. Both
 * payment paths end in toDetail: Alipay through mHandler, and WeChat through an RxBus event. That
 * method needs a non-zero orderId and opens the order detail before closing this screen.
 */
package com.elbetix.sxtn.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.blankj.rxbus.RxBus;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.adapter.OrderItemGoodsAdapter;
import com.elbetix.sxtn.application.SXTNApp;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.PostReq;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.databinding.ActivityOrderCheckBinding;
import com.elbetix.sxtn.model.OrderCheckModel;
import com.elbetix.sxtn.model.OrderModel;
import com.elbetix.sxtn.model.OrderPayModel;
import com.elbetix.sxtn.model.ShoppingCartModel;
import com.elbetix.sxtn.model.WxPayModel;
import com.elbetix.sxtn.utils.PhoneUtils;
import com.elbetix.sxtn.utils.StringUtil;
import com.elbetix.sxtn.utils.pay.AliPayResult;
import com.elbetix.sxtn.utils.pay.WXPayUtils;
import com.elbetix.sxtn.viewmodel.AddressModelVM;
import com.elbetix.sxtn.widget.CommonChoosePopwindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCheckActivity extends BaseActivity<ActivityOrderCheckBinding> {
    /**
     * Taken from the "goodsList" extra and replaced by an empty list when that extra is absent, so
     * later loops and size calls never see null.
     */
    private List<ShoppingCartModel> goodsList;
    /**
     * Goods subtotal without freight, e.g. lines priced 10.0 × 2 and 5.5 × 1 give 25.5.
     */
    private double totalPrice = 0;
    private double freight;


    /**
     * 0 means Alipay and 1 means WeChat, matching the order of the choices in the payment popup,
     * so the value also serves as the preselected index.
     */
    private int payment = 0;
    /**
     * Stays null until setAddress receives a non-null address; the submit button refuses to post
     * while it is null or not positive.
     */
    private Long deliveryAddressId;
    private OrderCheckModel orderCheckModel;
    private boolean isFromCart;
    /**
     * 0 means no order has been created yet, and toDetail does nothing in that case.
     */
    private Long orderId = 0L;


    /**
     * Marks messages that carry an Alipay result map from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_check;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the WX_PAY_COMPLETE_MSG subscription made in initListener so the bus no longer
        // calls this finished activity.
        RxBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        Intent data = getIntent();
        isFromCart = data.getBooleanExtra("isFromCart", false);
        // Unchecked cast: the extra is assumed to be a serialized List of ShoppingCartModel.
        goodsList = (List<ShoppingCartModel>) data.getSerializableExtra("goodsList");
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        for (ShoppingCartModel model : goodsList) {
            // Accumulates into the field, so the sum starts from the field's initial 0 on the
            // first run.
            totalPrice += model.getCurPrice() * model.getNum();
        }


        TipsUtils.showProgress(this, R.string.loading, false);
        Map<String, Object> map = new HashMap<>();
        map.put("prodOrderItemVOList", goodsList);


        new PostReq("prod/order/check.json", new HttpCallback<ResponseModel>() {

            @Override
            public void success(ResponseModel data) {
                orderCheckModel = data.toDataModel(OrderCheckModel.class);
                // A null default address leaves the no-address row visible so the user must pick
                // one before submitting.
                setAddress(orderCheckModel.getDefaultDeliveryAddress());
                freight = orderCheckModel.getFreight();
                mBinding.tvExpressPrice.setText(orderCheckModel.getFreightDesc());
                // The count shown is the number of list entries, not the sum of their quantities.
                String str = "共<font color='#2426C8'>" + goodsList.size() + "</font>件商品  小计： ";
                mBinding.tvNum.setText(Html.fromHtml(str));
                // Grand total is the local subtotal plus the freight from the server, e.g. 25.5 +
                // 6.0 = 31.5.
                mBinding.tvOrderPrice.setText(StringUtil.vampPrice(OrderCheckActivity.this, 2, totalPrice + freight));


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

    @Override
    protected void initView() {
        initRecylerView();
        mBinding.tvGoodsPrice.setText(StringUtil.vampPrice(OrderCheckActivity.this, 2, totalPrice));
    }

    @Override
    protected void initListener() {
        mBinding.rvPayType.setOnClickListener(v -> {
            // The current payment value marks which option starts selected.
            CommonChoosePopwindow popwindow = new CommonChoosePopwindow(this, Arrays.asList("支付宝", "微信"), payment);
            popwindow.setCompleteListener(str -> {
                mBinding.tvPayType.setText(str);
                // Any choice other than the Alipay label sets payment to 1.
                if (str.equals("支付宝")) {
                    payment = 0;
                } else {
                    payment = 1;
                }
            });
            popwindow.showAtLocation(mBinding.rvPayType, Gravity.BOTTOM, 0, 0);
        });


        // Both address rows use request code ADDRESS_SELECT_REQ, which onActivityResult handles.
        mBinding.rlNoAddress.setOnClickListener(view -> {
            Intent intent = new Intent(this, AddressSelectActivity.class);
            intent.putExtra("isSelect", true);
            startActivityForResult(intent, AddressSelectActivity.ADDRESS_SELECT_REQ);
        });



        mBinding.rlAddress.setOnClickListener(view -> {
            Intent intent = new Intent(this, AddressSelectActivity.class);
            intent.putExtra("isSelect", true);
            startActivityForResult(intent, AddressSelectActivity.ADDRESS_SELECT_REQ);
        });

        mBinding.tvOrderPostBtn.setOnClickListener(v -> {
            // The WeChat-installed check comes before the address check, so this toast takes
            // precedence when both conditions fail.
            if (payment == 1 && !SXTNApp.instance.getIwxapi().isWXAppInstalled()) {
                TipsUtils.toast(this, "未安装微信，请选择其他支付方式");
            } else {
                if (deliveryAddressId == null || deliveryAddressId <= 0)
                    TipsUtils.toast(this, "请先选择收货地址~");
                else {
                    TipsUtils.showProgress(this, "订单生成中，请稍后...", false);

                    Map<String, Object> params = new HashMap<>();

                    params.put("deliveryAddressId", deliveryAddressId);
                    params.put("payType", payment);
                    params.put("remark", mBinding.edtOrderRemark.getText().toString());


                    String url;
                    // Cart orders send the goods under "shopCartList" to prod/order.json, and
                    // direct purchases send them under "prodOrderItemVOList" to prod/now_buy.json.
                    if (isFromCart) {
                        params.put("shopCartList", goodsList);
                        url = "prod/order.json";
                    } else {
                        params.put("prodOrderItemVOList", goodsList);
                        url = "prod/now_buy.json";
                    }
                    new PostReq(url, new HttpCallback<ResponseModel>() {

                        @Override
                        public void success(ResponseModel data) {
                            OrderPayModel orderPayModel = data.toDataModel(OrderPayModel.class);
                            // A null payment model leaves orderId at 0 and starts no payment.
                            if (orderPayModel!=null) {
                                orderId = orderPayModel.getId();

                                // toPay reads payment at this moment, so the method chosen when
                                // submitting is the one used.
                                toPay(orderPayModel);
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
                    }).setData(params).send();
                }


            }


        });

        mBinding.tvCall.setOnClickListener(v -> {
            PhoneUtils.makeCall(this, "13800000000");
        });

        // WeChat payment results arrive as this bus event; the Boolean is ignored and the detail
        // screen opens whatever its value.
        RxBus.getDefault().subscribe(this, "WX_PAY_COMPLETE_MSG",
                new RxBus.Callback<Boolean>() {
                    @Override
                    public void onEvent(Boolean b) {
                        toDetail();
                    }
                });
    }


    private void initRecylerView() {
        // Copies each cart entry into the order-item bean type so OrderItemGoodsAdapter can show
        // the goods before any order exists.
        List<OrderModel.ProdOrderItemVOListBean> prodOrderItemVOListBeans = new ArrayList<>();

        for (ShoppingCartModel model : goodsList) {
            OrderModel.ProdOrderItemVOListBean prodOrderItemVOListBean = new OrderModel.ProdOrderItemVOListBean();
            prodOrderItemVOListBean.setCoverImg(model.getCoverImg());
            prodOrderItemVOListBean.setTitle(model.getItemName());
            prodOrderItemVOListBean.setSkuValueList(model.getSkuValueList());
            prodOrderItemVOListBean.setCurPrice(model.getCurPrice());
            prodOrderItemVOListBean.setPrice(model.getPrice());
            prodOrderItemVOListBean.setNum(model.getNum());
            prodOrderItemVOListBeans.add(prodOrderItemVOListBean);
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        mBinding.rvContent.setLayoutManager(layoutManager);

        OrderItemGoodsAdapter orderListItemAdapter = new OrderItemGoodsAdapter(R.layout.item_order_goods, prodOrderItemVOListBeans);
        orderListItemAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        mBinding.rvContent.setAdapter(orderListItemAdapter);
        mBinding.rvContent.setNestedScrollingEnabled(false);
    }


    private void toDetail() {
        // Without a created order there is nothing to show, so a payment callback arriving with
        // orderId 0 leaves the user on this screen.
        if (orderId != 0L) {
            Intent toDetail = new Intent(this, OrderDetailActivity.class);
            toDetail.putExtra("orderId", orderId);
            startAnimActivity(toDetail);
            // Closing checkout after the detail screen opens means going back does not return to a
            // form for an order that has already been placed.
            finish();
        }

    }

    private void toPay(OrderPayModel orderPayModel) {
        if (payment == 0) {
            // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a worker thread
            // and hands its result map to mHandler.
            new Thread(() -> {
                PayTask alipay = new PayTask(this);
                Map<String, String> result = alipay.payV2(orderPayModel.getAliPayInfo(), true);

                Message msg = mHandler.obtainMessage();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);

            }).start();


        } else {
            WxPayModel wxPayInfoBean = orderPayModel.getWxPayInfo();
            WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
            builder.setPartnerId(wxPayInfoBean.getMch_id())
                    .setPrepayId(wxPayInfoBean.getPrepay_id())
                    .setPackageValue("Sign=WXPay")
                    .setNonceStr(wxPayInfoBean.getNonce_str())
                    .setTimeStamp(wxPayInfoBean.getTimeStamp())
                    .setSign(wxPayInfoBean.getSign())
                    .build().toWXPay(this);
        }

    }


    /**
     * Created during field initialisation on the main thread with no looper argument, so
     * handleMessage runs on the UI thread and can show toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    Log.i("AliPay", "AliPay:" + resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        TipsUtils.toast(OrderCheckActivity.this, "支付成功");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "6001")) {
                            TipsUtils.toast(OrderCheckActivity.this, "支付取消");
                        } else {
                            TipsUtils.toast(OrderCheckActivity.this, "支付失败");
                        }
                    }
                    // Reached for success, cancellation and failure alike, so the order detail
                    // opens whatever the status.
                    toDetail();
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void setAddress(AddressModelVM addressModelVM) {
        // A null address only toggles the rows; deliveryAddressId keeps whatever value it already
        // had.
        if (addressModelVM == null) {
            mBinding.rlNoAddress.setVisibility(View.VISIBLE);
            mBinding.rlAddress.setVisibility(View.GONE);

        } else {
            mBinding.rlNoAddress.setVisibility(View.GONE);
            mBinding.rlAddress.setVisibility(View.VISIBLE);
            deliveryAddressId = addressModelVM.getId();
            mBinding.tvAddressName.setText(addressModelVM.getContactName());
            mBinding.tvPhone.setText(addressModelVM.getContactNumber());
            String address = addressModelVM.getProvinceName()
                    + addressModelVM.getCityName()
                    + addressModelVM.getDistrictName()
                    + addressModelVM.getDetailedAddress();
            // Addresses flagged 1 as default get a coloured tag before the same joined province,
            // city, district and detail text.
            if (addressModelVM.getIsDefault() == 1) {
                String str = "<font color='#E84F16'>[默认地址]</font>" + addressModelVM.getProvinceName()
                        + addressModelVM.getCityName()
                        + addressModelVM.getDistrictName()
                        + addressModelVM.getDetailedAddress();
                mBinding.tvAddress.setText(Html.fromHtml(str));
            } else {
                mBinding.tvAddress.setText(address);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when the result carries no Intent, such as when the selector is closed
        // without a choice.
        if (data == null)
            return;
        // Only RESULT_OK with ADDRESS_SELECT_REQ updates the address; every other combination is
        // ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case AddressSelectActivity.ADDRESS_SELECT_REQ:
                        AddressModelVM addressModelVM = (AddressModelVM) data.getSerializableExtra("AddressModelVM");
                        setAddress(addressModelVM);
                        break;
                }
        }
    }

}
