/*
 * Called by PermissionFragment once nothing is left to ask or the request returns.
 */
package com.dorrivan.integrate.permission;

public interface OnPermission {
    void onPermissionResult();
}
