/*
 * Base holder type for banner items: a RecyclerView.ViewHolder that wraps the item view passed in.
 */
package com.bellebex.cardbanner.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BannerViewHolder extends RecyclerView.ViewHolder {

    public BannerViewHolder(View itemView) {
        super(itemView);
    }
}
