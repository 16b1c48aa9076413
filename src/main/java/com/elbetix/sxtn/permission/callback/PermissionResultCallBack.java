/*
 * Callback for permission outcomes: rationale needed, granted with or without names, or denied
 * names.
 */
package com.elbetix.sxtn.permission.callback;

public interface PermissionResultCallBack {
    void onRationalShow(String... permissions);

    void onPermissionGranted();

    void onPermissionGranted(String... permissions);

    void onPermissionDenied(String... permissions);
}
