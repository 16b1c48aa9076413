/*
 * Read-only data for the order check step: there are no setters, so code can only read the default
 * address, the freight and the freight text.
 */
package com.elbetix.sxtn.model;

import com.elbetix.sxtn.viewmodel.AddressModelVM;

/**
 * The order check reply: default address and freight.
 */
public class OrderCheckModel {
    private AddressModelVM defaultDeliveryAddress;
    /**
     * Boxed, so it is null when the reply leaves it out, and unboxing it without a check throws.
     */
    private Float freight;
    private String freightDesc;

    public AddressModelVM getDefaultDeliveryAddress() {
        return defaultDeliveryAddress;
    }

    public Float getFreight() {
        return freight;
    }

    public String getFreightDesc() {
        return freightDesc;
    }
}
