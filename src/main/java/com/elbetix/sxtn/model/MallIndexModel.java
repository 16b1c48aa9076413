package com.elbetix.sxtn.model;

import java.util.List;

/**
 * The mall home: banners, book categories and recommended goods.
 */
public class MallIndexModel {
    private List<BannerListBean> bannerList;
    private List<CategoryListBean> categoryList;
    private List<GoodsModel> goodsList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public List<GoodsModel> getGoodsList() {
        return goodsList;
    }

    /**
     * A banner; id is the goods it opens.
     */
    public static class BannerListBean {
        private Long id;
        private String coverImg;

        public Long getId() {
            return id;
        }

        public String getCoverImg() {
            return coverImg;
        }
    }

    /**
     * A book category; checked marks the one picked on screen.
     */
    public static class CategoryListBean {
        private Long id;
        private String iconPath;
        private String catName;
        private boolean checked;

        public Long getId() {
            return id;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getCatName() {
            return catName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
