package com.elbetix.sxtn.model;

import java.io.Serializable;
import java.util.List;

/**
 * A cart row (id is the row) or a goods line going to the order check; passed in an Intent and sent
 * in order bodies. checked marks the rows picked on the cart screen; it is transient, so it stays out
 * of the bodies.
 */
public class ShoppingCartModel implements Serializable {
    private Long id;
    private Long itemId;
    private Long itemSkuId;
    private String itemName;
    private String coverImg;
    private Float curPrice;
    private Float price;
    private int num;
    private List<SkuValueListBean> skuValueList;
    //购物车中是否选中（仅界面状态）
    private transient boolean checked;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public void setItemSkuId(Long itemSkuId) {
        this.itemSkuId = itemSkuId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public Float getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(Float curPrice) {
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

    public List<SkuValueListBean> getSkuValueList() {
        return skuValueList;
    }

    public void setSkuValueList(List<SkuValueListBean> skuValueList) {
        this.skuValueList = skuValueList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
