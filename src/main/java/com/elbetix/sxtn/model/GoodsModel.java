/*
 * Holds one goods tile of the mall lists: id to open, cover, name, and current and original prices
 * as boxed Floats.
 */
package com.elbetix.sxtn.model;

/**
 * A goods tile of the mall lists.
 */
public class GoodsModel {
    private Long id;
    private String coverImg;
    private String itemName;
    /**
     * Null when the data omits it; check before unboxing for display.
     */
    private Float curPrice;
    private Float price;

    public Long getId() {
        return id;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getItemName() {
        return itemName;
    }

    public Float getCurPrice() {
        return curPrice;
    }

    public Float getPrice() {
        return price;
    }
}
