/*
 * BaseAdapter that binds each UserVM to an item_grid_default view through data binding, reusing
 * the binding of a recycled view instead of inflating a new one.
 */
package com.elbetix.sxtn.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.databinding.ItemGridDefaultBinding;
import com.elbetix.sxtn.viewmodel.UserVM;

import java.util.List;

public class CommonUserAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<UserVM> userVMList;

    public CommonUserAdapter(Context context, List<UserVM> userVMList) {
        this.userVMList = userVMList;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return userVMList.size();
    }

    @Override
    public Object getItem(int position) {
        return userVMList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A null id maps to 0, so several users without an id share item id 0.
        return userVMList.get(position).getId() == null ? 0 : userVMList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemGridDefaultBinding mBinding;
        // A new row is inflated only when there is no view to recycle; otherwise the existing
        // binding is fetched from that view.
        if (convertView == null) {
            mBinding = DataBindingUtil.inflate(mInflater, R.layout.item_grid_default, parent, false);
        } else {
            mBinding = DataBindingUtil.getBinding(convertView);
        }
        mBinding.setUserVM(userVMList.get(position));
        return mBinding.getRoot();
    }
}
