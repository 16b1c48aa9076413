/*
 * Holds a saved delivery address as boxed province, city and district ids plus a free-text street
 * line, so any id the data leaves out reads as null.
 */
package com.elbetix.sxtn.model;

/**
 * A delivery address by area ids.
 */
public class AddressModel {
    private Integer provinceId;
    private Integer cityId;
    private Integer districtId;
    private String detailedAddress;

    public Integer getProvinceId() {
        return provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public Integer getDistrictId() {
        return districtId;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }
}
