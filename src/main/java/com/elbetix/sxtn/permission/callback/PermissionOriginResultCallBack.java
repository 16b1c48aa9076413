/*
 * Receives a permission request's outcome split into granted, denied and rationale lists of
 * PermissionInfo.
 */
package com.elbetix.sxtn.permission.callback;

import com.elbetix.sxtn.permission.PermissionInfo;

import java.util.List;

public interface PermissionOriginResultCallBack {
    void onResult(List<PermissionInfo> grantedPermissions, List<PermissionInfo> deniedPermissions, List<PermissionInfo> rationaleList);
}
