package com.elbetix.sxtn.permission.callback;

/**
 * Does nothing on each result; callers override only the results they care about.
 */
public class PermissionResultAdapter implements PermissionResultCallBack {
    @Override
    public void onRationalShow(String... permissions) {
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onPermissionGranted(String... permissions) {
    }

    @Override
    public void onPermissionDenied(String... permissions) {
    }
}
