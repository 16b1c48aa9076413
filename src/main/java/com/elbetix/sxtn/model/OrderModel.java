/*
 * One entry of the orders list reply, whose goods lines are ProdOrderItemVOListBean, the same type
 * OrderDetailModel uses. The order itself has getters only. The line type also has setters, so
 * code can build or edit lines itself, but each line's totalPrice can come only from the reply.
 */
package com.elbetix.sxtn.model;

import java.util.List;

/**
 * An order of the order list. orderStatus: 1 unpaid to 6, see OrderListActivity.
 */
public class OrderModel {
    private Long id;
    /**
     * A plain int, so a reply without it reads as 0, which is not one of the statuses 1 to 6.
     */
    private int orderStatus;
    private String orderNo;
    private Float totalPrice;
    private List<ProdOrderItemVOListBean> prodOrderItemVOList;

    public Long getId() {
        return id;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Float getTotalPrice() {
        return totalPrice;
    }

    public List<ProdOrderItemVOListBean> getProdOrderItemVOList() {
        return prodOrderItemVOList;
    }

    /**
     * A goods line of an order.
     */
    public static class ProdOrderItemVOListBean {
        private Long itemId;
        private String title;
        private String coverImg;
        private List<SkuValueListBean> skuValueList;
        /**
         * Two prices per line, kept separately; nothing here derives one from the other.
         */
        private Float curPrice;
        private Float price;
        private int num;
        /**
         * Getter only: the line total comes from the reply and is not recomputed here from num and
         * a price, so changing num through setNum leaves it as it was.
         */
        private Float totalPrice;

        public Long getItemId() {
            return itemId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public List<SkuValueListBean> getSkuValueList() {
            return skuValueList;
        }

        public void setSkuValueList(List<SkuValueListBean> skuValueList) {
            this.skuValueList = skuValueList;
        }

        public Float getCurPrice() {
            return curPrice;
        }

        /**
         * Takes a primitive float and boxes it, so this setter can never store null, while
         * setPrice can.
         */
        public void setCurPrice(float curPrice) {
            this.curPrice = curPrice;
        }

        public Float getPrice() {
            return price;
        }

        public void setPrice(Float price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public Float getTotalPrice() {
            return totalPrice;
        }
    }
}
