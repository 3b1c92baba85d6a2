/*
 * Storage conditions as plain constants; ordinal() follows the declaration order, with UNMOUNTED
 * at 0.
 */
package com.huawei.hedex.mobile.common.utility;

public enum StorageState {
    UNMOUNTED, CHECKING, READONLY, WRITABLE, LACKSPACE
}
