/*
 * Binds each address to a row with name, phone and an address built by joining province, city,
 * district and detail with no separator; a default address (isDefault 1) gets a colored [默认地址] tag
 * in front, rendered through Html.fromHtml.
 */
package com.elbetix.sxtn.adapter;

import android.support.annotation.Nullable;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.viewmodel.AddressModelVM;

import java.util.List;

public class AddressItemAdapter extends BaseQuickAdapter<AddressModelVM, BaseViewHolder> {
    public AddressItemAdapter(int layoutResId, @Nullable List<AddressModelVM> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressModelVM item) {
        helper.setText(R.id.tv_name, item.getContactName());
        helper.setText(R.id.tv_phone, item.getContactNumber());
        if (item.getIsDefault() == 1) {
            String str = "<font color='"+"#E84F16"+"'>" + "[默认地址]" + "</font>";
            str += item.getProvinceName() + item.getCityName() + item.getDistrictName() + item.getDetailedAddress();
            helper.setText(R.id.tv_address, Html.fromHtml(str));

        } else {
            helper.setText(R.id.tv_address, item.getProvinceName() + item.getCityName() + item.getDistrictName() + item.getDetailedAddress());
        }
        // Registers iv_edit with the adapter's child-click listener, so a tap on the edit icon is
        // handled apart from a row tap.
        helper.addOnClickListener(R.id.iv_edit);
    }
}
