/*
 * Models a goods item's full detail with getters only, except the favourite flag, which has a
 * setter so it can change in place. Prices are boxed Floats, so an omitted price is null. A SKU is
 * found by joining the chosen attribute value ids in itemSkuAttrList order and matching the result
 * against each SkuListBean's attrValueIds. relatedCourse and every list stay null when the data
 * leaves them out.
 */
package com.elbetix.sxtn.model;

import java.util.List;

/**
 * A goods item as prod/item/{id}.json gives it, with its images, SKUs and related course.
 */
public class GoodsDetailModel {
    private Long id;
    /**
     * Primitive boolean, so a missing value reads as false, never null.
     */
    private boolean favor;
    private String coverImg;
    private String itemName;
    private String intro;
    //详情（HTML）
    private String desc;
    /**
     * Null when absent; check before unboxing or formatting.
     */
    private Float curPrice;
    private Float price;
    private List<ImgModel> prodImageList;
    /**
     * Null when the goods item has no related course.
     */
    private RelatedCourseBean relatedCourse;
    private List<SkuListBean> skuList;
    /**
     * The order of this list sets the order of ids inside every SkuListBean.attrValueIds.
     */
    private List<ItemSkuAttrListBean> itemSkuAttrList;

    public Long getId() {
        return id;
    }

    public boolean getFavor() {
        return favor;
    }

    public void setFavor(boolean favor) {
        this.favor = favor;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getItemName() {
        return itemName;
    }

    public String getIntro() {
        return intro;
    }

    public String getDesc() {
        return desc;
    }

    public Float getCurPrice() {
        return curPrice;
    }

    public Float getPrice() {
        return price;
    }

    public List<ImgModel> getProdImageList() {
        return prodImageList;
    }

    public RelatedCourseBean getRelatedCourse() {
        return relatedCourse;
    }

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public List<ItemSkuAttrListBean> getItemSkuAttrList() {
        return itemSkuAttrList;
    }

    /**
     * The course that goes with the goods: an HTML description and a video.
     */
    public static class RelatedCourseBean {
        private String description;
        private String videoPath;

        public String getDescription() {
            return description;
        }

        public String getVideoPath() {
            return videoPath;
        }
    }

    /**
     * A SKU: attrValueIds joins one value id per attribute with ",", in itemSkuAttrList order.
     */
    public static class SkuListBean {
        private Long id;
        /**
         * Example: attributes colour with values 11 and 12, then size with values 21 and 22;
         * choosing 12 and 21 gives "12,21", and the SKU whose attrValueIds equals that string is
         * the match.
         */
        private String attrValueIds;
        private Float curPrice;
        private Float price;

        public Long getId() {
            return id;
        }

        public String getAttrValueIds() {
            return attrValueIds;
        }

        public Float getCurPrice() {
            return curPrice;
        }

        public Float getPrice() {
            return price;
        }
    }

    /**
     * A SKU attribute with its values.
     */
    public static class ItemSkuAttrListBean {
        private Long id;
        private String attrName;
        private List<ValueListBean> valueList;

        public Long getId() {
            return id;
        }

        public String getAttrName() {
            return attrName;
        }

        public List<ValueListBean> getValueList() {
            return valueList;
        }

        public static class ValueListBean {
            private Long id;
            private String name;

            /**
             * Java only supplies a default constructor when none is declared, so this keeps new
             * ValueListBean() available next to the two-argument one.
             */
            public ValueListBean() {
            }

            /**
             * Builds a value in code from an id and a display name.
             */
            public ValueListBean(Long id, String name) {
                this.id = id;
                this.name = name;
            }

            public Long getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
