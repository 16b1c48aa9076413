/*
 * One SKU value, carried in cart and order lines. Being Serializable lets it sit inside
 * ShoppingCartModel's skuValueList, which could not be serialized otherwise.
 */
package com.elbetix.sxtn.model;

import java.io.Serializable;

/**
 * A value of a SKU attribute, e.g. a colour.
 */
public class SkuValueListBean implements Serializable {
    private Long id;
    /**
     * Set-only: it goes out with the object but nothing in this class reads it back.
     */
    private Long attrId;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setAttrId(Long attrId) {
        this.attrId = attrId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
