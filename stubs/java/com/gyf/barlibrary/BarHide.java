package com.gyf.barlibrary;

/**
 * Stand-in for com.gyf.barlibrary.BarHide: whether ImmersionBar shows or hides the status bar.
 */
public enum BarHide {
    FLAG_SHOW_BAR,
    FLAG_HIDE_STATUS_BAR
}
