/*
 * Lists the user's delivery addresses and lets them pick one or open it for editing. The list is
 * fetched with a GET on every onResume, so changes made in AddressEditActivity show on return.
 * Tapping an item returns it as the "AddressModelVM" extra with RESULT_OK and closes the screen;
 * tapping an item's child view opens AddressEditActivity with the same extra key.
 */
package com.elbetix.sxtn.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.adapter.AddressItemAdapter;
import com.elbetix.sxtn.common.http.HttpCallback;
import com.elbetix.sxtn.common.http.ResponseModel;
import com.elbetix.sxtn.common.http.reqModel.GetReq;
import com.elbetix.sxtn.databinding.ActivityAddressSelectBinding;
import com.elbetix.sxtn.viewmodel.AddressModelVM;
import com.elbetix.sxtn.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理界面
 */
public class AddressSelectActivity extends BaseActivity<ActivityAddressSelectBinding> {
    public static final int ADDRESS_SELECT_REQ = 0x65;
    private AddressItemAdapter adapter;
    /**
     * Holds the current rows, and item clicks index into it, so it must be the same list the
     * adapter shows.
     */
    private List<AddressModelVM> addressModelVMS = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_address_select;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        getListData();
    }

    private void getListData() {
        new GetReq("prod/delivery/address.json", new HttpCallback<ResponseModel>() {
            @Override
            public void success(ResponseModel data) {
                // The field is replaced and that same list is handed to the adapter, which keeps
                // click positions in step with the rows.
                addressModelVMS = data.toDataList(AddressModelVM.class);
                adapter.setNewData(addressModelVMS);
                // With zero rows, the loading view set in initView is swapped for a hint view; a
                // non-empty reply just shows the rows.
                if (addressModelVMS.size() <= 0) {
                    EmptyView emptyView = new EmptyView(AddressSelectActivity.this);
                    emptyView.setHintText("您还没有任何新的地址，赶紧加入一个吧！");
                    adapter.setEmptyView(emptyView);
                }
            }

            @Override
            public void error(String msg) {
                // On error the loading view stays in place and a toast shows the message.
                showToast(msg);
            }

            @Override
            public void finish(ResponseModel responseModel) {
            }
        }).send();
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mBinding.rvContent.setLayoutManager(linearLayoutManager);
        mBinding.rvContent.setAdapter(adapter);
        // The adapter starts on the empty field list and is attached by bindToRecyclerView, and
        // the view_loading empty view set below shows until the first reply.
        adapter = new AddressItemAdapter(R.layout.item_address_select, addressModelVMS);
        adapter.bindToRecyclerView(mBinding.rvContent);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("AddressModelVM", addressModelVMS.get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
        // Child clicks open the editor for that row instead of returning it.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent(AddressSelectActivity.this, AddressEditActivity.class);
            intent.putExtra("AddressModelVM", addressModelVMS.get(position));
            startAnimActivity(intent);
        });
        adapter.setEmptyView(R.layout.view_loading, mBinding.rvContent);
        mBinding.rvContent.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_address:
                startAnimActivity(AddressEditActivity.class);
                break;

        }
    }
}
