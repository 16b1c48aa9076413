/*
 * Binds each order to a list row. The order status picks the status text and which action buttons
 * show, and the order's goods are listed in a nested vertical RecyclerView driven by
 * OrderItemGoodsAdapter. Taps on action buttons go out through the base adapter's child-click
 * registration. Taps on a goods line go through the separate onGoodsItemClickListener field,
 * carrying the outer and inner positions. That field is read at tap time, so the listener can be
 * set before or after rows are bound.
 */
package com.elbetix.sxtn.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.model.OrderModel;

import java.util.List;

/**
 * 订单列表元素
 */
public class OrderItemAdapter extends BaseQuickAdapter<OrderModel, BaseViewHolder> {

    public OrderItemAdapter(int layoutResId, @Nullable List<OrderModel> data) {
        super(layoutResId, data);
    }


    /**
     * Runs on every bind, including rows reused for another order, so each status case sets the
     * visibility of all seven action buttons, not only the ones it shows.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderModel item) {
        // Only the row at layout position 0 hides R.id.view; a row recycled to another position
        // shows it again.
        helper.getView(R.id.view).setVisibility(helper.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);

        // Registers the action buttons and the nested goods list as child-click targets, so the
        // handler attached through the base adapter receives the tapped view id and this row's
        // position.
        helper.addOnClickListener(R.id.tv_express);
        helper.addOnClickListener(R.id.tv_confirm_order);
        helper.addOnClickListener(R.id.tv_to_pay);
        helper.addOnClickListener(R.id.tv_cancel_order);
        helper.addOnClickListener(R.id.tv_del_order);
        helper.addOnClickListener(R.id.tv_to_evaluate);
        helper.addOnClickListener(R.id.tv_reminder_shipment);
        helper.addOnClickListener(R.id.rv_goods);

        // Status codes 1 to 6 each set the status text and show a fixed set of buttons; for
        // example, 1 shows pay and cancel, 3 shows express and confirm, and 4 shows delete and
        // evaluate. A code outside 1 to 6 matches no case, so the status text and buttons keep
        // whatever the reused row last showed.
        switch (item.getOrderStatus()) {
            case 1:
                helper.setText(R.id.tv_order_status, "等待买家付款");
                helper.getView(R.id.tv_express).setVisibility(View.GONE);
                helper.getView(R.id.tv_confirm_order).setVisibility(View.GONE);
                helper.getView(R.id.tv_to_pay).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_cancel_order).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_del_order).setVisibility(View.GONE);
                helper.getView(R.id.tv_to_evaluate).setVisibility(View.GONE);
                helper.getView(R.id.tv_reminder_shipment).setVisibility(View.GONE);
                break;
            case 2:
                helper.setText(R.id.tv_order_status, "等待卖家发货");
                helper.getView(R.id.tv_express).setVisibility(View.GONE);
                helper.getView(R.id.tv_confirm_order).setVisibility(View.GONE);
                helper.getView(R.id.tv_to_pay).setVisibility(View.GONE);
                helper.getView(R.id.tv_cancel_order).setVisibility(View.GONE);
                helper.getView(R.id.tv_del_order).setVisibility(View.GONE);
                helper.getView(R.id.tv_to_evaluate).setVisibility(View.GONE);
                helper.getView(R.id.tv_reminder_shipment).setVisibility(View.VISIBLE);
                break;
            case 3:
                helper.setText(R.id.tv_order_status, "卖家已发货");
                helper.getView(R.id.tv_express).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_confirm_order).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_to_pay).setVisibility(View.GONE);
                helper.getView(R.id.tv_cancel_order).setVisibility(View.GONE);
                helper.getView(R.id.tv_del_order).setVisibility(View.GONE);
                helper.getView(R.id.tv_to_evaluate).setVisibility(View.GONE);
                helper.getView(R.id.tv_reminder_shipment).setVisibility(View.GONE);
                break;
            case 4:
                helper.setText(R.id.tv_order_status, "待评价");
                helper.getView(R.id.tv_express).setVisibility(View.GONE);
                helper.getView(R.id.tv_confirm_order).setVisibility(View.GONE);
                helper.getView(R.id.tv_to_pay).setVisibility(View.GONE);
                helper.getView(R.id.tv_cancel_order).setVisibility(View.GONE);
                helper.getView(R.id.tv_del_order).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_to_evaluate).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_reminder_shipment).setVisibility(View.GONE);
                break;
            case 5:
                helper.setText(R.id.tv_order_status, "订单已完成");
                helper.getView(R.id.tv_express).setVisibility(View.GONE);
                helper.getView(R.id.tv_confirm_order).setVisibility(View.GONE);
                helper.getView(R.id.tv_to_pay).setVisibility(View.GONE);
                helper.getView(R.id.tv_cancel_order).setVisibility(View.GONE);
                helper.getView(R.id.tv_del_order).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_to_evaluate).setVisibility(View.GONE);
                helper.getView(R.id.tv_reminder_shipment).setVisibility(View.GONE);
                break;
            case 6:
                helper.setText(R.id.tv_order_status, "订单已关闭");
                helper.getView(R.id.tv_express).setVisibility(View.GONE);
                helper.getView(R.id.tv_confirm_order).setVisibility(View.GONE);
                helper.getView(R.id.tv_to_pay).setVisibility(View.GONE);
                helper.getView(R.id.tv_cancel_order).setVisibility(View.GONE);
                helper.getView(R.id.tv_del_order).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_to_evaluate).setVisibility(View.GONE);
                helper.getView(R.id.tv_reminder_shipment).setVisibility(View.GONE);
                break;
        }

        RecyclerView recyclerView = helper.getView(R.id.rv_goods);
        showGoodsItem(recyclerView, item.getProdOrderItemVOList(), this, helper.getLayoutPosition());
        // The count comes from the goods list size and is tinted through an HTML font tag, e.g.
        // three goods show a coloured 3 before the paid-amount label. The list must be non-null
        // here because size() is called on it.
        helper.setText(R.id.tv_num, Html.fromHtml("共<font color='#2426C8'>" + item.getProdOrderItemVOList().size() + "</font>件商品  实付款： "));
        // The total price is appended to the currency prefix exactly as the model returns it, with
        // no decimal formatting, unlike the per-goods prices.
        helper.setText(R.id.tv_order_price, mContext.getString(R.string.rmb) + item.getTotalPrice());
        helper.setText(R.id.tv_order_no, item.getOrderNo());


    }

    /**
     * Gives the nested RecyclerView a fresh vertical LinearLayoutManager and a new
     * OrderItemGoodsAdapter on each call, replacing whatever a reused row held. layoutPosition is
     * captured when the row is bound, so tapping the second goods line of the row bound at
     * position 3 reports (3, 1).
     */
    private void showGoodsItem(RecyclerView recyclerView, List<OrderModel.ProdOrderItemVOListBean> itemList, OrderItemAdapter orderListAdapter, int layoutPosition) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        OrderItemGoodsAdapter orderListItemAdapter = new OrderItemGoodsAdapter(R.layout.item_order_goods, itemList);
        orderListItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onGoodsItemClickListener != null) {
                onGoodsItemClickListener.onGoodsItemClick(layoutPosition, position);
            }
        });
        recyclerView.setAdapter(orderListItemAdapter);
    }

    /**
     * Null until set; while it is null, goods-line taps do nothing.
     */
    private onGoodsItemClickListener onGoodsItemClickListener;

    public onGoodsItemClickListener getOnGoodsItemClickListener() {
        return onGoodsItemClickListener;
    }

    public void setOnGoodsItemClickListener(onGoodsItemClickListener onGoodsItemClickListener) {
        this.onGoodsItemClickListener = onGoodsItemClickListener;
    }

    /**
     * Callback for a tap on a goods line: parentPotion is the order row's layout position at bind
     * time, and childPosition is the goods line's index inside that order.
     */
    public interface onGoodsItemClickListener {
        void onGoodsItemClick(int parentPotion, int childPosition);
    }
}
