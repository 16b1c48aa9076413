package com.elbetix.sxtn.model;

import java.util.List;

/**
 * Request body of course/order.json and its reply. Fields are boxed so that unset ones stay
 * out of the request body. The reply carries the pay parameters: sign is the Alipay order string
 * for Alipay and the WeChat sign for WeChat.
 */
public class OrderBean {
    private Long orderId;
    private Float totalPrice;
    //支付方式（0支付宝 1微信）
    private Integer payType;
    private List<OrderItemBean> prodOrderItemVOList;
    private String sign;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    private String timeStamp;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public List<OrderItemBean> getProdOrderItemVOList() {
        return prodOrderItemVOList;
    }

    public void setProdOrderItemVOList(List<OrderItemBean> prodOrderItemVOList) {
        this.prodOrderItemVOList = prodOrderItemVOList;
    }

    public String getSign() {
        return sign;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * One ordered item: itemType 2 is a course.
     */
    public static class OrderItemBean {
        private Long itemId;
        private Integer itemType;
        private Long itemSkuId;
        private float price;
        private int num;

        public void setItemId(Long itemId) {
            this.itemId = itemId;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setItemSkuId(Long itemSkuId) {
            this.itemSkuId = itemSkuId;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
