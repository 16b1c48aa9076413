package com.youth.banner.listener;

/**
 * Stand-in for the youth banner's OnBannerListener: a tap on the page at this position (from 0).
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
