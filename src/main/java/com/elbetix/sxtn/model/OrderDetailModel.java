/*
 * Read-only view of one order's detail reply, with getters only, so app code reads these values
 * but never changes them. The goods lines reuse OrderModel.ProdOrderItemVOListBean, so a field
 * added to that type also appears in detail replies. The delivery address sits in its own nested
 * bean.
 */
package com.elbetix.sxtn.model;

import java.util.List;

/**
 * An order in detail. dealStatus: 0 unpaid, 1/2 paid, 3 received, 4 closed; mailStatus: 0, 1 shipped,
 * 2 signed; countdown is the time left (ms) before an unpaid order closes.
 */
public class OrderDetailModel {
    private Long id;
    private int dealStatus;
    private int mailStatus;
    /**
     * A long count of milliseconds; an int would overflow after about 24.8 days (2^31 ms).
     */
    private long countdown;
    private String mailName;
    private String mailNumber;
    private String deliveryDate;
    /**
     * A plain int. This class gives its values no meaning, so compare it with what the server
     * sends.
     */
    private int isEvaluate;
    /**
     * Boxed, unlike the two statuses, so it is null when the reply omits it; check it before
     * unboxing.
     */
    private Integer payType;
    /**
     * The money amounts are Float and may each be null; arithmetic such as freight + totalPrice on
     * a null one throws NullPointerException.
     */
    private Float freight;
    private Float discountAmount;
    private String remark;
    private Float totalPrice;
    private String orderNo;
    /**
     * Dates stay strings in whatever form the reply has; nothing here parses them.
     */
    private String createdDate;
    private String payDate;
    private ProdDeliveryAddressVOBean prodDeliveryAddressVO;
    /**
     * Shares its element type with OrderModel's list, so detail and list replies carry the same
     * line fields.
     */
    private List<OrderModel.ProdOrderItemVOListBean> prodOrderItemVOList;

    public Long getId() {
        return id;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public int getMailStatus() {
        return mailStatus;
    }

    public long getCountdown() {
        return countdown;
    }

    public String getMailName() {
        return mailName;
    }

    public String getMailNumber() {
        return mailNumber;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public Integer getPayType() {
        return payType;
    }

    public Float getFreight() {
        return freight;
    }

    public Float getDiscountAmount() {
        return discountAmount;
    }

    public String getRemark() {
        return remark;
    }

    public Float getTotalPrice() {
        return totalPrice;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getPayDate() {
        return payDate;
    }

    public ProdDeliveryAddressVOBean getProdDeliveryAddressVO() {
        return prodDeliveryAddressVO;
    }

    public List<OrderModel.ProdOrderItemVOListBean> getProdOrderItemVOList() {
        return prodOrderItemVOList;
    }

    /**
     * Where the order goes.
     */
    public static class ProdDeliveryAddressVOBean {
        /**
         * The address is kept in separate parts; nothing here joins them into one line.
         */
        private String contactName;
        private String contactNumber;
        private String provinceName;
        private String cityName;
        private String districtName;
        private String detailedAddress;

        public String getContactName() {
            return contactName;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }
    }
}
