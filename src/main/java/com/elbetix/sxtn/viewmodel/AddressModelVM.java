/*
 * Bindable address holder for data binding: each setter stores the value and then calls
 * notifyChange with the generated BR id of that property, so views bound to the matching getter
 * refresh. It covers the contact name and number, the free-text address, and paired names and ids
 * for province, city and district. It is marked Serializable, so it can be written with Java
 * serialization.
 */
package com.elbetix.sxtn.viewmodel;

import android.databinding.Bindable;
import android.databinding.Observable;

import com.elbetix.sxtn.BR;

import java.io.Serializable;

/**
 * @desc 地址ViewModel
 */
public class AddressModelVM extends BaseVM implements Serializable, Observable {

    //id
    private Long id;
    //联系人姓名
    private String contactName;
    //联系人电话
    private String contactNumber;
    //详细地址
    private String detailedAddress;
    //省份名称
    private String provinceName;
    //城市名称
    private String cityName;
    //地区名称
    private String districtName;
    //省份ID
    private Integer provinceId;
    //城市ID
    private Integer cityId;
    //地区ID
    private Integer districtId;
    //是否为默认地址
    private int isDefault;

    /**
     * The no-arg constructor leaves every reference field null and isDefault at 0 until setters
     * fill them.
     */
    public AddressModelVM(){

    }

    @Bindable
    public Long getId() {
        return id;
    }

    /**
     * Every setter follows the same order, assign first and then notify, so an observer reading
     * the getter during the notification sees the new value.
     */
    public void setId(Long id) {
        this.id = id;
        notifyChange(BR.id);
    }

    @Bindable
    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
        notifyChange(BR.contactName);
    }

    @Bindable
    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
        notifyChange(BR.contactNumber);
    }

    @Bindable
    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
        notifyChange(BR.detailedAddress);
    }

    @Bindable
    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        notifyChange(BR.provinceName);
    }

    @Bindable
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
        notifyChange(BR.cityName);
    }

    @Bindable
    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
        notifyChange(BR.districtName);
    }

    @Bindable
    public Integer getProvinceId() {
        return provinceId;
    }

    /**
     * Region ids are boxed and stay null until set, unlike isDefault, which defaults to 0.
     */
    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
        notifyChange(BR.provinceId);
    }

    @Bindable
    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
        notifyChange(BR.cityId);
    }

    @Bindable
    public Integer getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
        notifyChange(BR.districtId);
    }

    /**
     * Primitive int, so bindings always get a number; nothing here limits which values are stored.
     */
    @Bindable
    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
        notifyChange(BR.isDefault);
    }
}
