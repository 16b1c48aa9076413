/*
 * Screen for adding or editing one delivery address held in an AddressModelVM that is bound to the
 * layout. initData decides the mode: an "AddressModelVM" extra means edit mode and adds a delete
 * action, and no extra means a new blank address. The switch and the region popup write straight
 * into that one object, and the save button validates it before sending it with a PUT request,
 * while delete sends only its id. Both requests show a progress dialog, close it in finish, and
 * close the screen on success.
 */
package com.elbetix.sxtn.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.DelReq;
import com.elbetix.sxtn.common.http.reqModel.PutReq;
import com.elbetix.sxtn.common.utils.KeyboardUtils;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.databinding.ActivityAddressEditBinding;
import com.elbetix.sxtn.utils.AddressUtil;
import com.elbetix.sxtn.viewmodel.AddressModelVM;
import com.elbetix.sxtn.widget.ChangeAddressPopwindow;

/**
 * 编辑地址
 */

public class AddressEditActivity extends BaseActivity<ActivityAddressEditBinding> {
    /**
     * One model shared by the binding, the switch listener, the region popup and both requests; it
     * is never null after initData.
     */
    private AddressModelVM addressModelVM;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void initData() {
        AddressUtil.init(this);
        // A null result means add mode; AddressSelectActivity puts this key when an item's child
        // view is clicked.
        addressModelVM = (AddressModelVM) getIntent().getSerializableExtra("AddressModelVM");
        if (addressModelVM == null) {
            setTitleTxt("添加地址");
            addressModelVM = new AddressModelVM();
            // The region names start as empty strings, and the save check treats them as missing
            // until the popup sets them.
            addressModelVM.setProvinceName("");
            addressModelVM.setCityName("");
            addressModelVM.setDistrictName("");
        } else {
            // The delete action is added only in edit mode, so delAddress always runs on a model
            // that was passed in.
            setRightTxt("删除", view -> {
                delAddress();
            });
        }


        mBinding.setAddressModelVM(addressModelVM);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        mBinding.sbBtn.setOnCheckedChangeListener((view, isChecked) -> {
            // isDefault is kept as an int flag: 1 when checked, 0 when not.
            addressModelVM.setIsDefault(isChecked ? 1 : 0);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address:
                KeyboardUtils.hideKeyboard(v);
                ChangeAddressPopwindow changeAddressPopwindow;
                // The popup opens on the stored region only when all three ids are set; a partial
                // selection falls back to the plain constructor.
                if (addressModelVM.getProvinceId() != null && addressModelVM.getCityId() != null && addressModelVM.getDistrictId() != null) {
                    changeAddressPopwindow = new ChangeAddressPopwindow(this, addressModelVM.getProvinceId(), addressModelVM.getCityId(), addressModelVM.getDistrictId());
                } else {
                    changeAddressPopwindow = new ChangeAddressPopwindow(this);
                }
                changeAddressPopwindow.showAtLocation(mBinding.rlAddress, Gravity.BOTTOM, 0, 0);
                // Each pick overwrites all six name and id fields together, which keeps the names
                // and ids in step.
                changeAddressPopwindow.setAddressChangeListener((province, city, area) -> {
                    addressModelVM.setProvinceName(province.getName());
                    addressModelVM.setProvinceId(province.getId());
                    addressModelVM.setCityName(city.getName());
                    addressModelVM.setCityId(city.getId());
                    addressModelVM.setDistrictName(area.getName());
                    addressModelVM.setDistrictId(area.getId());
                });

                break;
            // Checks run in this order: contact name, number, region, detailed address. The first
            // empty one shows its toast and stops, so toSave only sees a complete model, and the
            // region check fails if any one of its three names is empty.
            case R.id.btn_save:
                if (TextUtils.isEmpty(addressModelVM.getContactName())) {
                    showToast("收货人信息为空！请先填写");
                    return;
                }

                if (TextUtils.isEmpty(addressModelVM.getContactNumber())) {
                    showToast("收货人联系方式为空！请先填写");
                    return;
                }

                if (TextUtils.isEmpty(addressModelVM.getProvinceName()) ||
                        (TextUtils.isEmpty(addressModelVM.getCityName())) ||
                        (TextUtils.isEmpty(addressModelVM.getDistrictName()))) {
                    showToast("收货人所在地区信息为空！请先填写");
                    return;
                }
                if (TextUtils.isEmpty(addressModelVM.getDetailedAddress())) {
                    showToast("收货人详细地址信息为空！请先填写");
                    return;
                }
                toSave();
                break;
        }
    }

    private void toSave() {
        TipsUtils.showProgress(this, "数据提交中，请稍后...", false);
        KeyboardUtils.hideKeyboard(mBinding.edtName);
        // New and edited addresses go to the same PUT path, and the whole model is passed through
        // setData.
        new PutReq("prod/delivery/address.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                showToast("地址新增成功！");
                // This call is qualified because the callback declares its own
                // finish(ResponseModel), which hides the activity's finish() from the simple name.
                AddressEditActivity.this.finish();
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setData(addressModelVM).send();
    }

    private void delAddress() {
        TipsUtils.showProgress(this, "数据提交中，请稍后...", false);
        KeyboardUtils.hideKeyboard(mBinding.edtName);
        new DelReq("prod/delivery/address/{id}.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                showToast("地址删除成功！");
                AddressEditActivity.this.finish();
            }

            @Override
            public void error(String msg) {
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
                TipsUtils.dismissProgress();
            }
        }).setIds(new String[]{addressModelVM.getId() + ""}).send();
    }
}
