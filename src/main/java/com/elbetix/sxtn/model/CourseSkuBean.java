package com.elbetix.sxtn.model;

import java.util.List;

/**
 * The price units of a course and its SKU attributes. attrValueGroup joins the chosen
 * value ids with "-" in the order of sku.
 */
public class CourseSkuBean {
    private List<UnitBean> unit;
    private List<SkuBean> sku;

    public List<UnitBean> getUnit() {
        return unit;
    }

    public List<SkuBean> getSku() {
        return sku;
    }

    public static class UnitBean {
        private Long id;
        private String attrValueGroup;
        private Float price;

        public Long getId() {
            return id;
        }

        public String getAttrValueGroup() {
            return attrValueGroup;
        }

        public Float getPrice() {
            return price;
        }
    }

    public static class SkuBean {
        private String attrName;
        private List<SkuValueListBean> skuValueList;

        public String getAttrName() {
            return attrName;
        }

        public List<SkuValueListBean> getSkuValueList() {
            return skuValueList;
        }
    }
}
