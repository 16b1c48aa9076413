package com.elbetix.sxtn.permission;

/**
 * One requested permission, as sorted into the lists of PermissionOriginResultCallBack.
 */
public class PermissionInfo {

    private final String name;

    public PermissionInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
