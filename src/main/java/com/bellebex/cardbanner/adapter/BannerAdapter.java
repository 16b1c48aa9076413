/*
 * Contract for creating banner item holders, binding each by position and reporting the item
 * count.
 */
package com.bellebex.cardbanner.adapter;

import android.view.ViewGroup;

public interface BannerAdapter {
    BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(BannerViewHolder holder, int position);

    int getCount();
}
